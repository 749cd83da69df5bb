// Generated code from Butter Knife. Do not modify!
package cn.velravo.webexpo.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.velravo.webexpo.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the badge, ticket-type and admission QR views of a BaseQRCodeActivity, and clears them in
 * unbind().
 */
public class BaseQRCodeActivity_ViewBinding implements Unbinder {
  private BaseQRCodeActivity target;

  @UiThread
  public BaseQRCodeActivity_ViewBinding(BaseQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseQRCodeActivity_ViewBinding(BaseQRCodeActivity target, View source) {
    this.target = target;

    // tvPrintBadge is required: if the id is missing, binding throws.
    target.tvPrintBadge = Utils.findRequiredViewAsType(source, R.id.tv_print_badge, "field 'tvPrintBadge'", TextView.class);
    // The optional lookup leaves the field null when the layout lacks the id, so code using
    // tvTicketType or ivAdmissionQRCode must check for null first.
    target.tvTicketType = Utils.findOptionalViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.ivAdmissionQRCode = Utils.findOptionalViewAsType(source, R.id.iv_admission_qrcode, "field 'ivAdmissionQRCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQRCodeActivity target = this.target;
    // unbind() can run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrintBadge = null;
    target.tvTicketType = null;
    target.ivAdmissionQRCode = null;
  }
}
