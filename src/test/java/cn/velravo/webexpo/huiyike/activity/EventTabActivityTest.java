/*
 * Covers the event tab screen. Each tab sets its own title, the first tab's top-right button opens
 * an H5 preview of the event, and the fourth tab starts a scan. Stored tickets, registrations,
 * hotels and orders are counted on the data tab. Each figure and list entry opens its matching
 * list screen, checked through the intent each tap starts.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.H5Activity;

public class EventTabActivityTest extends DashboardTest {

    @Test
    public void dashboardShowsTheEventAndSwitchesTabs() throws Exception {
        EventTabActivity tab = openEvent();
        assertEquals("数据", tab.getTitle().toString());
        assertTrue(shows(tab, "秋季展"));
        // With nothing stored yet, the amount reads ¥ 0.00.
        waitFor(() -> shows(tab, "¥ 0.00"));

        tap(tab, R.id.tab_2);
        assertEquals("活动管理", tab.getTitle().toString());
        assertTrue(shows(tab, "渠道统计"));
        tap(tab, R.id.tab_1);
        assertEquals("报名", tab.getTitle().toString());

        tap(tab, R.id.tab_0);
        tab.mTopView.mRightView.performClick();
        Intent preview = shadowOf(tab).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is the test server's base URL plus the event path and the event id.
        assertEquals(server.baseUrl() + "/event/item?id=" + eventId, preview.getStringExtra("url"));
    }

    @Test
    public void theFourthTabStartsAScan() throws Exception {
        EventTabActivity tab = openEvent();
        tap(tab, R.id.tab_3);
        // The permission result is given by the test itself, with request code 100 and CAMERA
        // granted; the scan screen is started only after this.
        tab.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SNScanActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataCountsWhatIsStoredAndOpensItsLists() throws Exception {
        openEvent();
        // The ticket price is 5000, which shows as ¥ 50.00 below.
        long ticket = id(call("POST", "/v1/ticket", "eventid", eventId, "status", 1, "name", "嘉宾票", "price", 5000));
        long person = id(call("POST", "/v1/person", "realname", "王芳", "cellphone", "13900000001"));
        call("POST", "/v2/admission/register", "eventid", eventId, "uid", person, "ticketid", ticket);
        call("POST", "/v1/hotel", "eventid", eventId, "poiid", id(call("POST", "/v1/poi", "sn", "B0FFG0001")));
        // An order with amount 30000 and paystatus 100 is what the hotel pay total shows as ¥
        // 300.00.
        call("POST", "/v1/order", "eventid", eventId, "type", 10, "amount", 30000, "paystatus", 100);

        // The tab is opened a second time so its load sees the records stored above; the first
        // open comes before them because eventId is used in those calls.
        EventTabActivity tab = openEvent();
        waitFor(() -> shows(tab, "杭州国际博览中心") && shows(tab, "嘉宾票"));
        assertEquals("1", ((TextView) tab.findViewById(R.id.total_register)).getText().toString());
        assertTrue(shows(tab, "¥ 50.00"));
        assertEquals("¥ 300.00", ((TextView) tab.findViewById(R.id.tv_hotel_paytotal)).getText().toString());

        tapText(tab, "嘉宾票");
        // Both fee lists open the same kind of screen and differ only in the type extra.
        assertEquals("type_ticket", shadowOf(tab).getNextStartedActivity().getStringExtra("type"));
        tap(tab, R.id.hotel_fee_layout);
        assertEquals("type_hotel", shadowOf(tab).getNextStartedActivity().getStringExtra("type"));
        tap(tab, R.id.ll_total_register);
        assertEquals(AdmissionListActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        tapText(tab, "杭州国际博览中心");
        assertEquals(RoomManageActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
