/*
 * Runtime-permission gate for selectPicture. When storage read and camera are already granted it
 * calls the method directly; otherwise it asks for both with request code 17. The result callback
 * calls the method only if every permission was granted, and a denial does nothing.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SetQuestionActivityPermissionsDispatcher {

  private static final int REQUEST_SELECTPICTURE = 17;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private SetQuestionActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(SetQuestionActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
        // The activity must forward onRequestPermissionsResult here, as SetQuestionActivity does,
        // or the picker never opens after the grant.
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
      
    }
  }

  static void onRequestPermissionsResult(SetQuestionActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
            // verifyPermissions needs every entry granted, so granting storage but denying the
            // camera still skips the picker.
            if (PermissionUtils.verifyPermissions(grantResults)) {
              target.selectPicture();
            } 
            
            break;

      default:
        break;
    }
  }
}
