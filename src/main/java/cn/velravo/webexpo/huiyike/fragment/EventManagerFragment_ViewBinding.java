/*
 * Connects an EventManagerFragment to the views of an inflated layout. The constructor looks up
 * thirteen views by resource id in the source view and stores each in a field of the fragment, and
 * unbind later sets those same fields back to null. Every lookup is required, so a missing id or a
 * view of the wrong class fails while binding rather than leaving a null field. The binding keeps
 * its own reference to the fragment and clears it on unbind, so the calls must come in that order
 * and unbind works only once.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EventManagerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to refuse a second call.
   */
  private EventManagerFragment target;

  @UiThread
  public EventManagerFragment_ViewBinding(EventManagerFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when the id is absent from source
    // or the view is not of the given class.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rvEventManager = Utils.findRequiredViewAsType(source, R.id.rv_event_manager, "field 'rvEventManager'", RecyclerView.class);
    target.rvMarketManager = Utils.findRequiredViewAsType(source, R.id.rv_market_manager, "field 'rvMarketManager'", RecyclerView.class);
    target.rvStatisticsManager = Utils.findRequiredViewAsType(source, R.id.rv_statistics_manager, "field 'rvStatisticsManager'", RecyclerView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.llRegisterSetting = Utils.findRequiredViewAsType(source, R.id.ll_register_setting, "field 'llRegisterSetting'", LinearLayout.class);
    target.llOnsiteInvoicing = Utils.findRequiredViewAsType(source, R.id.ll_onsite_invoicing, "field 'llOnsiteInvoicing'", LinearLayout.class);
    target.llManagerPartner = Utils.findRequiredViewAsType(source, R.id.ll_manager_partner, "field 'llManagerPartner'", LinearLayout.class);
    target.switchInvoiceMode = Utils.findRequiredViewAsType(source, R.id.switch_invoice_mode, "field 'switchInvoiceMode'", Switch.class);
    target.llSetUnit = Utils.findRequiredViewAsType(source, R.id.ll_set_unit, "field 'llSetUnit'", LinearLayout.class);
    target.tvInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.tv_invoice_unit, "field 'tvInvoiceUnit'", TextView.class);
    target.tvPrintTips = Utils.findRequiredViewAsType(source, R.id.tv_print_tips, "field 'tvPrintTips'", TextView.class);
    target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventManagerFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partly finished unbind cannot be repeated.
    this.target = null;

    // Dropping these references means the fragment object no longer holds the view tree after
    // unbind.
    target.llRoot = null;
    target.rvEventManager = null;
    target.rvMarketManager = null;
    target.rvStatisticsManager = null;
    target.ivQrcode = null;
    target.llRegisterSetting = null;
    target.llOnsiteInvoicing = null;
    target.llManagerPartner = null;
    target.switchInvoiceMode = null;
    target.llSetUnit = null;
    target.tvInvoiceUnit = null;
    target.tvPrintTips = null;
    target.tvStatusTips = null;
  }
}
