/*
 * ButterKnife view binding for BusinessActivity. It looks up the three scan-counter TextViews by
 * id and assigns them to the activity's fields, and unbind nulls them again.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    this.target = target;

    target.tvTodayScan = Utils.findRequiredViewAsType(source, R.id.tv_today_scan, "field 'tvTodayScan'", TextView.class);
    target.tvWeekScan = Utils.findRequiredViewAsType(source, R.id.tv_week_scan, "field 'tvWeekScan'", TextView.class);
    target.tvTotalScan = Utils.findRequiredViewAsType(source, R.id.tv_total_scan, "field 'tvTotalScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayScan = null;
    target.tvWeekScan = null;
    target.tvTotalScan = null;
  }
}
