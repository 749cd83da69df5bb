/*
 * Binds AddHotelActivity's nine view fields (picture card, banner frame and banner, camera row and
 * icon, location row and text, summary row and text) to layout views by id, and clears them in
 * unbind. Each lookup requires the view to exist with the stated type, so a layout missing one of
 * these ids fails while binding.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.youth.banner.Banner;

public class AddHotelActivity_ViewBinding implements Unbinder {
  private AddHotelActivity target;

  @UiThread
  public AddHotelActivity_ViewBinding(AddHotelActivity target) {
    // With no explicit root the window's decor view is searched, so the layout must already be
    // attached, as it is after addContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHotelActivity_ViewBinding(AddHotelActivity target, View source) {
    this.target = target;

    // The fields are assigned only here; code that runs before binding would see them as null.
    target.cvPicture = Utils.findRequiredViewAsType(source, R.id.cv_picture, "field 'cvPicture'", CardView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.llLocationContainer = Utils.findRequiredViewAsType(source, R.id.ll_location_container, "field 'llLocationContainer'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llSummaryContainer = Utils.findRequiredViewAsType(source, R.id.ll_summary_container, "field 'llSummaryContainer'", LinearLayout.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHotelActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvPicture = null;
    target.flBanner = null;
    target.banner = null;
    target.llCamera = null;
    target.ivCamera = null;
    target.llLocationContainer = null;
    target.tvLocation = null;
    target.llSummaryContainer = null;
    target.tvSummary = null;
  }
}
