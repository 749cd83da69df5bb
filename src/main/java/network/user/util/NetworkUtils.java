/*
 * Loads network pictures into image views through the Universal Image Loader's shared instance,
 * and keeps the sign-in name and password encrypted in preferences. Only the overloads that take a
 * placeholder pass options, and they show that one resource while loading, on failure and for an
 * empty URL.
 */
package network.user.util;

import android.pattern.util.Encryption;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Network pictures and the saved account.
 */
public class NetworkUtils {

    public static void displayAvatar(String url, int gender, ImageView imageView, int sizePx) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void displayPicture(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void displayPicture(String url, int placeholderRes, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes).showImageOnFail(placeholderRes).showImageForEmptyUri(placeholderRes).build());
    }

    public static void displayPictureWithoutResize(String url, int placeholderRes, ImageView imageView) {
        displayPicture(url, placeholderRes, imageView);
    }

    /**
     * Both values go through Encryption.encrypt before they are stored, so the preferences never
     * hold them as typed.
     */
    public static void saveAccountInfo(String userName, String password) {
        Preferences.getInstance().putString("key_login_username", Encryption.encrypt(userName));
        Preferences.getInstance().putString("key_login_password", Encryption.encrypt(password));
    }

    /**
     * Only checks that both stored strings are non-empty; it neither decrypts them nor checks them
     * against the server.
     */
    public static boolean hasValidAccount() {
        return !TextUtils.isEmpty(Preferences.getInstance().getString("key_login_username", ""))
                && !TextUtils.isEmpty(Preferences.getInstance().getString("key_login_password", ""));
    }
}
