/*
 * Wires UploadAlbumActivity's etHotelDesc and ivPicture fields to views found by id. With no
 * source view it searches the window's decor view. Binding fails when a view is missing or has the
 * wrong type.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class UploadAlbumActivity_ViewBinding implements Unbinder {
  private UploadAlbumActivity target;

  @UiThread
  public UploadAlbumActivity_ViewBinding(UploadAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAlbumActivity_ViewBinding(UploadAlbumActivity target, View source) {
    this.target = target;

    target.etHotelDesc = Utils.findRequiredViewAsType(source, R.id.et_hotel_desc, "field 'etHotelDesc'", EditText.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAlbumActivity target = this.target;
    // A second unbind throws because the first one nulled target; clearing the fields lets the
    // views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHotelDesc = null;
    target.ivPicture = null;
  }
}
