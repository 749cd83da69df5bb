/*
 * Runs PersonFragment's picture selection only once both storage-read and camera permissions are
 * held, asking for them under request code 11 when they are not.
 */
package cn.velravo.webexpo.butler.fragment;

import permissions.dispatcher.PermissionUtils;

final class PersonFragmentPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 11;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PersonFragmentPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(PersonFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      target.requestPermissions(PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  /**
   * The fragment must pass its permission results here; selection resumes only if every requested
   * permission was granted, otherwise nothing happens.
   */
  static void onRequestPermissionsResult(PersonFragment target, int requestCode, int[] grantResults) {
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
