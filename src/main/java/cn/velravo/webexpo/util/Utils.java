package cn.velravo.webexpo.util;

import android.net.Uri;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.widget.TextView;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.huiyike.activity.SNScanActivity;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import flavor.constants.Constants;
import flavors.FlavorConstants;

import network.user.model.Person;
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
     * The badge printer chosen in the event's management (JSON under "huieke_printer"), or null.
     */
    public static Printer getPrinter() {
        return new Gson().fromJson(Preferences.getInstance().getString("huieke_printer"), Printer.class);
    }

    /**
     * Opens the scanner; the code comes back to onActivityResult (request 1000) as "QR_CODE".
     */
    public static void startQRScan(BaseActivity activity) {
        activity.startActivityForResult(SNScanActivity.class, 1000);
    }

    /**
     * A printer's code reads like http://host/printer?eventid=12&sn=P001; one without an event
     * keeps the current event.
     */
    public static String getEventIdFromQrCode(String qrCode) {
        String eventId = Uri.parse(qrCode).getQueryParameter("eventid");
        return eventId != null ? eventId : String.valueOf(MainTabActivity.sEvent.id);
    }

    public static String getPrinterSnFromQrCode(String qrCode) {
        return Uri.parse(qrCode).getQueryParameter("sn");
    }

    /**
     * The real name, or the full name when there is none.
     */
    public static void setNameView(TextView textView, Person person) {
        textView.setText(TextUtils.isEmpty(person.realname) ? person.fullname : person.realname);
    }

    /**
     * A time in seconds as date and minute.
     */
    public static String getTime(long seconds) {
        return Utility.getDateTimeByMillisecond(seconds * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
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
