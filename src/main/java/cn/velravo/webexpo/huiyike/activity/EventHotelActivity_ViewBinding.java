/*
 * Binds the RecyclerView with id rv_event_hotel into EventHotelActivity's rv_EventHotel field when
 * constructed, and sets that field back to null on unbind. The one-argument constructor searches
 * the activity's window decor view.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EventHotelActivity_ViewBinding implements Unbinder {
  private EventHotelActivity target;

  @UiThread
  public EventHotelActivity_ViewBinding(EventHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventHotelActivity_ViewBinding(EventHotelActivity target, View source) {
    this.target = target;

    target.rv_EventHotel = Utils.findRequiredViewAsType(source, R.id.rv_event_hotel, "field 'rv_EventHotel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventHotelActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_EventHotel = null;
  }
}
