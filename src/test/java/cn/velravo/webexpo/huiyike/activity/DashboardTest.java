package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import network.user.util.NetworkConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;

/**
 * Reaches one event's dashboard after sign-in, and finds what a screen shows by its text.
 */
public abstract class DashboardTest extends AppTest {

    /** Signs in and opens the dashboard of an event with the extra the events list passes. */
    protected static EventTabActivity openEvent() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventTabActivity.class);
        intent.putExtra("event", "{\"id\":7,\"fullname\":\"秋季展\",\"address\":\"上海\",\"opentime\":1700000000,\"closetime\":1700200000}");
        EventTabActivity tab = Robolectric.buildActivity(EventTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** Opens the management tab of the dashboard, taps the entry with this text and returns the screen it opens. */
    protected static Activity manage(String entry) throws Exception {
        EventTabActivity tab = openEvent();
        tap(tab, R.id.tab_2);
        tapText(tab, entry);
        return next(tab);
    }

    protected static void tapText(Activity activity, String text) {
        View view = find(activity, text);
        assertTrue(text, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown view has this text. */
    protected static boolean shows(Activity activity, String text) {
        return find(activity, text) != null;
    }

    /** Lets the screen draw a frame (lists lay out their rows) and finds the view showing the text. */
    private static View find(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.isClickable() ? v : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls the server as the signed-in user, e.g. call("GET", "/v1/x", "a=1"), and returns the answer. */
    protected static String call(String method, String path, String form) throws Exception {
        StringBuilder query = new StringBuilder(form);
        for (Map.Entry<String, String> e : NetworkConfig.getQueryMap().entrySet()) query.append('&').append(e.getKey()).append('=').append(e.getValue());
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + (get ? "?" + query : "")).openConnection();
        c.setRequestMethod(method);
        if (!get) {
            c.setDoOutput(true);
            c.getOutputStream().write(query.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
