/*
 * Drives a registration's detail card end to end. Each test registers people against a fresh event
 * through the server API, opens the dashboard's registrations tab and taps a row to get the card.
 * It then acts on the card and checks both the screens and the server. Check-in, printing, notes,
 * editing and deleting are covered, as is the quick card that DialogActivity shows for one
 * admission.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.Preferences;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PrinterListActivity;
import cn.velravo.webexpo.butler.model.Note;

import network.user.model.Person;

public class RegisterInfoActivityTest extends RegistrationTest {

    /** The registrations tab, after registering the people, with the newest one's card open. */
    private static Activity card(EventTabActivity[] tab, String... names) throws Exception {
        signInToEvent();
        // Each phone is "1390000002" followed by the index, so two names get 13900000020 and
        // 13900000021 and never clash within a test.
        for (int i = 0; i < names.length; i++) register(names[i], "1390000002" + i);
        // The tab is handed back through the one-element array because the method already returns
        // the card, and callers need the tab to go back to it or to open its other lists.
        tab[0] = registrations();
        // Waiting for the last name means the list holds every registration made above before row
        // 0 is tapped.
        waitForText(tab[0], names[names.length - 1]);
        tapRow(tab[0], 0);
        return next(tab[0]);
    }

    @Test
    public void checkInShowsInTheListsOfCheckedIn() throws Exception {
        EventTabActivity[] tab = new EventTabActivity[1];
        Activity card = card(tab, "郭靖", "黄蓉");
        tap(card, R.id.tv_chkin);
        waitFor(() -> text(card, R.id.tv_chkin).equals("已签到"));
        ((RegisterInfoActivity) card).mTopView.mLeftView.performClick();
        // Once the card is left, the tab's list must show the check-in as 已签到.
        back(tab[0], card);
        waitForText(tab[0], "已签到");

        tap(tab[0], R.id.tab_0);
        // tab_0 and then ll_sign_in open the checked-in list. Only 黄蓉, whose card was checked in,
        // belongs there, so the count is 1.
        tap(tab[0], R.id.ll_sign_in);
        Activity signedIn = next(tab[0]);
        waitFor(() -> text(signedIn, R.id.tv_total_count).equals("已签到1个"));
        waitForText(signedIn, "黄蓉");
        // From the checked-in list, tv_export_task opens the not-checked-in list, where 郭靖 is the
        // one left.
        tap(signedIn, R.id.tv_export_task);
        Activity notYet = next(signedIn);
        waitFor(() -> text(notYet, R.id.tv_total_count).equals("未签到列表1个"));
        waitForText(notYet, "郭靖");
    }

    @Test
    public void printingNeedsAChosenPrinter() throws Exception {
        Activity card = card(new EventTabActivity[1], "杨康");
        // No printer is stored in preferences at this point, so the print tap ends in this toast.
        tap(card, R.id.tv_print);
        assertEquals("请先在\"管理\"中设置远程连接的打印机!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printedBadgeShowsInTheBadgeList() throws Exception {
        // Stores a printer as JSON, with id 501 and sn P001, under the preference key that the
        // print button needs set.
        Preferences.getInstance().putString("huieke_printer", "{\"id\":501,\"sn\":\"P001\"}");
        EventTabActivity[] tab = new EventTabActivity[1];
        Activity card = card(tab, "穆念慈");
        tap(card, R.id.tv_print);
        waitFor(() -> "打印机正在打印中, 请稍候...".equals(ShadowToast.getTextOfLatestToast()));
        tap(tab[0], R.id.tab_0);
        tap(tab[0], R.id.ll_total_badge);
        Activity badges = next(tab[0]);
        waitFor(() -> text(badges, R.id.tv_total_count).equals("已制证1个"));
        // The screen count is not enough: the server's admission listing for the event must also
        // mark the first admission's badge as 1.
        assertEquals(1, call("GET", "/v1/admission/listing", "eventid", event).getAsJsonArray("list").get(0).getAsJsonObject().get("badge").getAsInt());
        // Clears the printer again so later tests start with none stored.
        Preferences.getInstance().putString("huieke_printer", null);
    }

    @Test
    public void notesAboutThePersonShow() throws Exception {
        signInToEvent();
        // The note is tied to the person through the uid in the registration that register
        // returns.
        call("POST", "/v1/notes", "type", 0, "summary", "已电话确认", "uid", register("一灯", "13900000033").get("uid").getAsString());
        EventTabActivity tab = registrations();
        waitForText(tab, "一灯");
        tapRow(tab, 0);
        Activity card = next(tab);
        waitForText(card, "已电话确认");
        assertEquals("(项目经理)", text(card, R.id.tv_source_title));
        ((RegisterInfoActivity) card).mTopView.mRightView.performClick();
        EditRegisterInfoActivity edit = (EditRegisterInfoActivity) next(card);
        // Saves the edit screen without changes, then checks that the note still shows on the card
        // afterwards.
        edit.mTopView.mRightView.performClick();
        waitFor(edit::isFinishing);
        back(card, edit);
        assertTrue(shows(card, "已电话确认"));

        // A note whose author and person are both gone still shows, with an empty name.
        RecyclerView notes = card.findViewById(R.id.rv_contact_record);
        ((BaseRecyclerViewAdapter<Note>) notes.getAdapter()).add(new Note());
        // Idling the main looper lets the RecyclerView lay out the added row before its children
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notes.getChildCount());
        assertEquals("", ((TextView) notes.getChildAt(1).findViewById(R.id.tv_target_name)).getText().toString());
    }

    @Test
    public void editedRegistrationComesBack() throws Exception {
        Activity card = card(new EventTabActivity[1], "欧阳锋");
        ((RegisterInfoActivity) card).mTopView.mRightView.performClick();
        EditRegisterInfoActivity edit = (EditRegisterInfoActivity) next(card);
        type(edit, R.id.et_company, "白驼山庄");
        edit.mTopView.mRightView.performClick();
        waitFor(edit::isFinishing);
        back(card, edit);
        assertEquals("白驼山庄", text(card, R.id.tv_company));
    }

    @Test
    public void invalidRegistrationIsDeleted() throws Exception {
        signInToEvent();
        // Status -1 is set on the server before the list loads. The card's delete must then
        // succeed, and the registered count must fall to 0.
        call("POST", "/v1/admission/person/" + id(register("梅超风", "13900000031")), "status", -1);
        EventTabActivity tab = registrations();
        waitForText(tab, "梅超风");
        tapRow(tab, 0);
        Activity card = next(tab);
        tap(card, R.id.tv_del);
        waitFor(card::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        back(tab, card);
        waitFor(() -> text(tab, R.id.tv_total_count).equals("已注册0个"));
    }

    @Test
    public void quickCardChecksInAndOpensThePrinters() throws Exception {
        signInToEvent();
        JsonObject admission = register("洪七公", "13900000032");
        // Only the side effect matters here, because the returned tab is not used and the dialog
        // below is built straight from an intent.
        registrations();
        // The extras carry the admission as JSON, a contact with paystatus 100, and a catalog
        // whose id is taken from the admission.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("admission", admission.toString())
                .putExtra("key_contact", "{\"paystatus\":100}").putExtra("catalog", "{\"id\":" + id(admission) + ",\"name\":\"嘉宾票\"}");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait for the name.
        Activity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        waitForText(dialog, "洪七公");
        tap(dialog, R.id.tv_chkin);
        waitFor(() -> text(dialog, R.id.tv_chkin).equals("已签到"));
        tap(dialog, R.id.tv_print);
        Activity printers = next(dialog);
        assertTrue(printers instanceof PrinterListActivity);
        // The printer list receives the person to print as a Serializable Person extra, and its
        // realname must be the registered one.
        assertEquals("洪七公", ((Person) printers.getIntent().getSerializableExtra("person")).realname);
    }
}
