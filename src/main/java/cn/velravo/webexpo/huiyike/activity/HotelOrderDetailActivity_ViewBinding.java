/*
 * Looks up twenty views of the hotel order detail screen by resource ID, stores each in a field of
 * the activity, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the search root and hands off to the two-argument constructor, which does
 * the lookups. unbind must run after binding and only once per binding object, because it nulls
 * its own target reference and throws on a second call. Any field added to the activity with a
 * binding annotation needs a matching lookup here and a matching null in unbind.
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

public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind so that a second unbind can be
     * detected.
     */
    private HotelOrderDetailActivity target;

    @UiThread
    public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
        // Searches from the decor view, so the activity's content must already be set before this
        // runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the ID is missing from the layout, or the view is not of the
        // given class, ButterKnife throws with the quoted field description in its message.
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalprice'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.tvOffamount = Utils.findRequiredViewAsType(source, R.id.tv_offamount, "field 'tvOffamount'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.ivPayTimeLine = Utils.findRequiredViewAsType(source, R.id.iv_pay_time_line, "field 'ivPayTimeLine'", ImageView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.llHotelReceipt = Utils.findRequiredViewAsType(source, R.id.ll_hotel_receipt, "field 'llHotelReceipt'", LinearLayout.class);
        target.ivHotelReceipt = Utils.findRequiredViewAsType(source, R.id.iv_hotel_receipt, "field 'ivHotelReceipt'", ImageView.class);
        target.llConfirmPay = Utils.findRequiredViewAsType(source, R.id.ll_confirm_pay, "field 'llConfirmPay'", LinearLayout.class);
        target.tvConfirmPay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        target.tvPrintReceipt = Utils.findRequiredViewAsType(source, R.id.tv_print_receipt, "field 'tvPrintReceipt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOrderDetailActivity target = this.target;
        // A repeated call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references into the view tree; reading any of
        // these fields after unbinding gives null.
        target.ivOrderStatus = null;
        target.tvOrderStatus = null;
        target.tvOrderNo = null;
        target.tvEventName = null;
        target.rvGoods = null;
        target.tvTotalprice = null;
        target.tvPayAmount = null;
        target.tvOffamount = null;
        target.tvOrderTime = null;
        target.llPayTime = null;
        target.tvPayTime = null;
        target.ivPayTimeLine = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.llHotelReceipt = null;
        target.ivHotelReceipt = null;
        target.llConfirmPay = null;
        target.tvConfirmPay = null;
        target.tvPrintReceipt = null;
    }
}
