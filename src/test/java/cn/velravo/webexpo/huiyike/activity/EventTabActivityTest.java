package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.H5Activity;
import cn.velravo.webexpo.util.Utils;

public class EventTabActivityTest extends DashboardTest {

    @Test
    public void dashboardShowsTheEventAndSwitchesTabs() throws Exception {
        EventTabActivity tab = openEvent();
        assertEquals("数据", tab.getTitle().toString());
        assertTrue(shows(tab, "秋季展"));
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
        assertEquals("null/event/item?id=7", preview.getStringExtra("url"));
    }

    @Test
    public void aScannedPrinterBecomesTheBadgePrinter() throws Exception {
        EventTabActivity tab = openEvent();
        tap(tab, R.id.tab_2);
        tap(tab, R.id.iv_qrcode);
        Intent scan = shadowOf(tab).getNextStartedActivity();
        assertEquals(SNScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(tab).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QR_CODE", "http://host/printer?eventid=7&sn=P001"));
        waitFor(() -> shows(tab, "远程打印机：签到台打印机"));
        assertEquals(501, Utils.getPrinter().id);
    }

    @Test
    public void theFourthTabStartsAScan() throws Exception {
        EventTabActivity tab = openEvent();
        tap(tab, R.id.tab_3);
        tab.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SNScanActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
