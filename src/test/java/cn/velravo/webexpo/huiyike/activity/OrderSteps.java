package cn.velravo.webexpo.huiyike.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.pattern.BaseActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

/**
 * The steps of the order jobs: an order stored as an earlier job would have, its detail screen
 * opened as the order lists open it, and the taps on the screens it leads to.
 */
abstract class OrderSteps extends AppTest {

    /** Signs in and opens the detail of an order stored as an earlier job would have, as the order lists do. */
    static <T extends Activity> T detail(Class<T> cls, Object... fields) throws Exception {
        signIn();
        waitFor(() -> MainTabActivity.sProfile != null);
        JsonObject order = call("POST", "/v1/order", fields);
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("key_contact", order.toString())).setup().get();
        waitFor(() -> text(activity, R.id.tv_order_no).length() > 0);
        return activity;
    }

    /** Hands the result that the child screen finished with to the screen that started it. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void save(Activity activity) {
        ((BaseActivity) activity).mTopView.mRightView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an entry of the popup list that shows last. */
    static void choose(int position) {
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the last view showing the label. */
    static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of a list, once the list has been laid out again. */
    static View row(Activity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
