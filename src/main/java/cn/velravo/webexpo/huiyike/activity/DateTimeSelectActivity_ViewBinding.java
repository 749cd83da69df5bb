/*
 * ButterKnife view binding for DateTimeSelectActivity. It looks up the DatePicker by id into the
 * activity's field and clears it on unbind.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class DateTimeSelectActivity_ViewBinding implements Unbinder {
  private DateTimeSelectActivity target;

  @UiThread
  public DateTimeSelectActivity_ViewBinding(DateTimeSelectActivity target) {
    // Uses the window's decor view as the search root, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateTimeSelectActivity_ViewBinding(DateTimeSelectActivity target, View source) {
    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateTimeSelectActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
  }
}
