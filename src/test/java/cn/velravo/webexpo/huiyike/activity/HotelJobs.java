package cn.velravo.webexpo.huiyike.activity;


import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Helpers of the hotel, room, album and meal tests.
 */
abstract class HotelJobs extends RegistrationTest {

    /** A picture in the folder the image picker lists. */
    static void picture(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(null), name))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Waits until the screen shows the text and returns the view showing it. */
    static View waitText(Activity activity, String text) {
        waitForText(activity, text);
        return withText(activity.getWindow().getDecorView(), text);
    }
}
