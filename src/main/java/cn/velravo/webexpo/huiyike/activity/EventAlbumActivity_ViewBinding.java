/*
 * Binds the GridView with id gv_event_album into EventAlbumActivity's gvHotelAlbum field when
 * constructed, and sets that field back to null on unbind. The one-argument constructor looks the
 * view up in the activity's window decor view.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EventAlbumActivity_ViewBinding implements Unbinder {
  private EventAlbumActivity target;

  @UiThread
  public EventAlbumActivity_ViewBinding(EventAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventAlbumActivity_ViewBinding(EventAlbumActivity target, View source) {
    this.target = target;

    target.gvHotelAlbum = Utils.findRequiredViewAsType(source, R.id.gv_event_album, "field 'gvHotelAlbum'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAlbumActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHotelAlbum = null;
  }
}
