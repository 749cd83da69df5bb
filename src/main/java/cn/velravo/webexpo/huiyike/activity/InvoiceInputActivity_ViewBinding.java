/*
 * Binds InvoiceInputActivity's etContent field to the EditText with id et_content and nulls it
 * again in unbind, following ButterKnife's Unbinder contract.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class InvoiceInputActivity_ViewBinding implements Unbinder {
  private InvoiceInputActivity target;

  @UiThread
  public InvoiceInputActivity_ViewBinding(InvoiceInputActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInputActivity_ViewBinding(final InvoiceInputActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInputActivity target = this.target;
    // Because target is cleared below, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
