/*
 * Connects the form fields of an AddStaffActivity to layout views by id, and clears them again on
 * unbind. The one-argument constructor searches the whole window through the decor view. Each
 * required lookup fails, naming the field, if the id is missing or the view's class differs.
 * unbind nulls the held activity first, so a second call throws IllegalStateException, and then it
 * releases each view field.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
    private AddStaffActivity target;

    @UiThread
    public AddStaffActivity_ViewBinding(AddStaffActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddStaffActivity_ViewBinding(AddStaffActivity target, View source) {
        this.target = target;

        target.etCellphone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'etCellphone'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        // The password divider and row are bound even while hidden. initViews makes them visible
        // only in new-account mode.
        target.ivPasswordLine = Utils.findRequiredViewAsType(source, R.id.iv_password_line, "field 'ivPasswordLine'", ImageView.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddStaffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCellphone = null;
        target.etName = null;
        target.etCompany = null;
        target.etTitle = null;
        target.tvAuth = null;
        target.ivPasswordLine = null;
        target.llPassword = null;
        target.etPassword = null;
    }
}
