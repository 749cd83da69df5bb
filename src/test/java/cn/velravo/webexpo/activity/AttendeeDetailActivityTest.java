/*
 * Drives the guest detail screen. openGuest goes from the hub's second tab through the
 * important-guests list to the first guest row. It depends on state the caller sets up: hub must
 * exist and a registered guest must already be listed, which is why signInToEvent, register and
 * registrations run first. The test then checks the shown name and company, the dial intent and
 * the edit intent.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.huiyike.activity.RegistrationTest;

public class AttendeeDetailActivityTest extends RegistrationTest {

    /** Taps the hub's customers tab, 重要嘉宾 and the registered guest 吴军 of the current event: the guest's page opens. */
    public static Activity openGuest() throws Exception {
        ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The container may not exist right after the tab is selected, so the test waits for it
        // before tapping.
        waitFor(() -> hub.findViewById(R.id.ll_important_attendee_container) != null);
        tap(hub, R.id.ll_important_attendee_container);
        Activity guests = next(hub);
        // Waits for the row text before tapping row 0, so the tap lands on the guest rather than
        // on an empty list.
        waitForText(guests, "吴军  维展");
        tapRow(guests, 0);
        return next(guests);
    }

    @Test
    public void guestProfileCallAndEdit() throws Exception {
        signInToEvent();
        // The uid from the registration reply is kept to check that the edit intent carries this
        // same guest.
        String uid = register("吴军", "13700000000").get("uid").getAsString();
        registrations();
        Activity guest = openGuest();
        assertEquals("吴军", ((TextView) guest.findViewById(R.id.tv_attendee_name)).getText().toString());
        assertEquals("维展 经理", ((TextView) guest.findViewById(R.id.tv_attendee_company)).getText().toString());
        tap(guest, R.id.iv_call);
        // The call button starts an activity whose data is a tel: URI of the registered phone
        // number.
        assertEquals("tel:13700000000", shadowOf(guest).getNextStartedActivity().getDataString());
        tap(guest, R.id.iv_edit_attendee);
        Intent edit = shadowOf(guest).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), edit.getComponent().getClassName());
        // The contact extra is matched as JSON text: the key id followed by the uid with no
        // quotes, so the id must be written as a number.
        assertTrue(edit.getStringExtra("key_contact").contains("\"id\":" + uid));
    }
}
