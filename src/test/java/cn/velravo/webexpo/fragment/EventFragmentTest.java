/*
 * Tests publishing an event from the events tab, and exposes steps other classes reuse.
 * fillAndPublish takes the publish form through its picture, times, place and summary, then
 * publishes. eventList and list return the tab's fragment and its RecyclerView, which
 * DashboardTest uses to open an event. The test publishes one event, refreshes the list, and
 * checks the count and the uploaded logo's address.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.PublishEventActivity;
import cn.velravo.webexpo.huiyike.activity.MapActivity;
import cn.velravo.webexpo.model.EventItem;

public class EventFragmentTest extends AppTest {

    @Test
    public void publishedEventShowsInMyEvents() throws Exception {
        Activity main = signIn();
        waitFor(() -> text(main, "会展产业大会") != null);
        assertTrue("a card shows its event's type", text(main, "系列活动").isShown());
        tap(main, R.id.tv_event_status);
        BaseActivity publish = (BaseActivity) next(main);
        assertTrue(publish instanceof PublishEventActivity);

        publish.mTopView.mRightView.performClick();
        // Publishing with an empty subject is refused with a toast before the form is filled.
        assertEquals("请输入活动主题", ShadowToast.getTextOfLatestToast());

        type(publish, R.id.et_event_subject, "春季发布会");
        fillAndPublish(publish, "春季新品发布");

        eventList(main).onRefresh();
        waitFor(() -> text(main, "春季发布会") != null);
        assertEquals("我的活动(2)", ((TextView) main.findViewById(R.id.tv_my_event)).getText().toString());
        // The new event is read at index 1 of the adapter's list, after the event already found on
        // sign-in. Its logo address must sit under the stub server's /files/ path.
        EventItem event = (EventItem) ((BaseRecyclerViewAdapter) list(main).getAdapter()).getList().get(1);
        assertTrue(event.logourl.startsWith(server.baseUrl() + "/files/"));
    }

    /** Picks a picture, the times and a place, types the summary and publishes. */
    public static void fillAndPublish(BaseActivity publish, String summary) throws Exception {
        picture("logo.png");
        tap(publish, R.id.iv_picture);
        pickPicture(publish);

        // Each time field opens two dialogs in a row, and both are confirmed with their preset
        // values.
        tap(publish, R.id.et_start_time);
        pressOk();
        pressOk();
        tap(publish, R.id.et_end_time);
        pressOk();
        pressOk();

        tap(publish, R.id.tv_location_select);
        BaseActivity map = (BaseActivity) next(publish);
        assertTrue(map instanceof MapActivity);
        EditText search = (EditText) map.findViewById(R.id.etLocation);
        search.setText("博览");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(map, "杭州国际博览中心") != null);
        ((View) text(map, "杭州国际博览中心").getParent()).performClick();
        // The row holding the matching text was clicked above; idling applies that pick before the
        // map screen is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        map.mTopView.mRightView.performClick();
        back(publish, map);
        // The location label joins the place name and its address with one space.
        assertEquals("杭州国际博览中心 浙江省杭州市萧山区奔竞大道353号", ((TextView) publish.findViewById(R.id.tv_location)).getText().toString());

        type(publish, R.id.et_event_summary, summary);
        publish.mTopView.mRightView.performClick();
        waitFor(publish::isFinishing);
        assertEquals("成功发布活动", ShadowToast.getTextOfLatestToast());
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after each press so that a dialog opened by the listener is the latest one for the
        // next press.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static EventFragment eventList(Activity main) {
        return (EventFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    public static RecyclerView list(Activity activity) {
        // Returns a RecyclerView from the view tree that has an adapter set; a list with no
        // adapter attached yet is passed over.
        return (RecyclerView) find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null);
    }
}
