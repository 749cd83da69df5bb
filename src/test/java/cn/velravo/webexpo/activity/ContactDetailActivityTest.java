/*
 * Exercises the customer card screen, using customers added through
 * PersonFragmentTest.addCustomer. The tests cover showing and copying the mobile number, opening
 * the website, editing through BusinessCardActivity, listing the customer's companies and removing
 * the friend. A screen started for a result is built separately here, so its result is fed back by
 * hand with receiveResult. One test builds an attendee straight from the server's listing JSON to
 * check the memo of a guest who registered on the share page.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.MyCompanyActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;

public class ContactDetailActivityTest extends AppTest {

    @Test
    public void customerCardIsShownCopiedAndEdited() throws Exception {
        Activity main = PersonFragmentTest.addCustomer("孙丽", "华夏银行");
        tap(main, R.id.root_container);
        Activity detail = next(main);
        assertEquals("客户信息", detail.getTitle().toString());
        assertEquals("13912345678", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
        // performLongClick returns true only if a listener consumed the long click, so this also
        // checks that one is set.
        assertTrue(detail.findViewById(R.id.ll_mobile_container).performLongClick());
        assertEquals("手机号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(detail, R.id.ll_website_container);
        // With no url on the customer the tap starts nothing; setting mPerson.url directly then
        // makes the same tap open that address.
        assertNull("no website, nothing to open", shadowOf(detail).getNextStartedActivity());
        ((ContactDetailActivity) detail).mPerson.url = "http://example.org/sunli";
        tap(detail, R.id.ll_website_container);
        assertEquals("http://example.org/sunli", shadowOf(detail).getNextStartedActivity().getDataString());

        ((PersonDetailActivity) detail).mTopView.mRightView.performClick();
        // The right button of the detail screen's top bar starts the edit screen with the title
        // extra 修改客户信息, and that intent is used to build BusinessCardActivity directly.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("修改客户信息", intent.getStringExtra("title"));
        Activity card = Robolectric.buildActivity(BusinessCardActivity.class, intent).setup().get();
        type(card, R.id.et_company, "华夏证券");
        ((BusinessCardActivity) card).mTopView.mRightView.performClick();
        waitFor(card::isFinishing);
        // The result is fed back with no data, so the new company name can only come from the
        // detail screen loading the customer again.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> "华夏证券".equals(((TextView) detail.findViewById(R.id.tv_company)).getText().toString()));

        tap(detail, R.id.ll_company_container);
        Activity companies = next(detail);
        assertTrue(companies instanceof MyCompanyActivity);
        assertEquals("孙丽的公司", companies.getTitle().toString());
        // The company list fills asynchronously, so the test waits for the edited name to show in
        // it.
        waitFor(() -> PersonFragmentTest.hasText(companies.findViewById(R.id.rv_company), "华夏证券"));
    }

    @Test
    public void pageRegistrantHasAnEmptyMemo() throws Exception {
        // A reader registers on the event's share page: the guest has no customer card behind it.
        signIn();
        // An event and a ticket are created first, because the share-page registration below needs
        // a ticket id.
        long event = call("POST", "/v1/event", "fullname", "秋季展").get("id").getAsLong();
        long ticket = call("POST", "/v1/ticket", "eventid", event, "name", "普通票").get("id").getAsLong();
        call("POST", "/event/item?id=" + event, "realname", "王芳", "cellphone", "13900000066", "ticketid", ticket);
        // The first attendee of the event's listing is passed as raw JSON text in the attendee
        // extra.
        String guest = call("GET", "/v1/attendee/listing", "eventid", event).getAsJsonArray("list").get(0).toString();
        Activity attendee = Robolectric.buildActivity(AttendeeDetailActivity.class, new Intent().putExtra("attendee", guest)).setup().get();
        tap(attendee, R.id.iv_edit_attendee);
        // The memo label keeps its trailing space even when there is no memo text.
        assertEquals("备注 ", text(next(attendee), R.id.tv_memo));
    }

    @Test
    public void deletingTheFriendEndsTheConversation() throws Exception {
        Activity main = PersonFragmentTest.addCustomer("周杰", "天成建设");
        tap(main, R.id.root_container);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity contact = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        ((ContactDetailActivity) contact).mTopView.mRightView.performClick();
        // The friend menu is a popup window. Its first child holds the confirmation text with the
        // name in quotes, and its second child confirms the deletion.
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("删除好友\"周杰\"", ((TextView) popup.getChildAt(0)).getText().toString());
        popup.getChildAt(1).performClick();
        waitFor(contact::isFinishing);
        assertEquals("您已成功取消好友", ShadowToast.getTextOfLatestToast());
        // The finished screen's result carries cancel_friend set to true.
        assertTrue(shadowOf(contact).getResultIntent().getBooleanExtra("cancel_friend", false));
    }
}
