/*
 * Builds DisplayImageOptions for Universal-Image-Loader. Each call returns a new options object,
 * and both presets cache images in memory and on disk.
 */
package android.pattern.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal-Image-Loader presets.
 */
public class ImageLoadOptions {

    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static DisplayImageOptions getRoundedBitmapOptions(int placeholderRes) {
        // One placeholder covers loading, failure and an empty URI. The 8 dp corner radius goes
        // through PixelUtil, so it is 16 px at density 2.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(placeholderRes).showImageOnFail(placeholderRes).showImageForEmptyUri(placeholderRes)
                .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(8))).build();
    }
}
