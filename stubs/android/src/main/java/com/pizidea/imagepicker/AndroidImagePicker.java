// Stand-in for the AndroidImagePicker library, which is not served: opens ImagePickActivity, which
// lists the image files on the device, and hands the picked files to the listener. It opens no camera.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {

    private static final AndroidImagePicker INSTANCE = new AndroidImagePicker();

    private OnImagePickCompleteListener listener;

    public static AndroidImagePicker getInstance() {
        return INSTANCE;
    }

    /**
     * showCamera is ignored in this stub, which opens no camera; in AndroidImagePicker it decides
     * whether the picker offers a camera entry.
     */
    public void pickSingle(Activity activity, boolean showCamera, OnImagePickCompleteListener listener) {
        pick(activity, false, listener);
    }

    public void pickMulti(Activity activity, boolean showCamera, OnImagePickCompleteListener listener) {
        pick(activity, true, listener);
    }

    private void pick(Activity activity, boolean multi, OnImagePickCompleteListener listener) {
        this.listener = listener;
        activity.startActivity(new Intent(activity, ImagePickActivity.class)
                .putExtra(ImagePickActivity.EXTRA_MULTI, multi));
    }

    void deliver(List<String> paths) {
        List<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        OnImagePickCompleteListener l = listener;
        listener = null;
        if (l != null) {
            l.onImagePickComplete(items);
        }
    }

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }
}
