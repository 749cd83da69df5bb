/*
 * Binds the RecyclerView with id rv_event_partner into EventPartnerActivity's rvEventPartner field
 * when constructed, and sets that field back to null on unbind. The one-argument constructor looks
 * the view up in the activity's window decor view.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EventPartnerActivity_ViewBinding implements Unbinder {
  private EventPartnerActivity target;

  @UiThread
  public EventPartnerActivity_ViewBinding(EventPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventPartnerActivity_ViewBinding(EventPartnerActivity target, View source) {
    this.target = target;

    target.rvEventPartner = Utils.findRequiredViewAsType(source, R.id.rv_event_partner, "field 'rvEventPartner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPartnerActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEventPartner = null;
  }
}
