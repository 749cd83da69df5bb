/*
 * Converts density-independent pixels to device pixels.
 */
package android.pattern.util;

import android.content.res.Resources;

public class PixelUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // is 4.5, which becomes 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
