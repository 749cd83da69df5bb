package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.DashboardTest;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.huiyike.activity.RegisterTicketOrderActivity;

public class ChannelStatisticsActivityTest extends DashboardTest {

    private static void search(Activity activity, String text) {
        EditText search = activity.findViewById(R.id.search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharersShowTheirCountsAndFilterByName() throws Exception {
        // Readers open the event's share page from 张明's share (u1), one of them twice, and one
        // from reader a's forward; the page offers the event's tickets.
        EventTabActivity tab = openEvent();
        long ticket = id(call("POST", "/v1/ticket", "eventid", eventId, "name", "普通票", "price", 5000));
        String page = server.baseUrl() + "/event/item?id=" + eventId;
        get(page + "&u=u1&openid=a");
        get(page + "&u=u1&openid=a");
        assertTrue(get(page + "&u=wxa&openid=b").contains("普通票"));
        // Reader b registers on the share page: the registration's order is referred by 张明.
        call("POST", "/event/item?id=" + eventId + "&u=wxa&openid=b", "realname", "王芳", "cellphone", "13900000066", "ticketid", ticket);
        // A customer's own link (their qr) is a channel of its own.
        get(page + "&u=" + call("POST", "/v1/person", "realname", "李娜", "cellphone", "13900000077").get("qr").getAsString() + "&openid=c");
        Activity stats = manage(tab, "渠道统计");
        waitFor(() -> shows(stats, "阅读数: 3"));
        assertTrue(shows(stats, "转发数: 1"));
        assertEquals("共有2人分享，总计阅读4次。", ((TextView) stats.findViewById(R.id.tv_total_count)).getText().toString());

        search(stats, "李");
        assertFalse(shows(stats, "张明"));
        assertTrue(shows(stats, "李娜"));
        search(stats, "张");
        assertTrue(shows(stats, "张明"));

        tapText(stats, "注册数: 1");
        Activity orders = next(stats);
        assertTrue(orders instanceof RegisterTicketOrderActivity);
        waitFor(() -> shows(orders, "1个订单"));
        assertTrue(shows(orders, "王芳"));

        // Reopened, the event's 报名 tab lists the page's registration like the app's own: no "null".
        EventTabActivity again = open(eventId);
        tap(again, R.id.tab_1);
        waitFor(() -> shows(again, "王芳"));
        assertFalse(shows(again, "null  null"));
    }

    @Test
    public void emptySearchAsksForText() throws Exception {
        Activity stats = manage("渠道统计");
        search(stats, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
