/*
 * Runs NoteActivity.selectPicture only once storage and camera permissions are granted, and asks
 * for them under request code 10 when they are missing.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NoteActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 10;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private NoteActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(NoteActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(NoteActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
      // Only a result for request code 10 with all permissions granted starts the picker; a denial
      // does nothing.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPicture();
      } 
      break;
      default:
      break;
    }
  }
}
