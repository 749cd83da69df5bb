/*
 * Guards selectPicture behind the storage-read and camera permissions. When both are already held
 * it calls the method at once. Otherwise it asks the system under request code 18 and calls the
 * method from the permission result, but only if the grant succeeds. The activity must forward
 * onRequestPermissionsResult here for that second path to work.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UpOrderReceiptActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 18;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private UpOrderReceiptActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(@NonNull UpOrderReceiptActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(@NonNull UpOrderReceiptActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
        // A denial, or a result under any other request code, does nothing and shows no message.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectPicture();
        }
        break;
      default:
        break;
    }
  }
}
