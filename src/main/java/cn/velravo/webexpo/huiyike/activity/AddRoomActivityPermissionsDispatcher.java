/*
 * Runs AddRoomActivity.selectPicture only when the storage-read and camera permissions are held.
 * selectPictureWithPermissionCheck runs it at once if both are granted, and otherwise requests
 * them under code 2. onRequestPermissionsResult runs it only when that request returns with every
 * permission granted.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddRoomActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 2;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AddRoomActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(AddRoomActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(AddRoomActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
      // On denial nothing happens, and the user must tap the camera again.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPicture();
      }
      break;
      default:
      break;
    }
  }
}
