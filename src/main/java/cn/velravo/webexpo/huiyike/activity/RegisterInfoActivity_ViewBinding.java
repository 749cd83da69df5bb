/*
 * Binds the views of RegisterInfoActivity's layout into that activity's fields, and later clears
 * them. One constructor takes only the activity and searches its window's decor view. The other
 * takes any root view, so the same lookups can run against a different view tree. Every lookup
 * must succeed for binding to finish. unbind may run once, after which the activity's view fields
 * are null and must not be read.
 */
package cn.velravo.webexpo.huiyike.activity;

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
 * Holds the binding for one activity instance. The target reference is what unbind uses to find
 * the fields to clear, and target being null marks that unbinding has already happened.
 */
public class RegisterInfoActivity_ViewBinding implements Unbinder {
  private RegisterInfoActivity target;

  @UiThread
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    // Uses the decor view of the activity's window as the search root, so the activity's content
    // must already be set when this runs; otherwise the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and casts the view to the
    // given class. A missing id or a view of another type makes it throw, and the quoted field
    // text is what the error message names.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field tvTitle is bound to the id tv_person_title, not tv_title, so renaming either side
    // means keeping this mapping in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'tvTitle'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.llCertno = Utils.findRequiredViewAsType(source, R.id.ll_certno, "field 'llCertno'", LinearLayout.class);
    target.tvCertno = Utils.findRequiredViewAsType(source, R.id.tv_certno, "field 'tvCertno'", TextView.class);
    target.ivCertno = Utils.findRequiredViewAsType(source, R.id.iv_certno, "field 'ivCertno'", ImageView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.llTicketName = Utils.findRequiredViewAsType(source, R.id.ll_ticket_name, "field 'llTicketName'", LinearLayout.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.tvChkin = Utils.findRequiredViewAsType(source, R.id.tv_chkin, "field 'tvChkin'", TextView.class);
    target.tvExamPassed = Utils.findRequiredViewAsType(source, R.id.tv_exam_passed, "field 'tvExamPassed'", TextView.class);
    target.tvInvalidTicket = Utils.findRequiredViewAsType(source, R.id.tv_invalid_ticket, "field 'tvInvalidTicket'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.llTicketOrder = Utils.findRequiredViewAsType(source, R.id.ll_ticket_order, "field 'llTicketOrder'", LinearLayout.class);
    target.tvOrderTicketName = Utils.findRequiredViewAsType(source, R.id.tv_order_ticket_name, "field 'tvOrderTicketName'", TextView.class);
    target.tvTicketOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_order_no, "field 'tvTicketOrderNo'", TextView.class);
    target.tvTicketOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_ticket_order_time, "field 'tvTicketOrderTime'", TextView.class);
    target.tvTicketOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_order_price, "field 'tvTicketOrderPrice'", TextView.class);
    target.tvOrderPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_status, "field 'tvOrderPayStatus'", TextView.class);
    // Both RecyclerView fields are only located here; setting their adapters and layout managers
    // is left to the activity.
    target.rvHotelOrder = Utils.findRequiredViewAsType(source, R.id.rv_hotel_order, "field 'rvHotelOrder'", RecyclerView.class);
    target.llAddHotelOrder = Utils.findRequiredViewAsType(source, R.id.ll_add_hotel_order, "field 'llAddHotelOrder'", LinearLayout.class);
    target.llContactRecord = Utils.findRequiredViewAsType(source, R.id.ll_contact_record, "field 'llContactRecord'", LinearLayout.class);
    target.rvContactRecord = Utils.findRequiredViewAsType(source, R.id.rv_contact_record, "field 'rvContactRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled. A
    // second call therefore finds null and throws IllegalStateException instead of clearing twice.
    RegisterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so any code that
    // reads these fields after unbind sees null.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.llCompany = null;
    target.tvCompany = null;
    target.ivCompany = null;
    target.llEmail = null;
    target.tvEmail = null;
    target.ivEmail = null;
    target.llWechat = null;
    target.tvWechat = null;
    target.ivWechat = null;
    target.llCertno = null;
    target.tvCertno = null;
    target.ivCertno = null;
    target.tvRegisterTime = null;
    target.llTicketName = null;
    target.tvTicketName = null;
    target.ivQRCode = null;
    target.tvPrint = null;
    target.tvChkin = null;
    target.tvExamPassed = null;
    target.tvInvalidTicket = null;
    target.tvDel = null;
    target.llTicketOrder = null;
    target.tvOrderTicketName = null;
    target.tvTicketOrderNo = null;
    target.tvTicketOrderTime = null;
    target.tvTicketOrderPrice = null;
    target.tvOrderPayStatus = null;
    target.rvHotelOrder = null;
    target.llAddHotelOrder = null;
    target.llContactRecord = null;
    target.rvContactRecord = null;
  }
}
