/*
 * Calls SetPosterActivity.selectPicture only once both the storage-read and camera permissions are
 * held, and requests them with code 16 when they are missing. The activity must forward its
 * permission results to onRequestPermissionsResult for the deferred call to happen.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SetPosterActivityPermissionsDispatcher {
    private static final int REQUEST_SELECTPICTURE = 16;

    private static final String[] PERMISSION_SELECTPICTURE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private SetPosterActivityPermissionsDispatcher() {
    }

    /**
     * With both permissions already held, the picker opens at once; otherwise the system dialog is
     * shown and the call waits for the result.
     */
    static void selectPictureWithPermissionCheck(SetPosterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
            target.selectPicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
        }
    }

    /**
     * Only code 16 is handled, and selectPicture runs only when every requested permission was
     * granted; a denial does nothing.
     */
    static void onRequestPermissionsResult(SetPosterActivity target, int requestCode, int[] grantResults) {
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
