/*
 * At start-up, reads the server base URL from HttpConfig and hands it both to HttpRequest and to
 * one shared Retrofit instance with Gson conversion. Other code reaches this state through
 * getInstance. The class also keeps the signed-in User through setUser and getUser_2, and shows
 * short toasts on the application context.
 */
package cn.velravo.webexpo;

import android.pattern.BaseApplication;
import android.pattern.util.HttpRequest;
import android.widget.Toast;

import cn.velravo.webexpo.util.HttpConfig;

import network.user.model.Profile;
import network.user.model.User;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: the Retrofit client every service is made from, the signed-in user and an
 * app-wide toast.
 */
public class WebExpoApplication extends BaseApplication {

    /**
     * Null until onCreate has run.
     */
    public static Retrofit retrofit;

    public Profile mPersonProfile;

    private User mUser;

    public static WebExpoApplication getInstance() {
        // The cast holds only while BaseApplication's instance is this class.
        return (WebExpoApplication) BaseApplication.getInstance();
    }

    public static void showCustomToast(String text) {
        Toast.makeText(getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String baseUrl = HttpConfig.getBaseAppUrl();
        HttpRequest.BASE_URL = baseUrl;
        // Retrofit requires a base URL that ends with a slash, hence the added "/".
        retrofit = new Retrofit.Builder().baseUrl(baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    public User getUser_2() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }
}
