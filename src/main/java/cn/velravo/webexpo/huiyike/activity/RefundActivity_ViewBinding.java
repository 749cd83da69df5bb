/*
 * Looks up the order number and total labels, the amount input and the submit button in the given
 * root view and assigns them to the refund screen's fields. unbind sets them back to null.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the decor view as root, so the activity's content must already have been added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain all four views.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.etRefundPrice = Utils.findRequiredViewAsType(source, R.id.et_refund_price, "field 'etRefundPrice'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderPrice = null;
    target.etRefundPrice = null;
    target.tvSubmit = null;
  }
}
