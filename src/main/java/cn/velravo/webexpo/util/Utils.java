package cn.velravo.webexpo.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.SignInActivity;

import flavor.constants.Constants;
import flavors.FlavorConstants;

import java.util.Calendar;

import network.user.model.User;

/**
 * App-wide helpers.
 */
public class Utils {

    /**
     * The signed-in user's name, which also names the user's own preferences.
     */
    public static String getUserName() {
        User user = WebExpoApplication.getInstance().getUser_2();
        return user == null ? "" : user.userName + "";
    }

    /**
     * The handheld-scanner mode belongs to the scanner flavor only.
     */
    public static boolean isPdaMode() {
        return Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA;
    }

    /**
     * Picks a date, starting at the given one, and shows it in the text view as yyyy-MM-dd.
     */
    public static DatePickerDialog selectDate(Activity activity, View anchor, Calendar calendar, final TextView textView) {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> textView.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }

    /**
     * Opens the sign-in screen; showMain opens the hub after signing in.
     */
    public static void signIn(BaseActivity activity, boolean showMain) {
        Bundle extras = new Bundle();
        extras.putBoolean("key_show_main", showMain);
        activity.startActivity(SignInActivity.class, extras);
    }

    /**
     * Scans kept on the device while offline; this build keeps none.
     */
    public static int getOfflineScanCount() {
        return 0;
    }
}
