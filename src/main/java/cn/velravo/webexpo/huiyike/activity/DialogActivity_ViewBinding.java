/*
 * Connects DialogActivity's seven view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root it is given. Each lookup requires a view of the stated type
 * and names the field if none is found. unbind nulls the same fields and drops its reference to
 * the activity.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrcode'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompanyTitle'", TextView.class);
    target.llCertifyEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_certify_enterprise, "field 'llCertifyEnterprise'", LinearLayout.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.tvChkin = Utils.findRequiredViewAsType(source, R.id.tv_chkin, "field 'tvChkin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogActivity target = this.target;
    // target also acts as a once-only flag: it is null only after unbind has run, so a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvCompanyTitle = null;
    target.llCertifyEnterprise = null;
    target.tvPrint = null;
    target.tvChkin = null;
  }
}
