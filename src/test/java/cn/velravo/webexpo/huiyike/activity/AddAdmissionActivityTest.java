/*
 * Tests adding a registration from the registrations tab. addAndSearch opens the add screen and
 * searches for a customer. The test then joins that customer either free, with the event's only
 * ticket, or paid, picking a ticket and leaving an unpaid offline order. Each time it checks that
 * the person appears in the list. A join with no customer found is refused.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;

public class AddAdmissionActivityTest extends RegistrationTest {

    private static Activity addAndSearch(EventTabActivity tab, String word) throws Exception {
        tap(tab, R.id.iv_add_reg);
        Activity add = next(tab);
        type(add, R.id.search, word);
        ((EditText) add.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty word is expected to find nothing, so it ends the wait at once instead of
        // waiting for rows.
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.rv_search_person)).getAdapter().getItemCount() > 0 || word.isEmpty());
        return add;
    }

    @Test
    public void freeJoinWithTheOnlyTicketShowsInTheList() throws Exception {
        signInToEvent();
        // Only one ticket exists here, priced 0, unlike the paid test, which adds a second one.
        ticket("嘉宾票", 0);
        person("杨过", "13900000011");
        EventTabActivity tab = registrations();
        Activity add = addAndSearch(tab, "杨过");
        tap(add, R.id.tv_unfee_join);
        waitFor(add::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        back(tab, add);
        waitForText(tab, "杨过");
    }

    @Test
    public void paidJoinPicksATicketAndLeavesTheOrderUnpaid() throws Exception {
        signInToEvent();
        ticket("嘉宾票", 0);
        ticket("VIP票", 9900);
        person("小龙女", "13900000012");
        EventTabActivity tab = registrations();
        Activity add = addAndSearch(tab, "小龙女");
        tap(add, R.id.tv_fee_join);
        // The ticket picker is started some time after the tap, so the test waits until an
        // activity has been started before reading it.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Activity select = next(add);
        tap(select, R.id.tv_confirm);
        assertEquals("请选择票务种类", ShadowToast.getTextOfLatestToast());
        tapText(select, "VIP票");
        tap(select, R.id.tv_confirm);
        waitFor(select::isFinishing);
        assertEquals("已添加，订单为线下待支付，请去订单界面确认付款", ShadowToast.getTextOfLatestToast());
        back(add, select);
        // Closing the picker also finishes the add screen, so both are walked back to the tab.
        assertTrue(add.isFinishing());
        back(tab, add);
        waitForText(tab, "小龙女");
        tapRow(tab, 0);
        Activity card = next(tab);
        waitForText(card, "未付款");
        assertEquals("票名：VIP票", text(card, R.id.tv_order_ticket_name));
    }

    @Test
    public void joinNeedsAFoundCustomer() throws Exception {
        signInToEvent();
        Activity add = addAndSearch(registrations(), "");
        tap(add, R.id.tv_fee_join);
        assertEquals("未选择客户", ShadowToast.getTextOfLatestToast());
    }
}
