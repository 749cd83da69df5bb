/*
 * Binds BaseMineFragment's name and sign-out TextViews from a view and clears them again in
 * unbind. Binding needs both views in the layout, and unbind may run only once.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BaseMineFragment_ViewBinding implements Unbinder {
  private BaseMineFragment target;

  @UiThread
  public BaseMineFragment_ViewBinding(final BaseMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mineLogout = Utils.findRequiredViewAsType(source, R.id.mine_logout, "field 'mineLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMineFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mineLogout = null;
  }
}
