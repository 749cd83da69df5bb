/*
 * Binds twelve view fields of a SignInActivity, from its scroll root to its password field, to
 * views by id and clears them in unbind(). Several field names differ from their ids, for example
 * tvAgreeText is bound to agree_text and llSigninContainer to ll_signinContainer. Renaming an id
 * in the layout therefore has to be mirrored here, or the required lookup throws when the screen
 * is bound.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind(), which is how a repeated unbind is caught.
   */
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    // Both text inputs are bound as ExtendEditText; a plain EditText in the layout under these ids
    // would fail the type check and throw.
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", ExtendEditText.class);
    target.userPasswordEditText = Utils.findRequiredViewAsType(source, R.id.userPasswordEditText, "field 'userPasswordEditText'", ExtendEditText.class);
    // The quoted field name, 'tvAgreeText', is what the error reports, not the id agree_text.
    target.tvAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'tvAgreeText'", TextView.class);
    target.tvPrivacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'tvPrivacyText'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.llHaveACheck = Utils.findRequiredViewAsType(source, R.id.ll_have_a_check, "field 'llHaveACheck'", LinearLayout.class);
    target.llSigninContainer = Utils.findRequiredViewAsType(source, R.id.ll_signinContainer, "field 'llSigninContainer'", LinearLayout.class);
    target.agreeLayout = Utils.findRequiredViewAsType(source, R.id.agree_layout, "field 'agreeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind() throws here rather than silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.btnLogin = null;
    target.forgetPwd = null;
    target.tvSignUp = null;
    target.userNameEditText = null;
    target.userPasswordEditText = null;
    target.tvAgreeText = null;
    target.tvPrivacyText = null;
    target.tvOffline = null;
    target.llHaveACheck = null;
    target.llSigninContainer = null;
    target.agreeLayout = null;
  }
}
