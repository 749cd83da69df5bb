/*
 * Tests the ticket list: creating a ticket through CreateTicketActivity, editing it, and refusing
 * a ticket with no name. open keeps the intent that started the child screen. submit saves that
 * screen and delivers its result back to the list with that intent, so the two are used in this
 * order around one screen.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.CreateTicketActivity;

public class TicketManageActivityTest extends DashboardTest {

    private TicketManageActivity manage;

    @Before
    public void openTickets() throws Exception {
        // Runs before each test, so every test starts from a freshly opened ticket list.
        manage = (TicketManageActivity) manage("票务管理");
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the button click posted, so any following dialog or view change is in
        // place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int id) {
        RecyclerView list = manage.findViewById(R.id.rv_ticket_manage);
        // Reads the view with the given id in the first row, or "" while the list is empty, so
        // waits can compare text before the list has loaded.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * The intent of the last child screen opened, kept by open for submit.
     */
    private Intent started;

    private Activity open(Runnable tap) throws Exception {
        tap.run();
        // Peeked rather than taken, so next can still return the started screen.
        started = shadowOf(manage).peekNextStartedActivity();
        return next(manage);
    }

    private void submit(Activity create) {
        save(create);
        waitFor(create::isFinishing);
        // The child's result code is passed along with an empty intent.
        shadowOf(manage).receiveResult(started, shadowOf(create).getResultCode(), new Intent());
    }

    @Test
    public void createThenEditTicket() throws Exception {
        Activity create = open(() -> tap(manage, R.id.tv_create_ticket));
        assertTrue(create instanceof CreateTicketActivity);
        type(create, R.id.et_ticket_name, "VIP通票");
        type(create, R.id.et_ticket_price, "12.5");
        tap(create, R.id.ll_ticket_status);
        popup(1);
        tap(create, R.id.ll_expire_date);
        ok();
        // The first ok confirms the date dialog and this one confirms the dialog that follows it.
        // After that the field holds 16 characters.
        ok();
        assertEquals(16, ((TextView) create.findViewById(R.id.tv_expire_date)).getText().length());
        submit(create);
        waitFor(() -> row(R.id.tv_ticket_name).equals("VIP通票"));
        assertEquals("已生效", row(R.id.tv_ticket_status));
        // The typed 12.5 is shown with two decimals as ¥ 12.50, and the edit form below reads it
        // back as 12.50.
        assertEquals("¥ 12.50", row(R.id.tv_ticket_price));

        Activity edit = open(() -> ((RecyclerView) manage.findViewById(R.id.rv_ticket_manage)).getChildAt(0).performClick());
        assertEquals("12.50", ((TextView) edit.findViewById(R.id.et_ticket_price)).getText().toString());
        type(edit, R.id.et_ticket_price, "20");
        submit(edit);
        // 20 shows as ¥ 20.00. The list still has a single row, so the edit changed the ticket
        // rather than adding one.
        waitFor(() -> row(R.id.tv_ticket_price).equals("¥ 20.00"));
        assertEquals(1, ((RecyclerView) manage.findViewById(R.id.rv_ticket_manage)).getChildCount());

        Locale locale = Locale.getDefault();
        // Saves the ticket again under a locale that writes decimals with a comma. The finally
        // restores the old default so other tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            submit(open(() -> ((RecyclerView) manage.findViewById(R.id.rv_ticket_manage)).getChildAt(0).performClick()));
            assertEquals("编辑票据成功", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void ticketWithoutNameIsNotSent() throws Exception {
        tap(manage, R.id.tv_create_ticket);
        Activity create = next(manage);
        // Saves the form with every field left empty.
        save(create);
        assertEquals("请输入票名", ShadowToast.getTextOfLatestToast());
        // The screen must stay open, since the save was refused.
        assertTrue(!create.isFinishing());
    }
}
