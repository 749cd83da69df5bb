// Stand-in for the youth banner library's image loader, which is not served: a subclass says how
// one image goes into the ImageView that the banner shows.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
