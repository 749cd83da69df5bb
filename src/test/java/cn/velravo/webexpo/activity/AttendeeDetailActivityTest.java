package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PosterListActivity;

public class AttendeeDetailActivityTest extends AppTest {

    private static final String GUEST = "{\"id\":7,\"uid\":3,\"eventid\":5,\"realname\":\"吴军\",\"company\":\"未来研究院\",\"title\":\"院长\",\"cellphone\":\"13700000000\",\"email\":\"wu@example.com\",\"summary\":\"主讲嘉宾\"}";

    @Test
    public void guestProfileActionsAndMenu() throws Exception {
        signIn();
        Activity guest = Robolectric.buildActivity(AttendeeDetailActivity.class, new Intent().putExtra("attendee", GUEST)).setup().get();
        assertEquals("吴军", ((TextView) guest.findViewById(R.id.tv_attendee_name)).getText().toString());
        assertEquals("未来研究院 院长", ((TextView) guest.findViewById(R.id.tv_attendee_company)).getText().toString());
        tap(guest, R.id.iv_call);
        assertEquals("tel:13700000000", shadowOf(guest).getNextStartedActivity().getDataString());
        tap(guest, R.id.iv_edit_attendee);
        Intent edit = shadowOf(guest).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("key_contact").contains("\"id\":3"));

        ((AttendeeDetailActivity) guest).mTopView.mRightView.performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(3).performClick();
        Intent poster = shadowOf(guest).getNextStartedActivity();
        assertEquals(PosterListActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(PosterListActivity.TYPE_SHARE_POSTER, poster.getIntExtra("type", 0));
        assertTrue(poster.getBooleanExtra("guest", false));
    }
}
