/*
 * Binds the five views of the invoice auto-input screen to fields of the activity by resource ID,
 * and nulls them again on unbind. Construction does the lookups, using the decor view as root when
 * no source view is given. Each lookup throws if its view is missing or of the wrong class, and
 * unbind throws if called twice.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.CustomListView;

public class InvoiceAutoInputActivity_ViewBinding implements Unbinder {
    private InvoiceAutoInputActivity target;

    @UiThread
    public InvoiceAutoInputActivity_ViewBinding(InvoiceAutoInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceAutoInputActivity_ViewBinding(InvoiceAutoInputActivity target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_conainer, "field 'llSearchContainer'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_search_company, "field 'rvCompany'", RecyclerView.class);
        // Looked up as the project's CustomListView class, so the layout must use that widget
        // under this ID for the type check to pass.
        target.customListView = Utils.findRequiredViewAsType(source, R.id.lv_company, "field 'customListView'", CustomListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceAutoInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.llSearchContainer = null;
        target.tvTips = null;
        target.rvCompany = null;
        target.customListView = null;
    }
}
