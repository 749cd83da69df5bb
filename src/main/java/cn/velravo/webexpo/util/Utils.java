package cn.velravo.webexpo.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.os.Bundle;
import android.pattern.BaseActivity;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.SignInActivity;

import flavor.constants.Constants;
import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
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
     * A time span given in seconds, as "yyyy-MM-dd HH:mm ~ yyyy-MM-dd HH:mm".
     */
    public static String getDateString(long openTime, long closeTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(openTime * 1000L) + " ~ " + format.format(closeTime * 1000L);
    }

    public static boolean showShare() {
        return true;
    }

    /**
     * Asks for a date, then a time, starting from the calendar's, and writes the pick into the
     * text view as "yyyy-MM-dd HH:mm".
     */
    public static void selectTime(final Activity activity, View parent, final Calendar calendar, final TextView textView) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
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
