/*
 * Assigns the registration screen's parent layout to mParentlayout on bind and clears it on
 * unbind.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RegistFormActivity_ViewBinding implements Unbinder{
  private RegistFormActivity target;

  @UiThread
  public RegistFormActivity_ViewBinding(RegistFormActivity target) {
    // Searches from the decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistFormActivity_ViewBinding(RegistFormActivity target, View source) {
    this.target = target;

    // Throws if parent_layout is missing or is not a LinearLayout; the activity adds its rows to
    // this view.
    target.mParentlayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentlayout = null;
  }
}
