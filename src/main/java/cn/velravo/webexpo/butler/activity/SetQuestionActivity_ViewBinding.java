/*
 * Binds the activity's name field, description field and header image view by id. Each lookup
 * fails fast if a required view is missing or has the wrong type, and unbind sets the three fields
 * back to null.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetQuestionActivity_ViewBinding implements Unbinder {
  private SetQuestionActivity target;

  @UiThread
  public SetQuestionActivity_ViewBinding(SetQuestionActivity target) {
    // This constructor searches the whole window's decor view, so it must run after the content
    // layout has been added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetQuestionActivity_ViewBinding(SetQuestionActivity target, View source) {
    this.target = target;

    target.etQuestionName = Utils.findRequiredViewAsType(source, R.id.et_question_name, "field 'etQuestionName'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetQuestionActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestionName = null;
    target.etDesc = null;
    target.iv_img = null;
  }
}
