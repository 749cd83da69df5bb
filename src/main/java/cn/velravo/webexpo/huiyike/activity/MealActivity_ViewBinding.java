/*
 * Looks up MealActivity's meal list and create-meal views by id and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class MealActivity_ViewBinding implements Unbinder {
  private MealActivity target;

  @UiThread
  public MealActivity_ViewBinding(MealActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealActivity_ViewBinding(MealActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, naming the field
    // in its message.
    target.rvMealManage = Utils.findRequiredViewAsType(source, R.id.rv_meal_manage, "field 'rvMealManage'", RecyclerView.class);
    target.tvCreateMealTicket = Utils.findRequiredViewAsType(source, R.id.tv_create_meal, "field 'tvCreateMealTicket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMealManage = null;
    target.tvCreateMealTicket = null;
  }
}
