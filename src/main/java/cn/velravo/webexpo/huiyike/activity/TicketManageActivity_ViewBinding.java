/*
 * Butter Knife binding for TicketManageActivity: on construction it looks up the ticket
 * RecyclerView and the create-ticket TextView in a source view and stores them in the activity's
 * fields, and unbind nulls them again. The binding may be unbound only once.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TicketManageActivity_ViewBinding implements Unbinder {
  private TicketManageActivity target;

  @UiThread
  public TicketManageActivity_ViewBinding(TicketManageActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketManageActivity_ViewBinding(TicketManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // so a layout change fails here rather than later.
    target.rvTicketManage = Utils.findRequiredViewAsType(source, R.id.rv_ticket_manage, "field 'rvTicketManage'", RecyclerView.class);
    target.tvCreateTicket = Utils.findRequiredViewAsType(source, R.id.tv_create_ticket, "field 'tvCreateTicket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketManageActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTicketManage = null;
    target.tvCreateTicket = null;
  }
}
