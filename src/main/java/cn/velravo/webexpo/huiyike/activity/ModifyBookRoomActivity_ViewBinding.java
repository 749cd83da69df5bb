/*
 * Fills ModifyBookRoomActivity's three @BindView fields from its view tree and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be added when it runs.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ModifyBookRoomActivity_ViewBinding implements Unbinder {
  private ModifyBookRoomActivity target;

  @UiThread
  public ModifyBookRoomActivity_ViewBinding(ModifyBookRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBookRoomActivity_ViewBinding(ModifyBookRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has another type, naming
    // the field in its message.
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    target.rvHotelRoom = Utils.findRequiredViewAsType(source, R.id.rv_hotel_room, "field 'rvHotelRoom'", RecyclerView.class);
    target.rvHotelMeal = Utils.findRequiredViewAsType(source, R.id.rv_hotel_meal, "field 'rvHotelMeal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBookRoomActivity target = this.target;
    // A binding unbinds once: the target is dropped first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootContainer = null;
    target.rvHotelRoom = null;
    target.rvHotelMeal = null;
  }
}
