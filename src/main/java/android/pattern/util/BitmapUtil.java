package android.pattern.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes pictures on the device's storage.
 */
public class BitmapUtil {

    public static Bitmap getBitmapFromSDcard(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap to dir/fileName, lets the gallery know of it and returns its path, or null
     * when it can't be written.
     */
    public static String saveBitmapToSdcard(Context context, String dir, String fileName, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                LogUtil.e("saveBitmapToSdcard: compress failed");
                return null;
            }
        } catch (IOException e) {
            LogUtil.e("saveBitmapToSdcard: " + e);
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
