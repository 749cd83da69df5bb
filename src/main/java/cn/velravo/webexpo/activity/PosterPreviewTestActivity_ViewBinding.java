/*
 * Binds the view fields of a PosterPreviewTestActivity to the views with matching ids, and clears
 * them again in unbind(). The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root. Each field is set through Butter Knife's
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view is not of the
 * stated class. Binding has to come first, and unbind() can run only once: it drops the target
 * before nulling the fields, so a second call throws IllegalStateException.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PosterPreviewTestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind(); a null value here is how a
   * repeated unbind is detected.
   */
  private PosterPreviewTestActivity target;

  @UiThread
  public PosterPreviewTestActivity_ViewBinding(PosterPreviewTestActivity target) {
    // The search runs over the whole decor view, so the activity's content view must already be
    // set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterPreviewTestActivity_ViewBinding(final PosterPreviewTestActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the lookup fails, so a missing
    // pay_result_root_container is reported as field 'payResultRootContainer'.
    target.payResultRootContainer = Utils.findRequiredViewAsType(source, R.id.pay_result_root_container, "field 'payResultRootContainer'", FrameLayout.class);
    target.llPosterRoot = Utils.findRequiredViewAsType(source, R.id.ll_poster_root, "field 'llPosterRoot'", LinearLayout.class);
    target.posterContainer = Utils.findRequiredViewAsType(source, R.id.poster_container, "field 'posterContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.llOrgContainer = Utils.findRequiredViewAsType(source, R.id.ll_org_container, "field 'llOrgContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCorp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tvCorp'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llBottomContact = Utils.findRequiredViewAsType(source, R.id.ll_bottom_contact, "field 'llBottomContact'", LinearLayout.class);
    target.ivContactAvatar = Utils.findRequiredViewAsType(source, R.id.iv_contact_avatar, "field 'ivContactAvatar'", ImageView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llQrContainer = Utils.findRequiredViewAsType(source, R.id.ll_qr_container, "field 'llQrContainer'", LinearLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvScanNotice = Utils.findRequiredViewAsType(source, R.id.tv_scan_notice, "field 'tvScanNotice'", TextView.class);
    target.checkContact = Utils.findRequiredViewAsType(source, R.id.check_contact, "field 'checkContact'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterPreviewTestActivity target = this.target;
    // A second unbind() lands here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no reference to the activity
    // afterwards, even if nulling a field were to fail.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code that touches
    // these fields after unbind() gets null.
    target.payResultRootContainer = null;
    target.llPosterRoot = null;
    target.posterContainer = null;
    target.ivAvatar = null;
    target.llOrgContainer = null;
    target.tvName = null;
    target.tvCorp = null;
    target.tvDate = null;
    target.llBottomContact = null;
    target.ivContactAvatar = null;
    target.tvContactName = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.llQrContainer = null;
    target.ivBackground = null;
    target.ivLogo = null;
    target.ivQrcode = null;
    target.tvScanNotice = null;
    target.checkContact = null;
  }
}
