// Stand-in for the ShareSDK one-key share helper, which is not served and is an outside service:
// hands the text, link and image it is given to the system share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {

    /** The last argument has no counterpart in the system chooser and is not used. */
    public static void showShare(Activity activity, String url, String title, String text, String imagePath, boolean flag) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (url != null) {
            body.append(body.length() > 0 ? "\n" : "").append(url);
        }
        if (body.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        }
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (imagePath != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        activity.startActivity(Intent.createChooser(intent, title != null ? title : "分享"));
    }

    /** A PNG of the app's launcher icon, written once to the app's external files dir. */
    public static String getShareLogo(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null || context.getApplicationInfo().icon == 0) {
            return null;
        }
        File file = new File(dir, "share_logo.png");
        if (!file.exists()) {
            Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 192;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 192;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, w, h);
            icon.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return file.getAbsolutePath();
    }
}
