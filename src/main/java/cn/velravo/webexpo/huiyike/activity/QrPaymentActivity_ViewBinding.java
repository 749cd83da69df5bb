/*
 * Binds QrPaymentActivity's ivQrcode and tvPrice fields to the ImageView iv_qr_code and the
 * TextView tv_price, and nulls both in unbind through ButterKnife's Unbinder.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class QrPaymentActivity_ViewBinding implements Unbinder {
  private QrPaymentActivity target;

  @UiThread
  public QrPaymentActivity_ViewBinding(QrPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrPaymentActivity_ViewBinding(final QrPaymentActivity target, View source) {
    this.target = target;

    // Both lookups are required: if the layout lacks iv_qr_code, construction throws here and
    // tvPrice is never set.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrcode'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrPaymentActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw rather than touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvPrice = null;
  }
}
