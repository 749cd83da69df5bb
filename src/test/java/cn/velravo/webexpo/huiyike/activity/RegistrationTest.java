package cn.velravo.webexpo.huiyike.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import cn.velravo.webexpo.R;

/**
 * Registrations of one event a test: what earlier jobs stored (ticket types, customers,
 * registrations) and the dashboard's registrations tab.
 */
public abstract class RegistrationTest extends DashboardTest {

    protected static long event;

    /** Signs in and stores a new event, as the publishing job would: what the test registers is the event's. */
    protected static void signInToEvent() throws Exception {
        hub = signIn();
        event = id(call("POST", "/v1/event", "fullname", "秋季展"));
    }

    protected static long ticket(String name, int price) throws Exception {
        return id(call("POST", "/v1/ticket", "eventid", event, "status", 1, "visible", 1, "name", name, "price", price));
    }

    protected static long person(String name, String phone) throws Exception {
        return id(call("POST", "/v1/person", "realname", name, "cellphone", phone, "company", "维展", "title", "经理"));
    }

    /** Registers a new customer with a new ticket type (amount 0: free) and returns the registration. */
    protected static JsonObject register(String name, String phone) throws Exception {
        return call("POST", "/v2/admission/register", "eventid", event, "num", 1, "amount", 0, "uid", person(name, phone), "ticketid", ticket("嘉宾票", 0));
    }

    /** The dashboard of the event, opened from the events list, on its registrations tab. */
    protected static EventTabActivity registrations() throws Exception {
        EventTabActivity tab = open(event);
        tap(tab, R.id.tab_1);
        return tab;
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> shows(activity, text));
    }

    /** Taps a row of the list the screen shows. */
    protected static void tapRow(Activity activity, int position) {
        shows(activity, "");
        list(activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(View view) {
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
