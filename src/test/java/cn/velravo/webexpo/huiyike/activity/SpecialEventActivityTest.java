/*
 * Covers the multi-session event screen reached from the signed-in account's events. It tests
 * session rows opening their dashboard, editing through the publish screen, and sharing a
 * personalised short link and QR code. It also tests listing the readers of the shared page with
 * their share chain. Each test signs in again and finds the event by its name prefix, and rowOf
 * climbs from a found text to the clickable row that holds it.
 */
package cn.velravo.webexpo.huiyike.activity;

import static cn.velravo.webexpo.fragment.EventFragmentTest.fillAndPublish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.pattern.BaseActivity;
import android.pattern.util.Utility;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.PublishEventActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;

public class SpecialEventActivityTest extends AppTest {

    /** Signs in and opens the seeded multi-session event from my events. */
    private static Activity openSpecialEvent() throws Exception {
        Activity main = signIn();
        // The event's name starts so also after editingChangesTheEvent renamed it.
        java.util.function.Supplier<View> name = () -> find(main.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("会展产业大会"));
        // Waits because the events list fills after sign-in. The supplier runs the search again on
        // each check, since the view may not exist yet.
        waitFor(() -> name.get() != null);
        // The text view is not what gets clicked; its ancestor with id root is.
        rowOf(name.get(), R.id.root).performClick();
        Activity special = next(main);
        assertTrue(special instanceof SpecialEventActivity);
        return special;
    }

    private static View rowOf(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        return view;
    }

    private static Activity openGrid(Activity special, String item) throws Exception {
        // A grid entry is found by its label and clicked through the ll_root_container that holds
        // it.
        rowOf(text(special, item), R.id.ll_root_container).performClick();
        return next(special);
    }

    @Test
    public void sessionsShowTheirCountsAndOpenTheirDashboard() throws Exception {
        Activity special = openSpecialEvent();
        waitFor(() -> text(special, "主论坛") != null);
        // Also waits for the session's register count of 0, so the row has finished loading before
        // it is tapped.
        waitFor(() -> "0".equals(((TextView) special.findViewById(R.id.total_register)).getText().toString()));
        rowOf(text(special, "主论坛"), R.id.ll_event_container).performClick();
        Activity dashboard = next(special);
        assertEquals(EventTabActivity.class, dashboard.getClass());
        // The dashboard keeps the chosen event in the static EventTabActivity.mEvent, which must
        // now be the session, not the parent event.
        assertEquals("主论坛", EventTabActivity.mEvent.fullname);
    }

    @Test
    public void editingChangesTheEvent() throws Exception {
        Activity special = openSpecialEvent();
        BaseActivity publish = (BaseActivity) openGrid(special, "编辑活动");
        assertTrue(publish instanceof PublishEventActivity);
        assertTrue(((EditText) publish.findViewById(R.id.et_event_subject)).getText().toString().startsWith("会展产业大会"));
        type(publish, R.id.et_event_subject, "会展产业大会2031");
        fillAndPublish(publish, "两天两场");

        // Signing in again reloads the events list, which must show the new name.
        Activity main = signIn();
        waitFor(() -> text(main, "会展产业大会2031") != null);
    }

    @Test
    public void shareCopiesAShortLinkOfTheEventPage() throws Exception {
        Activity share = openGrid(openSpecialEvent(), "二维码");
        // The share screen starts with a QR image and with 张明 as the contact on the card.
        assertNotNull(((ImageView) share.findViewById(R.id.iv_qr_code)).getDrawable());
        assertEquals("张明", ((TextView) share.findViewById(R.id.tv_contact_name)).getText().toString());

        tap(share, R.id.ll_share_link);
        waitFor(() -> "已复制到剪贴板".equals(ShadowToast.getTextOfLatestToast()));
        // The short link is read back from the clipboard once the copy toast has appeared.
        String shortLink = Utility.paste(share);
        assertTrue(shortLink.startsWith(server.baseUrl() + "/s/"));
        // Following the short link must reach event page 2001 with u=u1, the value used while 张明
        // is the contact.
        assertTrue(get(shortLink).contains(server.baseUrl() + "/event/item?id=2001&u=u1"));

        tap(share, R.id.ll_share_download);
        assertEquals("图片下载成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareIsPersonalisedToAPickedCustomer() throws Exception {
        // Adds a customer first, so the search below can find him by his company 红星电器.
        PersonFragmentTest.addCustomer("钱进", "红星电器");
        Activity share = openGrid(openSpecialEvent(), "二维码");
        tap(share, R.id.iv_contact_avatar);
        Activity search = next(share);
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.search, "红星");
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.root_container) != null);
        tap(search, R.id.root_container);
        // The picked result is handed back to the share screen by hand, with RESULT_OK.
        shadowOf(share).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("钱进", ((TextView) share.findViewById(R.id.tv_contact_name)).getText().toString());

        // Reads the customer's qr value from the server's person search. Once he is picked, the
        // shared link must carry that value as u in place of u1.
        String qr = call("GET", "/v1/search/person", "word", "钱进").getAsJsonArray("list").get(0).getAsJsonObject().get("qr").getAsString();
        tap(share, R.id.ll_share_link);
        waitFor(() -> "已复制到剪贴板".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get(Utility.paste(share)).contains(server.baseUrl() + "/event/item?id=2001&u=" + qr));
    }

    @Test
    public void readersOfTheSharedPageAreListedWithTheirShareChain() throws Exception {
        get(server.baseUrl() + "/event/item?id=2001&u=u1&openid=a&nickname=" + URLEncoder.encode("阿明", "UTF-8"));
        get(server.baseUrl() + "/event/item?id=2001&u=wxa&openid=b&cellphone=13900000000&nickname=" + URLEncoder.encode("小李", "UTF-8"));
        // The two page visits above come before the list opens. 阿明 comes through u=u1 with no
        // cellphone, and 小李 through u=wxa with one. The nicknames are URL-encoded because they go
        // into a query string.
        Activity business = openGrid(openSpecialEvent(), "潜在客户");
        waitFor(() -> text(business, "小李") != null);
        // Both visits count as today's and in the total, giving 2 and 2.
        assertEquals("2", ((TextView) business.findViewById(R.id.tv_today_scan)).getText().toString());
        assertEquals("2", ((TextView) business.findViewById(R.id.tv_total_scan)).getText().toString());
        View reader = rowOf(text(business, "小李"), R.id.ll_root_container);
        // 小李 is shown at depth 2级.
        assertEquals("2级", ((TextView) reader.findViewById(R.id.tv_depth)).getText().toString());

        reader.findViewById(R.id.tv_depth_source).performClick();
        Activity chain = next(business);
        // The chain for 小李 runs from 张明 | 13800000000 through 阿明 to 小李.
        assertNotNull(text(chain, "张明 | 13800000000"));
        assertNotNull(text(chain, "阿明"));
        rowOf(text(chain, "小李"), R.id.ll_root_container).performClick();
        // Tapping a row in the chain copies that reader's nickname to the clipboard.
        assertEquals("小李", Utility.paste(chain));

        rowOf(text(business, "阿明"), R.id.ll_root_container).performClick();
        // 阿明's row, whose visit carried no cellphone, starts no screen, while 小李's row opens the
        // person's detail screen.
        assertNull(shadowOf(business).getNextStartedActivity());
        reader.performClick();
        assertEquals(PersonDetailActivity.class, next(business).getClass());
    }
}
