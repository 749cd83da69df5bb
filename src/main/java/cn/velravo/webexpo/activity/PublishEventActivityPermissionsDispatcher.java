/*
 * Guards selectPicture behind storage and camera permission. If both are held, selectPicture is
 * called at once; otherwise they are requested under code 14. The activity must forward its
 * permission result here so that a full grant calls selectPicture, while a denial does nothing.
 */
package cn.velravo.webexpo.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishEventActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 14;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PublishEventActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(PublishEventActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(PublishEventActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPicture();
      }
        break;
      default:
        break;
    }
  }
}
