/*
 * Binds and releases AddPartnerActivity's one view field. The constructor looks up rv_add_partner
 * in the given view, or by default in the window's decor view, and assigns it as a RecyclerView;
 * unbind clears both the target and the field.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddPartnerActivity_ViewBinding implements Unbinder {
  private AddPartnerActivity target;

  @UiThread
  public AddPartnerActivity_ViewBinding(AddPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPartnerActivity_ViewBinding(AddPartnerActivity target, View source) {
    this.target = target;

    target.rvAddPartner = Utils.findRequiredViewAsType(source, R.id.rv_add_partner, "field 'rvAddPartner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPartnerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddPartner = null;
  }
}
