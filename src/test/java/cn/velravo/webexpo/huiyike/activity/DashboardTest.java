package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.EventFragmentTest;
import cn.velravo.webexpo.model.EventItem;

import stubserver.StubServer;

/**
 * Reaches one event's dashboard after sign-in, and finds what a screen shows by its text.
 */
public abstract class DashboardTest extends AppTest {

    /** The event of the dashboard: published once per server, as the publishing job does. */
    protected static long eventId;
    private static StubServer eventServer;

    /** The hub of the last sign-in. */
    protected static Activity hub;

    /** Signs in and opens the event's dashboard from the events list. */
    protected static EventTabActivity openEvent() throws Exception {
        hub = signIn();
        if (eventServer != server) {
            eventServer = server;
            eventId = id(call("POST", "/v1/event", "type", 1, "fullname", "秋季展", "address", "上海", "opentime", 1700000000, "closetime", 1700200000));
        }
        return open(eventId);
    }

    /** Pulls the hub's events list down, scrolls to the event with this id and taps it: its dashboard opens. */
    protected static EventTabActivity open(long id) throws Exception {
        EventFragmentTest.eventList(hub).onRefresh();
        RecyclerView list = EventFragmentTest.list(hub);
        List<?> events = ((BaseRecyclerViewAdapter<?>) list.getAdapter()).getList();
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < events.size(); i++) if (((EventItem) events.get(i)).id == id) at[0] = i;
            return at[0] >= 0;
        });
        list.scrollToPosition(at[0]);
        shows(hub, "");
        list.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.root).performClick();
        return (EventTabActivity) next(hub);
    }

    /** Opens the management tab of the dashboard, taps the entry with this text and returns the screen it opens. */
    protected static Activity manage(String entry) throws Exception {
        return manage(openEvent(), entry);
    }

    protected static Activity manage(EventTabActivity tab, String entry) throws Exception {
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

    protected static long id(JsonObject json) {
        return json.get("id").getAsLong();
    }
}
