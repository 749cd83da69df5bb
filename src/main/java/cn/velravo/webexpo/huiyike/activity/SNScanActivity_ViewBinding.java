/*
 * Binds eight views of an SNScanActivity by id into its fields, and later sets those fields back
 * to null. Each lookup is a required-view lookup. If a view is missing or has another type, the
 * error it raises names the field through the description string. The binding holds the activity
 * until unbind runs, and unbind may run only once.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SNScanActivity_ViewBinding implements Unbinder {
  private SNScanActivity target;

  @UiThread
  public SNScanActivity_ViewBinding(SNScanActivity target) {
    // The one-argument form searches the activity's whole window decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SNScanActivity_ViewBinding(SNScanActivity target, View source) {
    this.target = target;

    target.manualInput = Utils.findRequiredViewAsType(source, R.id.manual_input, "field 'manualInput'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", ImageView.class);
    target.qcodeBtncacel = Utils.findRequiredViewAsType(source, R.id.qcode_btncacel, "field 'qcodeBtncacel'", ImageView.class);
    target.flash = Utils.findRequiredViewAsType(source, R.id.flash, "field 'flash'", ImageView.class);
    target.tvWatchdogNotice = Utils.findRequiredViewAsType(source, R.id.tv_watchdog_notice, "field 'tvWatchdogNotice'", TextView.class);
    target.llWatchDogContainer = Utils.findRequiredViewAsType(source, R.id.ll_watch_dog_container, "field 'llWatchDogContainer'", LinearLayout.class);
    target.cameraPosition = Utils.findRequiredViewAsType(source, R.id.camera_position, "field 'cameraPosition'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SNScanActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a second call
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity
    // after this call.
    this.target = null;

    target.manualInput = null;
    target.tvSkip = null;
    target.ticket = null;
    target.qcodeBtncacel = null;
    target.flash = null;
    target.tvWatchdogNotice = null;
    target.llWatchDogContainer = null;
    target.cameraPosition = null;
  }
}
