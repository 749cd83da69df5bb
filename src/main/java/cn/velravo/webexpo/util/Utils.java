package cn.velravo.webexpo.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.huiyike.activity.SNScanActivity;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;

import flavor.constants.Constants;
import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import network.user.model.Person;
import network.user.model.User;
import network.user.util.NetworkUtils;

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

    public static boolean showShare() {
        return true;
    }

    /**
     * Asks for a date, then a time, starting from the calendar's, and writes the pick into the
     * text view as "yyyy-MM-dd HH:mm".
     */
    public static void selectTime(final Activity activity, View parent, final Calendar calendar, final TextView textView) {
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(activity, (picker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                textView.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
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
     * The real name, else the full name.
     */
    public static String getName(Person person) {
        if (person == null) return "";
        return TextUtils.isEmpty(person.realname) ? person.fullname : person.realname;
    }

    public static void setNameView(TextView view, Person person) {
        view.setText(getName(person));
    }

    public static String getTags(List<String> tags) {
        return tags == null ? "" : TextUtils.join(" ", tags);
    }

    /**
     * A time in seconds as a date and time, e.g. 2024-05-01 09:30.
     */
    public static String getDateString(long seconds) {
        return Utility.getDateTimeByMillisecond(seconds * 1000L);
    }

    /**
     * Two times in seconds as dates, e.g. 2024-05-01 - 2024-05-03.
     */
    public static String getDateString(long from, long to) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return Utility.getDateTimeByMillisecond(from * 1000L, day) + " - " + Utility.getDateTimeByMillisecond(to * 1000L, day);
    }

    /**
     * The company's Chinese name, else its English one, with its logo.
     */
    public static void setCompanyLogoAndName(Exhibitor exhibitor, TextView name, ImageView logo) {
        if (exhibitor.company_zh != null) {
            name.setText(exhibitor.company_zh.fullname);
            NetworkUtils.displayPicture(exhibitor.company_zh.logourl, logo);
        } else if (exhibitor.company_en != null) {
            name.setText(exhibitor.company_en.fullname);
            NetworkUtils.displayPicture(exhibitor.company_en.logourl, logo);
        }
    }

    /**
     * Opens the event's booth map at the booth.
     */
    public static void viewBoothMap(Activity activity, String boothNo) {
        Utility.viewWebUrl(activity, HttpConfig.getBaseShareUrl() + "booth?sn=" + boothNo);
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
     * A time in seconds as date and minute.
     */
    public static String getTime(long seconds) {
        return getDateString(seconds);
    }
}
