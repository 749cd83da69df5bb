// Stand-in for Chris Banes' PhotoView, which is not served in a matching version: an ImageView
// (no zoom) whose taps call onPhotoTap (with the middle of the view as the tap position).
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(v -> listener.onPhotoTap(v, 0.5f, 0.5f));
    }
}
