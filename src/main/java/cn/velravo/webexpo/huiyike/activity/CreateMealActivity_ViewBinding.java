/*
 * ButterKnife view binding for CreateMealActivity. It finds the name, price and summary EditTexts
 * and the status TextView by id, assigns them to the activity's fields, and nulls them on unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CreateMealActivity_ViewBinding implements Unbinder {
  private CreateMealActivity target;

  @UiThread
  public CreateMealActivity_ViewBinding(CreateMealActivity target) {
    // Searches the window's decor view, so the content layout must be added before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMealActivity_ViewBinding(CreateMealActivity target, View source) {
    this.target = target;

    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.et_ticket_name, "field 'tvTicketName'", EditText.class);
    target.etTicketPrice = Utils.findRequiredViewAsType(source, R.id.et_ticket_price, "field 'etTicketPrice'", EditText.class);
    target.etTicketSummary = Utils.findRequiredViewAsType(source, R.id.et_ticket_summary, "field 'etTicketSummary'", EditText.class);
    target.tvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvTicketStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateMealActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTicketName = null;
    target.etTicketPrice = null;
    target.etTicketSummary = null;
    target.tvTicketStatus = null;
  }
}
