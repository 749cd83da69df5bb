/*
 * Finds RegisterSettingActivity's three verify rows, their check-mark images and its three
 * switches in a view tree, and stores them in the activity's fields. unbind clears them again and
 * may run only once.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * target is non-null from construction until unbind, and that null check is what blocks a second
 * unbind.
 */
public class RegisterSettingActivity_ViewBinding implements Unbinder {
  private RegisterSettingActivity target;

  @UiThread
  public RegisterSettingActivity_ViewBinding(RegisterSettingActivity target) {
    // Searches from the window's decor view, so the layout must already be attached to the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSettingActivity_ViewBinding(RegisterSettingActivity target, View source) {
    this.target = target;

    // These row ids are the same ones the activity's onClick switches on. Each lookup throws if
    // its view is missing or is not of the stated class, and the quoted text names the field in
    // that error.
    target.llCancelPhoneVerify = Utils.findRequiredViewAsType(source, R.id.ll_cancel_phone_verify, "field 'llCancelPhoneVerify'", LinearLayout.class);
    target.ivCancelPhoneVerify = Utils.findRequiredViewAsType(source, R.id.iv_cancel_phone_verify, "field 'ivCancelPhoneVerify'", ImageView.class);
    target.llSmsVerify = Utils.findRequiredViewAsType(source, R.id.ll_sms_verify, "field 'llSmsVerify'", LinearLayout.class);
    target.ivSmsVerify = Utils.findRequiredViewAsType(source, R.id.iv_sms_verify, "field 'ivSmsVerify'", ImageView.class);
    target.llTwoStepVerify = Utils.findRequiredViewAsType(source, R.id.ll_two_step_verify, "field 'llTwoStepVerify'", LinearLayout.class);
    target.ivTwoStepVerify = Utils.findRequiredViewAsType(source, R.id.iv_two_step_verify, "field 'ivTwoStepVerify'", ImageView.class);
    target.switchWechatPayMode = Utils.findRequiredViewAsType(source, R.id.switch_wechat_pay_mode, "field 'switchWechatPayMode'", Switch.class);
    target.switchPayMode = Utils.findRequiredViewAsType(source, R.id.switch_pay_mode, "field 'switchPayMode'", Switch.class);
    target.switchMode = Utils.findRequiredViewAsType(source, R.id.switch_mode, "field 'switchMode'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSettingActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so its onClick and
    // onGetSettingList must not run after unbind.
    target.llCancelPhoneVerify = null;
    target.ivCancelPhoneVerify = null;
    target.llSmsVerify = null;
    target.ivSmsVerify = null;
    target.llTwoStepVerify = null;
    target.ivTwoStepVerify = null;
    target.switchWechatPayMode = null;
    target.switchPayMode = null;
    target.switchMode = null;
  }
}
