/*
 * Robolectric tests of an event's ticket-order and hotel-order screens, run against the API that
 * call reaches. Before each test, newEvent signs in and creates a fresh event. Each test then
 * seeds tickets, registrations or hotel orders through call, opens the order list from the event
 * dashboard with open, and checks counts, filters, search and deletion by the text on screen. The
 * helpers order, register and open all read the static event id, so they depend on newEvent having
 * run first.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.pattern.BaseActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;

public class TicketOrderActivityTest extends AppTest {

    /**
     * Set again for every test by newEvent, so each test's counts start from an event with no
     * orders.
     */
    private static long event;

    @Before
    public void newEvent() throws Exception {
        DashboardTest.hub = signIn();
        event = call("POST", "/v1/event", "fullname", "住宿周").get("id").getAsLong();
    }

    private static void order(String goods, String name, String phone) throws Exception {
        // Seeds an order for the current event straight through the API, with the given goods JSON
        // as its content and the given buyer.
        call("POST", "/v1/order", "eventid", event, "type", 10, "goods", goods, "realname", name, "cellphone", phone, "subject", "住宿");
    }

    /** A person registered with a ticket: the order is paid when the ticket is free. */
    private static void register(long ticket, String name, String phone) throws Exception {
        // The person is created first because the registration takes the new uid, not the name and
        // phone.
        long uid = call("POST", "/v1/person", "realname", name, "cellphone", phone).get("id").getAsLong();
        call("POST", "/v2/admission/register", "eventid", event, "uid", uid, "ticketid", ticket);
    }

    /** The event's dashboard, opened from the events list, then its hotel fees or its first ticket type. */
    static Activity open(int entry) throws Exception {
        Activity tab = DashboardTest.open(event);
        // The entry is clicked only once it is shown, because the dashboard may lay it out after
        // it opens.
        waitFor(() -> find(tab.getWindow().getDecorView(), v -> v.getId() == entry && v.isShown()) != null);
        find(tab.getWindow().getDecorView(), v -> v.getId() == entry).performClick();
        return next(tab);
    }

    /**
     * Joins the text of every TextView under v, depth first, each followed by a space; any other
     * view that isn't a group adds nothing. For example, a row with 李雷, 13900000001 and 未付款 gives
     * "李雷 13900000001 未付款 ", which the startsWith and contains checks below depend on.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    static RecyclerView rows(Activity a) {
        // Takes the first RecyclerView under the fragment container, which is the order list.
        return (RecyclerView) find(a.findViewById(R.id.fragment_container), v -> v instanceof RecyclerView);
    }

    @Test
    public void filterSearchAndDeleteTicketOrders() throws Exception {
        long paid = call("POST", "/v1/ticket", "eventid", event, "name", "早鸟票", "price", 10000, "status", 1).get("id").getAsLong();
        long free = call("POST", "/v1/ticket", "eventid", event, "name", "嘉宾票", "price", 0, "status", 1, "forceunact", 1).get("id").getAsLong();
        register(paid, "李雷", "13900000001");
        register(free, "韩梅梅", "13900000002");
        Activity orders = open(R.id.event_fee_layout);
        // Only the registration on the paid ticket has an unpaid order, so the default 待支付 filter
        // shows 1 of the 2 orders.
        waitFor(() -> text(orders, R.id.tv_order_num).equals("共1个订单，共1人"));
        assertEquals("待支付", text(orders, R.id.tv_ticket_status));

        tap(orders, R.id.tv_ticket_status);
        // The first status entry drops the payment filter, so both orders show.
        popup(0);
        waitFor(() -> text(orders, R.id.tv_order_num).equals("共2个订单，共2人"));

        assertTrue(orders.findViewById(R.id.tv_ticket_type).isShown());
        tap(orders, R.id.tv_ticket_type);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        popup(3);
        // The fourth type entry is 待审核, and only one of the two orders matches it.
        assertEquals("待审核", text(orders, R.id.tv_ticket_type));
        waitFor(() -> text(orders, R.id.tv_order_num).equals("共1个订单，共1人"));
        tap(orders, R.id.tv_ticket_type);
        popup(0);
        waitFor(() -> text(orders, R.id.tv_order_num).equals("共2个订单，共2人"));

        TextView search = orders.findViewById(R.id.search);
        search.setText("13900000001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = rows(orders);
        // The search leaves one row, the paid ticket's unpaid order.
        waitFor(() -> rows.getChildCount() == 1 && texts(rows).startsWith("李雷 13900000001 未付款 "));
        assertEquals("共1个订单，共1人", text(orders, R.id.tv_order_num));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.cancel_search).getVisibility());

        waitFor(() -> rows.getChildAt(0).findViewById(R.id.iv_delete_ticket_order).isShown());
        rows.getChildAt(0).findViewById(R.id.iv_delete_ticket_order).performClick();
        // The delete confirmation opens as its own activity, and back returns to the order list
        // afterwards.
        Activity confirm = next(orders);
        find(confirm.getWindow().getDecorView(), v -> v instanceof Button && ((Button) v).getText().toString().equals("删除")).performClick();
        back(orders, confirm);
        waitFor(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(orders, R.id.tv_order_num).equals("共0个订单，共0人"));
        // The API still lists one order, so only the searched order was deleted.
        assertTrue(call("GET", "/v1/order/listing", "eventid", event).getAsJsonArray("list").size() == 1);
    }

    @Test
    public void hotelOrdersAndRoomStatistics() throws Exception {
        String poi = call("POST", "/v1/poi", "sn", "B0FFG0001").get("id").getAsString();
        String hotel = call("POST", "/v1/hotel", "eventid", event, "poiid", poi).get("id").getAsString();
        String room = call("POST", "/v1/room", "title", "标准间", "saleprice", 12800, "poiid", poi, "hotelid", hotel).get("id").getAsString();
        String goods = "[{\"id\":" + room + ",\"type\":\"hotel\",\"room\":\"标准间\",\"fromdate\":\"2025-05-01\",\"enddate\":\"2025-05-03\",\"days\":2,\"num\":1}]";
        order(goods, "李雷", "13900000001");
        order(goods, "韩梅梅", "13900000002");

        Activity orders = open(R.id.hotel_fee_layout);
        waitFor(() -> text(orders, R.id.tv_hotel_order_num).equals("共2个订单"));
        waitFor(() -> texts(rows(orders)).contains("标准间  2025-05-01 - 2025-05-03  2晚/1间 "));
        // The sale price is counted in hundredths: 12800 × 2 nights × 1 room = 25600, shown as
        // ¥256.00.
        assertTrue(texts(rows(orders)).contains("总价：¥256.00"));
        ((BaseActivity) orders).mTopView.mTitleView.performClick();
        // Title entry 1 filters to 已付款, and neither seeded order is paid, so the list empties.
        popup(1);
        waitFor(() -> text(orders, R.id.tv_hotel_order_num).equals("共0个订单"));
        assertEquals("已付款", orders.getTitle().toString());

        // Dialogs counted before the statistics open, so the wait below only passes on a dialog
        // shown after this point.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ((BaseActivity) orders).mTopView.mRightView.performClick();
        Activity stats = next(orders);
        // The assigned tab loads first; the tapped tab's rows must not be replaced by that reply.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
        tap(stats, R.id.tv_be_assigned);
        // The two orders of one room each give 2 rooms for each night, 05-01 and 05-02; the
        // departure day 05-03 has no line.
        waitFor(() -> texts(stats.findViewById(R.id.rv_room_details_list)).equals("杭州国际博览中心 2025-05-01 标准间： 2间 2025-05-02 标准间： 2间 "));

        // A search looks among all the hotel orders, whatever their payment.
        TextView search = orders.findViewById(R.id.search);
        search.setText("13900000002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(orders, R.id.tv_hotel_order_num).equals("共1个订单") && texts(rows(orders)).contains("韩梅梅"));
        // The other buyer's order no longer shows once the search narrows the list.
        assertTrue(!texts(rows(orders)).contains("李雷"));
    }
}
