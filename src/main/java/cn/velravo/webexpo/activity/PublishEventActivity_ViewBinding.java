/*
 * Binds eight view fields of a PublishEventActivity by id and clears them in unbind(). It works
 * the same way as the other bindings: the decor-view constructor delegates to the root-view one,
 * and each lookup throws if the id is missing or the view has another class.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PublishEventActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind(), which makes a second unbind() throw.
   */
  private PublishEventActivity target;

  @UiThread
  public PublishEventActivity_ViewBinding(PublishEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEventActivity_ViewBinding(final PublishEventActivity target, View source) {
    this.target = target;

    target.etEventSubject = Utils.findRequiredViewAsType(source, R.id.et_event_subject, "field 'etEventSubject'", EditText.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    // etStartTime and etEndTime are looked up as TextView, not EditText, so code using them can
    // rely only on TextView methods, and the layout may hold either kind of view.
    target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartTime'", TextView.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", TextView.class);
    target.tvLocationSelect = Utils.findRequiredViewAsType(source, R.id.tv_location_select, "field 'tvLocationSelect'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etEventSummary = Utils.findRequiredViewAsType(source, R.id.et_event_summary, "field 'etEventSummary'", EditText.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEventActivity target = this.target;
    // unbind() is allowed once per binding; the check is on the target, not on the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEventSubject = null;
    target.ivPicture = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.tvLocationSelect = null;
    target.tvLocation = null;
    target.etEventSummary = null;
    target.llRootContainer = null;
  }
}
