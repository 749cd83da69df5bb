/*
 * Looks up the QR image view in the activity's layout, assigns it to ivQrcode on bind and clears
 * it again on unbind.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class QrInvoiceActivity_ViewBinding implements Unbinder {
  private QrInvoiceActivity target;

  @UiThread
  public QrInvoiceActivity_ViewBinding(QrInvoiceActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrInvoiceActivity_ViewBinding(QrInvoiceActivity target, View source) {
    this.target = target;

    // Throws if iv_qr_code is absent or is not an ImageView.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrInvoiceActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
  }
}
