/*
 * Wires the room-management screen's banner, hotel name and address views, and the room list into
 * the activity's fields, and nulls them again on unbind. The activity's code uses these fields
 * directly, so they are valid only between construction and unbind.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.hwy.swipelistviewlibrary.widget.SwipeListView;
import com.youth.banner.Banner;

public class RoomManageActivity_ViewBinding implements Unbinder {
  private RoomManageActivity target;

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    // With no explicit root, the window's decor view is searched, so the content must already be
    // added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type. The quoted text
    // names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.mSwipeListView = Utils.findRequiredViewAsType(source, R.id.mSwipeListView, "field 'mSwipeListView'", SwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManageActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvHotelName = null;
    target.tvHotelAddress = null;
    target.mSwipeListView = null;
  }
}
