/*
 * Fills QrCodeShareActivity's QR, avatar and name view fields from its view tree and nulls them on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set.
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

public class QrCodeShareActivity_ViewBinding implements Unbinder {
  private QrCodeShareActivity target;

  @UiThread
  public QrCodeShareActivity_ViewBinding(QrCodeShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeShareActivity_ViewBinding(QrCodeShareActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // its message.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrcode'", ImageView.class);
    target.ivContactAvatar = Utils.findRequiredViewAsType(source, R.id.iv_contact_avatar, "field 'ivContactAvatar'", ImageView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeShareActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.ivContactAvatar = null;
    target.tvContactName = null;
  }
}
