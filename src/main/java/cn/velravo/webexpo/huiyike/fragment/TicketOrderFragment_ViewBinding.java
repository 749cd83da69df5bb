/*
 * Connects the fragment's ten annotated view fields to views found by id in the inflated layout,
 * and releases them on unbind. The constructor fills each field from source, and unbind sets each
 * back to null. The ids and field names must stay in step with the @BindView declarations in
 * TicketOrderFragment.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TicketOrderFragment_ViewBinding implements Unbinder {
  private TicketOrderFragment target;

  @UiThread
  public TicketOrderFragment_ViewBinding(TicketOrderFragment target, View source) {
    this.target = target;

    target.filter_layout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filter_layout'", LinearLayout.class);
    target.tvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvTicketStatus'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llInvoiceStatusFilter = Utils.findRequiredViewAsType(source, R.id.ll_invoice_status_filter, "field 'llInvoiceStatusFilter'", LinearLayout.class);
    target.tvNotInvoiced = Utils.findRequiredViewAsType(source, R.id.tv_not_invoiced, "field 'tvNotInvoiced'", TextView.class);
    target.tvInvoiced = Utils.findRequiredViewAsType(source, R.id.tv_invoiced, "field 'tvInvoiced'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_layout = null;
    target.tvTicketStatus = null;
    target.tvTicketType = null;
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.tvOrderNum = null;
    target.llInvoiceStatusFilter = null;
    target.tvNotInvoiced = null;
    target.tvInvoiced = null;
  }
}
