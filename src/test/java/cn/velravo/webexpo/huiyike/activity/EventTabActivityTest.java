package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.H5Activity;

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
}
