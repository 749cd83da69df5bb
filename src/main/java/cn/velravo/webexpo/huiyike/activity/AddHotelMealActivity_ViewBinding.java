/*
 * Binds the seven view fields of AddHotelMealActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument form searches
 * any given view. Butterknife's findRequiredViewAsType throws when an id is missing or its view
 * has another type, so the layout must contain all seven.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddHotelMealActivity_ViewBinding implements Unbinder {
  private AddHotelMealActivity target;

  @UiThread
  public AddHotelMealActivity_ViewBinding(AddHotelMealActivity target) {
    // Passes the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHotelMealActivity_ViewBinding(AddHotelMealActivity target, View source) {
    this.target = target;

    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    target.rvHotel = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'rvHotel'", RecyclerView.class);
    target.rvHotelRoom = Utils.findRequiredViewAsType(source, R.id.rv_hotel_room, "field 'rvHotelRoom'", RecyclerView.class);
    target.rvHotelMeal = Utils.findRequiredViewAsType(source, R.id.rv_hotel_meal, "field 'rvHotelMeal'", RecyclerView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.tvSubmitOrderNormal = Utils.findRequiredViewAsType(source, R.id.tv_submit_order_normal, "field 'tvSubmitOrderNormal'", TextView.class);
    target.llSelectRoomTips = Utils.findRequiredViewAsType(source, R.id.ll_select_room_tips, "field 'llSelectRoomTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHotelMealActivity target = this.target;
    // Unbinding may happen only once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.llRootContainer = null;
    target.rvHotel = null;
    target.rvHotelRoom = null;
    target.rvHotelMeal = null;
    target.tvSubmitOrder = null;
    target.tvSubmitOrderNormal = null;
    target.llSelectRoomTips = null;
  }
}
