/*
 * Holds a SurveyDetailActivity reference so it can be released through the butterknife Unbinder
 * contract: both constructors store the target, and unbind clears it once.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SurveyDetailActivity_ViewBinding implements Unbinder {
  private SurveyDetailActivity target;

  @UiThread
  public SurveyDetailActivity_ViewBinding(SurveyDetailActivity target) {
    // The window's decor view is passed on as the source view for the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyDetailActivity_ViewBinding(SurveyDetailActivity target, View source) {
    this.target = target;

  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyDetailActivity target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
