/*
 * Binds SwitchProjectActivity's ListView field to the lv_project view with Butter Knife and sets
 * it to null on unbind; the lookup throws if the view is absent or is not a ListView.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SwitchProjectActivity_ViewBinding implements Unbinder {
  private SwitchProjectActivity target;

  @UiThread
  public SwitchProjectActivity_ViewBinding(SwitchProjectActivity target) {
    // Searches under the decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchProjectActivity_ViewBinding(final SwitchProjectActivity target, View source) {
    this.target = target;

    target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProject = null;
  }
}
