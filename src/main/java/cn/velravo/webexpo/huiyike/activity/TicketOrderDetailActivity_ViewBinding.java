/*
 * Wires the ticket order detail screen to its layout by looking up each view by resource id under
 * a root view, checking it against the declared widget class and storing it straight into a
 * package-visible field of TicketOrderDetailActivity. The activity can then read and change these
 * widgets without doing its own lookups. The binding's only state is the activity reference.
 * unbind() drops that reference and nulls every field the constructor set, and a second unbind()
 * throws. Binding must happen after the layout holding all these ids is in place, and the fields
 * are usable only between construction and unbind().
 */
package cn.velravo.webexpo.huiyike.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every view reference
 * with a single unbind() call when the screen goes away.
 */
public class TicketOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as the sign that the
   * bindings were already cleared.
   */
  private TicketOrderDetailActivity target;

  /**
   * Searches the whole window, because the decor view is the top of the activity's view tree. It
   * must run after the layout is attached, otherwise the first required lookup throws.
   */
  @UiThread
  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so a caller can bind against any view. Each lookup below searches only
   * under source.
   */
  @UiThread
  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target, View source) {
    // Stored before any lookup so that unbind() later knows which activity's fields to clear.
    this.target = target;

    // Every lookup is required. If no view with this id exists under source, or the view is not of
    // the given class, ButterKnife's Utils throws IllegalStateException with the quoted
    // description. A layout edit that drops or retypes a view therefore fails here at bind time
    // instead of later as a NullPointerException.
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    // Field names and ids do not follow one pattern: tvTotalprice reads tv_total_price and
    // tvRefundAmount reads tv_refundamount. A rename on either side means editing the id argument,
    // and the quoted description too, so error messages keep naming the right field.
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalprice'", TextView.class);
    // The ll* entries bind LinearLayout containers as fields separate from the tv* text views, so
    // code can act on a container directly.
    target.llpayamount = Utils.findRequiredViewAsType(source, R.id.ll_pay_amount, "field 'llpayamount'", LinearLayout.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refundamount, "field 'tvRefundAmount'", TextView.class);
    target.llpayamountModify = Utils.findRequiredViewAsType(source, R.id.ll_pay_amount_modify, "field 'llpayamountModify'", LinearLayout.class);
    target.tvPayAmountModify = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_modify, "field 'tvPayAmountModify'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.ivPayTime = Utils.findRequiredViewAsType(source, R.id.iv_pay_time, "field 'ivPayTime'", ImageView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvRecmd = Utils.findRequiredViewAsType(source, R.id.tv_recmd, "field 'tvRecmd'", TextView.class);
    target.llReceivePaymentQr = Utils.findRequiredViewAsType(source, R.id.ll_receive_payment_qr, "field 'llReceivePaymentQr'", LinearLayout.class);
    target.tvAdmissionNum = Utils.findRequiredViewAsType(source, R.id.tv_admission_num, "field 'tvAdmissionNum'", TextView.class);
    // rv_ticket must be a RecyclerViewForScrollView in the layout, or the type check fails.
    // rv_contact_record further down accepts any RecyclerView.
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerViewForScrollView.class);
    target.ivAddAdmission = Utils.findRequiredViewAsType(source, R.id.iv_add_admission, "field 'ivAddAdmission'", ImageView.class);
    target.ivConfirmInvoice = Utils.findRequiredViewAsType(source, R.id.iv_confirm_invoice, "field 'ivConfirmInvoice'", ImageView.class);
    target.tvScanInvoice = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice, "field 'tvScanInvoice'", TextView.class);
    target.tvInvoicetype = Utils.findRequiredViewAsType(source, R.id.tv_invoicetype, "field 'tvInvoicetype'", TextView.class);
    target.tvInvoicetitle = Utils.findRequiredViewAsType(source, R.id.tv_invoicetitle, "field 'tvInvoicetitle'", TextView.class);
    target.tvInvoiceno = Utils.findRequiredViewAsType(source, R.id.tv_invoiceno, "field 'tvInvoiceno'", TextView.class);
    target.tvInvoiceBank = Utils.findRequiredViewAsType(source, R.id.tv_invoicebank, "field 'tvInvoiceBank'", TextView.class);
    target.tvInvoiceCard = Utils.findRequiredViewAsType(source, R.id.tv_invoicecard, "field 'tvInvoiceCard'", TextView.class);
    target.tvInvoiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_invoiceaddr, "field 'tvInvoiceAddr'", TextView.class);
    target.tvInvoiceTele = Utils.findRequiredViewAsType(source, R.id.tv_invoicetele, "field 'tvInvoiceTele'", TextView.class);
    target.tvInvoicecate = Utils.findRequiredViewAsType(source, R.id.tv_invoicecate, "field 'tvInvoicecate'", TextView.class);
    target.tvDealamount = Utils.findRequiredViewAsType(source, R.id.tv_dealamount, "field 'tvDealamount'", TextView.class);
    target.tvInvoicememo = Utils.findRequiredViewAsType(source, R.id.tv_invoicememo, "field 'tvInvoicememo'", TextView.class);
    target.tvUsermemo = Utils.findRequiredViewAsType(source, R.id.tv_usermemo, "field 'tvUsermemo'", TextView.class);
    target.llInvoiceQr = Utils.findRequiredViewAsType(source, R.id.ll_invoice_qr, "field 'llInvoiceQr'", LinearLayout.class);
    target.llTicketReceipt = Utils.findRequiredViewAsType(source, R.id.ll_ticket_receipt, "field 'llTicketReceipt'", LinearLayout.class);
    target.ivReceipt = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'ivReceipt'", ImageView.class);
    target.llContactRecord = Utils.findRequiredViewAsType(source, R.id.ll_contact_record, "field 'llContactRecord'", LinearLayout.class);
    target.rvContactRecord = Utils.findRequiredViewAsType(source, R.id.rv_contact_record, "field 'rvContactRecord'", RecyclerView.class);
    target.llConfirmPay = Utils.findRequiredViewAsType(source, R.id.ll_confirm_pay, "field 'llConfirmPay'", LinearLayout.class);
    target.tvConfirmPay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    target.tvPrintReceipt = Utils.findRequiredViewAsType(source, R.id.tv_print_receipt, "field 'tvPrintReceipt'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    // Each assignment is independent of the others, so the order of lookups only decides which
    // missing id is reported first.
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.llEventName = Utils.findRequiredViewAsType(source, R.id.ll_event_name, "field 'llEventName'", LinearLayout.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.llRecmd = Utils.findRequiredViewAsType(source, R.id.ll_recmd, "field 'llRecmd'", LinearLayout.class);
    target.llInvoicetype = Utils.findRequiredViewAsType(source, R.id.ll_invoicetype, "field 'llInvoicetype'", LinearLayout.class);
    target.llInvoicetitle = Utils.findRequiredViewAsType(source, R.id.ll_invoicetitle, "field 'llInvoicetitle'", LinearLayout.class);
    target.llInvoiceno = Utils.findRequiredViewAsType(source, R.id.ll_invoiceno, "field 'llInvoiceno'", LinearLayout.class);
    target.llInvoicebank = Utils.findRequiredViewAsType(source, R.id.ll_invoicebank, "field 'llInvoicebank'", LinearLayout.class);
    target.llInvoicecard = Utils.findRequiredViewAsType(source, R.id.ll_invoicecard, "field 'llInvoicecard'", LinearLayout.class);
    target.llInvoiceaddr = Utils.findRequiredViewAsType(source, R.id.ll_invoiceaddr, "field 'llInvoiceaddr'", LinearLayout.class);
    target.llInvoicetele = Utils.findRequiredViewAsType(source, R.id.ll_invoicetele, "field 'llInvoicetele'", LinearLayout.class);
    target.llInvoicecate = Utils.findRequiredViewAsType(source, R.id.ll_invoicecate, "field 'llInvoicecate'", LinearLayout.class);
    target.llDealamount = Utils.findRequiredViewAsType(source, R.id.ll_dealamount, "field 'llDealamount'", LinearLayout.class);
    target.llInvoicememo = Utils.findRequiredViewAsType(source, R.id.ll_invoicememo, "field 'llInvoicememo'", LinearLayout.class);
    target.llUsermemo = Utils.findRequiredViewAsType(source, R.id.ll_usermemo, "field 'llUsermemo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be reached after the member reference
    // is dropped just below.
    TicketOrderDetailActivity target = this.target;
    // Makes unbind() single-use: a second call finds null here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so after unbinding the activity holds
    // no view references and reading any of them gives null. A field added to the constructor
    // needs a matching line in this method.
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvEventName = null;
    target.tvTotalprice = null;
    target.llpayamount = null;
    target.tvPayAmount = null;
    target.tvRefundAmount = null;
    target.llpayamountModify = null;
    target.tvPayAmountModify = null;
    target.tvOrderTime = null;
    target.llPayTime = null;
    target.tvPayTime = null;
    target.ivPayTime = null;
    target.llContact = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvRecmd = null;
    target.llReceivePaymentQr = null;
    target.tvAdmissionNum = null;
    // Nulling the field only drops the activity's reference to the list. The adapter and items set
    // on the view itself are untouched.
    target.rvTicket = null;
    target.ivAddAdmission = null;
    target.ivConfirmInvoice = null;
    target.tvScanInvoice = null;
    target.tvInvoicetype = null;
    target.tvInvoicetitle = null;
    target.tvInvoiceno = null;
    target.tvInvoiceBank = null;
    target.tvInvoiceCard = null;
    target.tvInvoiceAddr = null;
    target.tvInvoiceTele = null;
    target.tvInvoicecate = null;
    target.tvDealamount = null;
    target.tvInvoicememo = null;
    target.tvUsermemo = null;
    target.llInvoiceQr = null;
    target.llTicketReceipt = null;
    target.ivReceipt = null;
    target.llContactRecord = null;
    target.rvContactRecord = null;
    target.llConfirmPay = null;
    target.tvConfirmPay = null;
    target.tvPrintReceipt = null;
    target.tvRefund = null;
    target.llOrderNo = null;
    target.llEventName = null;
    target.llTotalPrice = null;
    target.llPhone = null;
    target.llEmail = null;
    target.llRecmd = null;
    target.llInvoicetype = null;
    target.llInvoicetitle = null;
    target.llInvoiceno = null;
    target.llInvoicebank = null;
    target.llInvoicecard = null;
    target.llInvoiceaddr = null;
    target.llInvoicetele = null;
    target.llInvoicecate = null;
    target.llDealamount = null;
    target.llInvoicememo = null;
    target.llUsermemo = null;
  }
}
