package cn.velravo.webexpo.huiyike.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Helpers of the hotel, room, album and meal tests.
 */
abstract class HotelJobs extends RegistrationTest {

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Waits until the screen shows the text and returns the view showing it. */
    static View waitText(Activity activity, String text) {
        waitForText(activity, text);
        return withText(activity.getWindow().getDecorView(), text);
    }
}
