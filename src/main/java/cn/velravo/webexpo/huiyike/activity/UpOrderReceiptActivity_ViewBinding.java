/*
 * Binds the four form widgets of the offline receipt screen into UpOrderReceiptActivity's fields
 * by resource id. It looks them up under the window's decor view unless a root is given, and
 * clears them again in unbind(). A missing or wrongly typed view throws IllegalStateException at
 * bind time. unbind() works once; a second call throws, because the stored activity reference is
 * null by then.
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

public class UpOrderReceiptActivity_ViewBinding implements Unbinder {
  private UpOrderReceiptActivity target;

  @UiThread
  public UpOrderReceiptActivity_ViewBinding(UpOrderReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpOrderReceiptActivity_ViewBinding(UpOrderReceiptActivity target, View source) {
    this.target = target;

    // Looking these views up requires the activity's layout to be attached first, since binding
    // from the activity searches its decor view.
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpOrderReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealname = null;
    target.llPayMethod = null;
    target.tvPayMethod = null;
    target.ivPicture = null;
  }
}
