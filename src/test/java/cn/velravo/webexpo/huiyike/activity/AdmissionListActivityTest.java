/*
 * Tests the registrations list of an event's dashboard. A registered person is listed and opens
 * their info card. Keyword search shows a count, and a new search replaces the earlier hits. The
 * ticket type filter narrows both the list and its count label. The list can also be imported into
 * a task created on the spot, after which the task's count rises from 0 to 1.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.TaskActivity;

public class AdmissionListActivityTest extends RegistrationTest {

    @Test
    public void listsTheRegistrationsAndOpensOne() throws Exception {
        signInToEvent();
        register("李雷", "13900000001");
        EventTabActivity tab = registrations();
        waitForText(tab, "李雷");
        assertEquals("已注册1个", text(tab, R.id.tv_total_count));
        tapRow(tab, 0);
        Activity card = next(tab);
        assertTrue(card instanceof RegisterInfoActivity);
        assertEquals("李雷", text(card, R.id.tv_name));
    }

    @Test
    public void searchFindsByKeyword() throws Exception {
        signInToEvent();
        register("韩梅梅", "13900000002");
        register("王刚", "13900000003");
        EventTabActivity tab = registrations();
        tap(tab, R.id.ll_search);
        Activity search = next(tab);
        type(search, R.id.search, "韩");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "韩梅梅");
        assertEquals("共搜索到 1", text(search, R.id.tv_total_count));
        type(search, R.id.search, "王");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "王刚");
        assertTrue("a new search replaces the earlier hits", !shows(search, "韩梅梅"));
    }

    @Test
    public void ticketTypeFilterCountsItsRegistrations() throws Exception {
        signInToEvent();
        register("赵敏", "13900000004");
        // One person registers the usual way and the other is registered directly with a new
        // ticket type. Filtering by that ticket should therefore leave only the second.
        call("POST", "/v2/admission/register", "eventid", event, "num", 1, "uid", person("周芷若", "13900000005"), "ticketid", ticket("VIP票", 100));
        EventTabActivity tab = registrations();
        waitForText(tab, "赵敏");
        tap(tab, R.id.iv_filter_reg);
        // The filter menu is a popup window that appears after the tap, so the test waits for it
        // before picking an entry.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popup(2);
        waitFor(() -> text(tab, R.id.tv_total_count).equals("[VIP票]共计1个"));
        assertTrue(shows(tab, "周芷若") && !shows(tab, "赵敏"));
    }

    @Test
    public void listIsImportedIntoAPickedTask() throws Exception {
        signInToEvent();
        register("张无忌", "13900000006");
        EventTabActivity tab = registrations();
        waitForText(tab, "张无忌");
        tap(tab, R.id.tv_export_task);
        Activity tasks = next(tab);
        ((TaskActivity) tasks).mTopView.mRightView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) android.pattern.BaseListActivity.find(dialog.getWindow().getDecorView(), EditText.class)).setText("回访");
        // The task name was typed into an EditText found in the dialog's view tree. Confirming
        // creates the task with no one in it yet.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(tasks, "回访（0人）");
        // Tapping the new task imports the list into it and returns to the tab. Reopening the task
        // list then shows a count of one person.
        tapRow(tasks, 0);
        back(tab, tasks);
        tap(tab, R.id.tv_export_task);
        Activity again = next(tab);
        waitForText(again, "回访（1人）");
    }
}
