/*
 * Binds the nineteen view fields of SetPosterActivity with Butter Knife: four layout containers,
 * five images (background, picture, QR code, logo and avatar) and ten text views for company,
 * name, title, scan notice, date, address, poster link, type, expansion and delete. unbind sets
 * every field back to null. Each lookup throws, naming the field, if its id is missing from the
 * layout or its view has another type.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetPosterActivity_ViewBinding implements Unbinder {
  private SetPosterActivity target;

  @UiThread
  public SetPosterActivity_ViewBinding(SetPosterActivity target) {
    // The decor view covers the whole window, so the lookups succeed only after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPosterActivity_ViewBinding(final SetPosterActivity target, View source) {
    // Stored so unbind can reach the same activity; it is the binding's only state.
    this.target = target;

    target.llPosterRoot = Utils.findRequiredViewAsType(source, R.id.ll_poster_root, "field 'llPosterRoot'", LinearLayout.class);
    // payResultRootContainer is the only FrameLayout here, so its declared type must accept a
    // FrameLayout.
    target.payResultRootContainer = Utils.findRequiredViewAsType(source, R.id.pay_result_root_container, "field 'payResultRootContainer'", FrameLayout.class);
    target.llOrgContainer = Utils.findRequiredViewAsType(source, R.id.ll_org_container, "field 'llOrgContainer'", LinearLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // ivPicture is bound to iv_poster_picture, not to an id that matches the field name.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_poster_picture, "field 'ivPicture'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvCorp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tvCorp'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScanNotice = Utils.findRequiredViewAsType(source, R.id.tv_scan_notice, "field 'tvScanNotice'", TextView.class);
    target.llQrContainer = Utils.findRequiredViewAsType(source, R.id.ll_qr_container, "field 'llQrContainer'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPosterUrl = Utils.findRequiredViewAsType(source, R.id.tv_poster_url, "field 'tvPosterUrl'", TextView.class);
    target.tvPosterType = Utils.findRequiredViewAsType(source, R.id.tv_poster_type, "field 'tvPosterType'", TextView.class);
    target.tvPosterExpansion = Utils.findRequiredViewAsType(source, R.id.tv_poster_expansion, "field 'tvPosterExpansion'", TextView.class);
    target.tvDelPoster = Utils.findRequiredViewAsType(source, R.id.tv_del_poster, "field 'tvDelPoster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPosterActivity target = this.target;
    // A second unbind throws IllegalStateException since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null here so the activity keeps no views after unbind; a field
    // added to the constructor needs its line here too.
    target.llPosterRoot = null;
    target.payResultRootContainer = null;
    target.llOrgContainer = null;
    target.ivBackground = null;
    target.ivQrcode = null;
    target.ivPicture = null;
    target.ivLogo = null;
    target.ivAvatar = null;
    target.tvCorp = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvScanNotice = null;
    target.llQrContainer = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvPosterUrl = null;
    target.tvPosterType = null;
    target.tvPosterExpansion = null;
    target.tvDelPoster = null;
  }
}
