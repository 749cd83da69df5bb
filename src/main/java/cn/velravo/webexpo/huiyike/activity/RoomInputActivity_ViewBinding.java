/*
 * Wires the room-input screen's title row, divider, title field and content field into the
 * activity's fields, and nulls them on unbind. Unbind may run only once per binding.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RoomInputActivity_ViewBinding implements Unbinder {
  private RoomInputActivity target;

  @UiThread
  public RoomInputActivity_ViewBinding(RoomInputActivity target) {
    // Uses the window's decor view as the search root, so the layout must be in place before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomInputActivity_ViewBinding(RoomInputActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has a different type. The
    // quoted text names the field in that failure.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.etTitle = null;
    target.line = null;
    target.etContent = null;
  }
}
