package cn.velravo.webexpo.huiyike.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

/**
 * The steps of the order jobs: an order stored as an earlier job would have, its detail screen
 * opened from the event's order list, and the taps on the screens it leads to.
 */
abstract class OrderSteps extends AppTest {

    static long event;

    /** Signs in; the orders are then stored for a new event. */
    static void signInToEvent() throws Exception {
        DashboardTest.hub = signIn();
        event = call("POST", "/v1/event", "fullname", "华东会展周").get("id").getAsLong();
    }

    /**
     * Opens the event's dashboard from the events list, its ticket fees or hotel fees, all of the
     * orders there, and the first order's detail.
     */
    static Activity detail(int entry) throws Exception {
        Activity tab = DashboardTest.open(event);
        waitFor(() -> MainTabActivity.sInstance.mIsSuperManager);
        waitFor(() -> find(tab.getWindow().getDecorView(), v -> v.getId() == entry && v.isShown()) != null);
        find(tab.getWindow().getDecorView(), v -> v.getId() == entry).performClick();
        Activity orders = next(tab);
        if (entry == R.id.event_fee_layout) {
            waitFor(() -> text(orders, R.id.tv_order_num).startsWith("共"));
            tap(orders, R.id.tv_ticket_status);
            popup(0);
        }
        RecyclerView rows = TicketOrderActivityTest.rows(orders);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !rows.hasPendingAdapterUpdates() && rows.findViewById(R.id.ll_root_container) != null;
        });
        rows.findViewById(R.id.ll_root_container).performClick();
        Activity detail = next(orders);
        waitFor(() -> text(detail, R.id.tv_order_no).length() > 0);
        return detail;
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
