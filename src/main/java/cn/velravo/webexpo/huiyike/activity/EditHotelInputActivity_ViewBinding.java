/*
 * Binds EditHotelInputActivity's single content EditText from the activity's window and clears it
 * in unbind. The view must exist in the layout, and unbind may run only once.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EditHotelInputActivity_ViewBinding implements Unbinder {
  private EditHotelInputActivity target;

  @UiThread
  public EditHotelInputActivity_ViewBinding(EditHotelInputActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHotelInputActivity_ViewBinding(final EditHotelInputActivity target, View source) {
    this.target = target;

    // Throws if et_content is missing or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHotelInputActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
