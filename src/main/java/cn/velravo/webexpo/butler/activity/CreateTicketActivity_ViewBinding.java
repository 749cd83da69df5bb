/*
 * Connects CreateTicketActivity's view fields to the views in its layout with Butter Knife and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window;
 * the two-argument one searches a given root view. Each lookup throws, naming the field, if the id
 * is missing or the view has another type.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CreateTicketActivity_ViewBinding implements Unbinder {
  private CreateTicketActivity target;

  @UiThread
  public CreateTicketActivity_ViewBinding(CreateTicketActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found, but
    // only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTicketActivity_ViewBinding(final CreateTicketActivity target, View source) {
    // Kept so unbind knows which activity to clear; it is the binding's only state.
    this.target = target;

    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvTicketType'", TextView.class);
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvTicketStatus'", TextView.class);
    target.tvTicketVisible = Utils.findRequiredViewAsType(source, R.id.tv_ticket_visible, "field 'tvTicketVisible'", TextView.class);
    target.tvTicketForceunact = Utils.findRequiredViewAsType(source, R.id.tv_ticket_forceunact, "field 'tvTicketForceunact'", TextView.class);
    // The field named tvTicketName is bound to the et_ticket_name EditText, so its declared type
    // must accept an EditText.
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.et_ticket_name, "field 'tvTicketName'", EditText.class);
    target.etTicketSummary = Utils.findRequiredViewAsType(source, R.id.et_ticket_summary, "field 'etTicketSummary'", EditText.class);
    target.tvTicketKind = Utils.findRequiredViewAsType(source, R.id.tv_ticket_kind, "field 'tvTicketKind'", TextView.class);
    target.etTicketPrice = Utils.findRequiredViewAsType(source, R.id.et_ticket_price, "field 'etTicketPrice'", EditText.class);
    target.etTicketCoupon = Utils.findRequiredViewAsType(source, R.id.et_ticket_coupon, "field 'etTicketCoupon'", EditText.class);
    target.etTicketReward = Utils.findRequiredViewAsType(source, R.id.et_ticket_reward, "field 'etTicketReward'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTicketActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity holds no views after unbind; any field added to
    // the constructor needs a matching line here.
    target.tvCurrency = null;
    target.tvTicketType = null;
    target.tvEffectiveDate = null;
    target.tvExpireDate = null;
    target.tvTicketStatus = null;
    target.tvTicketVisible = null;
    target.tvTicketForceunact = null;
    target.tvTicketName = null;
    target.etTicketSummary = null;
    target.tvTicketKind = null;
    target.etTicketPrice = null;
    target.etTicketCoupon = null;
    target.etTicketReward = null;
  }
}
