/*
 * Starts the camera app for request code 1, with a new file in the app's external pictures folder
 * as the output. It returns that file's path at once, and nothing here reads the result intent.
 * The caller must keep the path and open the image itself when its onActivityResult sees code 1.
 */
package android.pattern.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Asks the camera for a photo (request code 1) and says where it will be saved.
 */
public class PhotoUtils {

    private static final int REQUEST_CODE_TAKE_PICTURE = 1;

    public static String takePicture(Activity activity) {
        File file = newPhotoFile(activity);
        activity.startActivityForResult(intent(file), REQUEST_CODE_TAKE_PICTURE);
        return file.getAbsolutePath();
    }

    /**
     * The folder comes from the fragment's activity, so the fragment must be attached. The result
     * is delivered to the fragment's own onActivityResult.
     */
    public static String takePicture(Fragment fragment) {
        File file = newPhotoFile(fragment.getActivity());
        fragment.startActivityForResult(intent(file), REQUEST_CODE_TAKE_PICTURE);
        return file.getAbsolutePath();
    }

    private static File newPhotoFile(Context context) {
        // The name is the current time in milliseconds plus .jpg, so two calls in the same
        // millisecond get the same file.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
    }

    private static Intent intent(File file) {
        // The camera app writes the full-size image to the file URI given as EXTRA_OUTPUT.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    }
}
