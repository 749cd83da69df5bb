package cn.velravo.webexpo.util;

import android.os.Bundle;
import android.pattern.BaseActivity;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.SignInActivity;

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
}
