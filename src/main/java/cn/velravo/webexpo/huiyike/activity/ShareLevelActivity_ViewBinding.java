/*
 * Binds the RecyclerViewForScrollView of a ShareLevelActivity by resource id and nulls that field
 * on unbind. ShareLevelActivity's initEvents needs this field set before it attaches the layout
 * manager and adapter.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ShareLevelActivity_ViewBinding implements Unbinder {
  private ShareLevelActivity target;

  @UiThread
  public ShareLevelActivity_ViewBinding(ShareLevelActivity target) {
    // Searches the whole decor view, so the id only needs to exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareLevelActivity_ViewBinding(ShareLevelActivity target, View source) {
    this.target = target;

    target.rvShareLevel = Utils.findRequiredViewAsType(source, R.id.rv_share_level, "field 'rvShareLevel'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLevelActivity target = this.target;
    // A repeated unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShareLevel = null;
  }
}
