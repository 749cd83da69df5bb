/*
 * Binds PosterListActivity's GridView field to the poster_list_gv view with Butter Knife and sets
 * it back to null on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PosterListActivity_ViewBinding implements Unbinder {
  private PosterListActivity target;

  @UiThread
  public PosterListActivity_ViewBinding(PosterListActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterListActivity_ViewBinding(final PosterListActivity target, View source) {
    this.target = target;

    target.posterGV = Utils.findRequiredViewAsType(source, R.id.poster_list_gv, "field 'posterGV'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterListActivity target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterGV = null;
  }
}
