package cn.velravo.webexpo.util;

import android.os.Bundle;
import android.pattern.BaseActivity;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.SignInActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import flavor.constants.Constants;
import flavors.FlavorConstants;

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

    /**
     * The days from start to end (seconds), e.g. "2024-05-01 ~ 2024-05-03".
     */
    public static String getDateString(long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(start * 1000)) + " ~ " + format.format(new Date(end * 1000));
    }
}
