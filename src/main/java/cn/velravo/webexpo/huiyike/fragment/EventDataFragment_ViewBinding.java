/*
 * Connects the view fields of EventDataFragment to views in its inflated layout and later releases
 * them. The constructor looks up each id in the source view and casts the view to the field's
 * type, and it fails if any id is absent or has another type. unbind clears every field and the
 * stored target, and a second call throws IllegalStateException.
 */
package cn.velravo.webexpo.huiyike.fragment;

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

public class EventDataFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private EventDataFragment target;

  @UiThread
  public EventDataFragment_ViewBinding(EventDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has another class. A layout change that drops or retypes any of these ids therefore
    // fails at bind time instead of at first use.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.abbrname = Utils.findRequiredViewAsType(source, R.id.abbrname, "field 'abbrname'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.llTotalCustomer = Utils.findRequiredViewAsType(source, R.id.ll_total_customer, "field 'llTotalCustomer'", LinearLayout.class);
    target.totalCustomer = Utils.findRequiredViewAsType(source, R.id.total_customer, "field 'totalCustomer'", TextView.class);
    target.llTotalRegister = Utils.findRequiredViewAsType(source, R.id.ll_total_register, "field 'llTotalRegister'", LinearLayout.class);
    target.totalRegister = Utils.findRequiredViewAsType(source, R.id.total_register, "field 'totalRegister'", TextView.class);
    target.llTotalBadge = Utils.findRequiredViewAsType(source, R.id.ll_total_badge, "field 'llTotalBadge'", LinearLayout.class);
    target.totalBadge = Utils.findRequiredViewAsType(source, R.id.total_badge, "field 'totalBadge'", TextView.class);
    target.llSignIn = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'llSignIn'", LinearLayout.class);
    target.totalArrive = Utils.findRequiredViewAsType(source, R.id.total_arrive, "field 'totalArrive'", TextView.class);
    target.rvTicketOrder = Utils.findRequiredViewAsType(source, R.id.rv_ticket_order, "field 'rvTicketOrder'", RecyclerView.class);
    target.hotel_fee_layout = Utils.findRequiredViewAsType(source, R.id.hotel_fee_layout, "field 'hotel_fee_layout'", LinearLayout.class);
    target.tvHotelTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_hotel_totalprice, "field 'tvHotelTotalPrice'", TextView.class);
    target.tvHotelPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_hotel_paytotal, "field 'tvHotelPayTotal'", TextView.class);
    target.tvHotelUnPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_hotel_unpaytotal, "field 'tvHotelUnPayTotal'", TextView.class);
    target.tvHotelTips = Utils.findRequiredViewAsType(source, R.id.tv_hotel_tips, "field 'tvHotelTips'", TextView.class);
    target.rvHotel = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'rvHotel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDataFragment target = this.target;
    // The target is cleared right after this check, so a second unbind reaches the check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected while the fragment object lives on; any
    // code that reads these fields after unbind gets null.
    target.ivLogo = null;
    target.abbrname = null;
    target.address = null;
    target.date = null;
    target.llCamera = null;
    target.llTotalCustomer = null;
    target.totalCustomer = null;
    target.llTotalRegister = null;
    target.totalRegister = null;
    target.llTotalBadge = null;
    target.totalBadge = null;
    target.llSignIn = null;
    target.totalArrive = null;
    target.rvTicketOrder = null;
    target.hotel_fee_layout = null;
    target.tvHotelTotalPrice = null;
    target.tvHotelPayTotal = null;
    target.tvHotelUnPayTotal = null;
    target.tvHotelTips = null;
    target.rvHotel = null;
  }
}
