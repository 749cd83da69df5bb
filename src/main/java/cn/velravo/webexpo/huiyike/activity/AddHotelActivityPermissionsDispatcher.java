/*
 * Runs AddHotelActivity.selectPicture only once both the storage-read and camera permissions are
 * held. If they are missing it requests them, and when the activity forwards the answer it calls
 * selectPicture only if all of them were granted.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddHotelActivityPermissionsDispatcher {

  /**
   * Lets onRequestPermissionsResult tell this request apart from others the activity makes.
   */
  private static final int REQUEST_SELECTPICTURE = 0;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AddHotelActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(AddHotelActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(AddHotelActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
      // On a denial nothing happens; no picker is opened and no message is shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPicture();
      } 
        break;
      default:
        break;
    }
  }
}
