/*
 * Tests the customers tab, with shared steps other classes reuse. customers selects tab index 1
 * and waits for the add button. card opens the hand-entry editor from the add button's popup.
 * addCustomer fills and saves that editor, hands its result back to main and waits for the name to
 * appear. The tests check the new row, the contacts screen's search and import hand-back, the
 * album route to card parsing, and the required name.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.dialog.BusinessCardParseActivity;
import cn.velravo.webexpo.model.Command;

public class PersonFragmentTest extends AppTest {

    /** Signs in and opens the customers tab. */
    public static Activity customers() throws Exception {
        Activity main = signIn();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Both checks are needed, since findViewById gives null before the tab's view exists.
        waitFor(() -> main.findViewById(R.id.fab_add_person) != null && main.findViewById(R.id.fab_add_person).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The card editor that the customers tab's add button opens for adding by hand. */
    private static BusinessCardActivity card(Activity main) throws Exception {
        tap(main, R.id.fab_add_person);
        popup(2);
        return (BusinessCardActivity) next(main);
    }

    /** Adds a customer by hand from the customers tab, as a user would. */
    public static Activity addCustomer(String name, String company) throws Exception {
        Activity main = customers();
        BusinessCardActivity card = card(main);
        type(card, R.id.et_name, name);
        type(card, R.id.et_company, company);
        type(card, R.id.et_mobile, "13912345678");
        // The top bar's right view saves the card. It finishes the editor only when the required
        // fields are filled, as cardWithoutNameIsNotSaved shows.
        card.mTopView.mRightView.performClick();
        waitFor(card::isFinishing);
        // Robolectric does not pass a finished activity's result back to its caller. So it is
        // delivered by hand, matched through the intent that started the editor.
        shadowOf(main).receiveResult(card.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> hasText(main.getWindow().getDecorView(), name));
        return main;
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the string. A prefix
     * such as "全部客户(" therefore matches whatever count follows it. Unlike DashboardTest's search,
     * it also looks inside hidden views.
     */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void addedCustomerShowsInTheList() throws Exception {
        Activity main = addCustomer("李雷", "星河科技");
        assertTrue(hasText(main.getWindow().getDecorView(), "星河科技"));
        assertTrue(hasText(main.getWindow().getDecorView(), "全部客户("));
    }

    @Test
    public void contactsSearchAndHandTheSearchBackForImport() throws Exception {
        Activity main = addCustomer("韩梅梅", "光明贸易");
        tap(main, R.id.ll_connection_container);
        Activity contacts = next(main);
        // The title's count is one, and the signed-in user's name and today's date, formatted
        // yyyy-MM-dd, are expected among the rows.
        waitFor(() -> "人脉用户(1人)".equals(contacts.getTitle().toString()));
        assertTrue(hasText(contacts.getWindow().getDecorView(), "张明"));
        assertTrue(hasText(contacts.getWindow().getDecorView(), new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        tap(contacts, R.id.tv_import_task);
        Intent task = shadowOf(contacts).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
        // Importing into a task starts the task screen in selecting mode; the test reads only the
        // intent and does not open that screen.
        assertTrue(task.getBooleanExtra("is_selecting", false));

        type(contacts, R.id.search, "韩");
        ((TextView) contacts.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> hasText(contacts.getWindow().getDecorView(), "搜索到1个客户"));
        tap(contacts, R.id.tv_import_persons);
        Intent confirm = shadowOf(contacts).getNextStartedActivity();
        // The search found one customer, so the confirmation asks to import one.
        assertEquals("确定导入1个客户？", confirm.getStringExtra("confirm_message"));
        shadowOf(contacts).receiveResult(confirm, Activity.RESULT_OK, new Intent());
        assertTrue(contacts.isFinishing());
        // After confirmation, contacts finishes, and its result carries the search as a Command
        // holding the search uri and the typed word.
        Command command = (Command) shadowOf(contacts).getResultIntent().getSerializableExtra("method");
        assertEquals("/v1/search/person", command.uri);
        assertEquals("韩", command.param.get("word"));
    }

    @Test
    public void cardPhotoFromTheAlbumGoesToTheCardEditor() throws Exception {
        Activity main = customers();
        File photo = picture("card.png");
        tap(main, R.id.fab_add_person);
        popup(1);
        pickPicture(main);
        Intent parse = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessCardParseActivity.class.getName(), parse.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), parse.getStringExtra("filePath"));
        // The parser is built separately only to check its title. The cancel below is fed to main
        // directly, and main then opens the card editor with from set to 2.
        Activity parser = Robolectric.buildActivity(BusinessCardParseActivity.class, parse).setup().get();
        assertEquals("添加客户", parser.getTitle().toString());
        shadowOf(main).receiveResult(parse, Activity.RESULT_CANCELED, null);
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra("from", 0));
    }

    @Test
    public void cardWithoutNameIsNotSaved() throws Exception {
        BusinessCardActivity card = card(customers());
        card.mTopView.mRightView.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(!card.isFinishing());
    }
}
