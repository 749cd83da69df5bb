/*
 * Binds the ticket-order screen's two text views into the activity's fields and clears them again.
 * The constructor fills the fields, and unbind must run exactly once afterwards.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RegisterTicketOrderActivity_ViewBinding implements Unbinder {
  private RegisterTicketOrderActivity target;

  @UiThread
  public RegisterTicketOrderActivity_ViewBinding(RegisterTicketOrderActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTicketOrderActivity_ViewBinding(RegisterTicketOrderActivity target, View source) {
    this.target = target;

    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTicketOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCount = null;
    target.tvNoContent = null;
  }
}
