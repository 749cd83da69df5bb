/*
 * Binds the ticket list, the confirm and cancel text views and the root layout of a
 * SelectTicketActivity by resource id, then nulls all four fields on unbind. The activity's
 * ButterKnife.bind call in onCreate relies on these fields being set before initViews uses
 * lvTicket.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SelectTicketActivity_ViewBinding implements Unbinder {
  private SelectTicketActivity target;

  @UiThread
  public SelectTicketActivity_ViewBinding(SelectTicketActivity target) {
    // Without an explicit root, the decor view is searched, so the ids only need to appear in the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTicketActivity_ViewBinding(SelectTicketActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing or the view has a
    // different type.
    target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTicketActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTicket = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.rootView = null;
  }
}
