/*
 * Checks that staff picked on the add screen appear among the event's visible people.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class EventPartnerActivityTest extends DashboardTest {

    @Test
    public void pickedStaffJoinsTheVisiblePeople() throws Exception {
        EventPartnerActivity partners = (EventPartnerActivity) manage("可见人员");
        partners.mTopView.mRightView.performClick();
        Intent request = shadowOf(partners).peekNextStartedActivity();
        Activity add = next(partners);
        waitFor(() -> shows(add, "张明"));
        tapText(add, "张明");
        // The picker's result is delivered to the partner screen by hand: the captured request is
        // passed back with the picker's result code and intent.
        shadowOf(partners).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> shows(partners, "张明"));
    }
}
