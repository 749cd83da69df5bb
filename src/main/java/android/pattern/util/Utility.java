/*
 * Stateless static helpers for formatting, validation, the clipboard, the keyboard, screenshots
 * and intents to other apps. Each one works only on its arguments and the given context or
 * activity.
 */
package android.pattern.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.pattern.BaseApplication;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small screen, text and intent helpers.
 */
public class Utility {

    public static String getDateTimeByMillisecond(long millis) {
        // The pattern gives minute precision. A new SimpleDateFormat is built on each call, so no
        // instance is shared between threads; it uses the device's default locale and time zone.
        return getDateTimeByMillisecond(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    }

    public static String getDateTimeByMillisecond(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is a fixed string; paste later reads back only the first item's text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String paste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or intent item into text.
        return clip.getItemAt(0).coerceToText(context).toString();
    }

    public static void hideSoftInput(Activity activity) {
        // Without a focused view the decor view is used, because any view in the window yields the
        // same window token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Saves a PNG of the view (of the whole window when view is null) in the app's pictures folder
     * and returns its path; withoutStatusBar leaves out the status bar's strip at the top.
     */
    public static String getViewScreenshot(Activity activity, View view, boolean withoutStatusBar) {
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (withoutStatusBar) {
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            // frame.top is the height of the strip above the visible frame. The crop runs only
            // when that height is positive and leaves at least one row. For example, a top of 72
            // on a bitmap 1920 rows high keeps 1848 rows starting at row 72.
            if (frame.top > 0 && frame.top < bitmap.getHeight()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, frame.top, bitmap.getWidth(), bitmap.getHeight() - frame.top);
            }
        }
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        return BitmapUtil.saveBitmapToSdcard(activity, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                "screenshot_" + System.currentTimeMillis() + ".png", bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    public static String formatDouble(float value, int digits) {
        // Locale.US keeps the decimal separator a dot on every device. For example, 3.14159f with
        // 2 digits gives 3.14.
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    public static String formatDouble2(float value) {
        return formatDouble(value, 2);
    }

    public static void sendMessage(Context context, String phone, String body) {
        // The smsto: URI preselects the recipient, and the sms_body extra fills in the message
        // text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    public static boolean isNumeric(String text) {
        // matches requires the whole string to fit, so an empty string, a sign or a decimal point
        // gives false.
        return text.matches("\\d+");
    }

    public static boolean isEmail(String text) {
        return text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * Hides the middle of a phone number or an address: the first 3 and the last 4 characters stay.
     */
    public static String getSecretPhone(String text) {
        if (text == null) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text);
        // Indexes 3 to length-5 become stars. An 11-character text keeps 3 characters, stars 4 and
        // keeps 4; at 7 characters or fewer the loop never runs and the text comes back unchanged.
        for (int i = 3; i < text.length() - 4; i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer, so the user still has to place the
        // call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    /** Opens the url in a browser; does nothing without one. */
    public static void viewWebUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getAppVersionName() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            // Looks up this app's own package with no flags. A NameNotFoundException gives an
            // empty string.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
