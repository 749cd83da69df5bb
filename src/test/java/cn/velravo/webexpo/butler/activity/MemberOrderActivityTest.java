/*
 * Checks two order lists against orders created on the server. Member orders are opened for
 * importing, and tapping a row finishes the screen with that order as JSON in result. Reserve
 * orders are filtered by event id, including an event with none. The helpers build a screen
 * straight from an intent, find the shown RecyclerView anywhere in the window and read a view of
 * its first row; prices are created in fen and shown in yuan.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.model.EventItem;

public class MemberOrderActivityTest extends AppTest {

    /** Goods of one voucher at that price (in fen): what the order's amount is counted from. */
    private static String voucher(int price) throws Exception {
        // The voucher is created on the server, and its id, written as JSON text, is placed in a
        // one-item goods array.
        return "[{\"type\":\"voucher\",\"num\":1,\"id\":" + call("POST", "/v1/voucher", "price", price).get("id") + "}]";
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView rows(Activity a) {
        // Only a RecyclerView that is shown qualifies, so hidden lists in the same layout are not
        // picked.
        return (RecyclerView) find(a.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown());
    }

    private static String text(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void memberOrderIsHandedBackWhenImporting() throws Exception {
        signIn();
        call("POST", "/v1/order", "type", 2, "realname", "李雷", "summary", "年度会员", "goods", voucher(19900));
        Activity members = open(MemberOrderActivity.class, new Intent().putExtra("importing", true));
        RecyclerView rows = rows(members);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("年度会员", text(rows, R.id.tv_member_type));
        // 19900 fen is shown as ¥ 199.00 on a second line under the unpaid status.
        assertEquals("未支付\n¥ 199.00", text(rows, R.id.tv_order_status));
        rows.getChildAt(0).performClick();
        // Opened with importing set to true, the screen finishes as soon as a row is clicked, with
        // no confirm step.
        assertTrue("the picked order is handed back at once", members.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        assertTrue(shadowOf(members).getResultIntent().getStringExtra("result").contains("\"realname\":\"李雷\""));
    }

    @Test
    public void reserveOrdersOfTheEvent() throws Exception {
        signIn();
        call("POST", "/v1/order", "type", 7, "eventid", 9003, "realname", "韩梅梅", "goods", voucher(5000));
        MainTabActivity.sEvent = new EventItem();
        Activity reserve = open(ReserveOrderActivity.class, new Intent().putExtra("event_id", 9003L));
        assertEquals("预约订单", reserve.getTitle().toString());
        RecyclerView rows = rows(reserve);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("韩梅梅", text(rows, R.id.tv_name));
        assertTrue("a row shows no list header", !rows.getChildAt(0).findViewById(R.id.tv_import_task).isShown());
        // 5000 fen is shown here as ¥50.0, with one decimal, unlike the member list's two.
        assertEquals("订单金额: ¥50.0", text(rows, R.id.tv_order_cost));

        // Event 9004 has no orders, so the list shows the empty-data text instead of rows.
        Activity none = open(ReserveOrderActivity.class, new Intent().putExtra("event_id", 9004L));
        waitFor(() -> find(none.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().equals("暂无相关数据")) != null);
    }
}
