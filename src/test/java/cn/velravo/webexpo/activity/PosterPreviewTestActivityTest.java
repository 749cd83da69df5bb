package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.pattern.BaseActivity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PosterListActivity;
import cn.velravo.webexpo.butler.activity.PosterListActivityTest;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragmentTest;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;
import cn.velravo.webexpo.model.EventItem;

public class PosterPreviewTestActivityTest extends AppTest {

    @After
    public void leaveEvent() {
        MainTabActivity.sEvent = new EventItem();
    }

    /** Opens the event's posters for sharing and previews the first. */
    private static Activity preview() throws Exception {
        PosterListActivityTest.addPoster();
        Activity list = Robolectric.buildActivity(PosterListActivity.class,
                new Intent().putExtra("type", PosterListActivity.TYPE_SHARE_POSTER)).setup().get();
        Activity preview = PosterListActivityTest.open(list, PosterListActivityTest.grid(list, 1));
        ImageView poster = preview.findViewById(R.id.iv_background);
        waitFor(() -> poster.getDrawable() != null);
        return preview;
    }

    /** Taps the entry of the popup that the share button opens. */
    private static void share(Activity preview, String entry) {
        ((BaseActivity) preview).mTopView.mRightView.performClick();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void posterIsDrawnSavedAndShared() throws Exception {
        Activity preview = preview();
        assertEquals("张明", ((TextView) preview.findViewById(R.id.tv_contact_name)).getText().toString());
        share(preview, "保存图片");
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        share(preview, "微信");
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".jpg"));
    }

    @Test
    public void pickedCustomerBecomesThePublicContact() throws Exception {
        PersonFragmentTest.addCustomer("钱进", "红星电器");
        Activity preview = preview();
        tap(preview, R.id.iv_contact_avatar);
        Activity search = next(preview);
        type(search, R.id.search, "红星");
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.root_container) != null);
        tap(search, R.id.root_container);
        ButlerMineFragmentTest.returnResult(preview, search);
        ((CheckBox) preview.findViewById(R.id.check_contact)).setChecked(true);
        waitFor(() -> "钱进".equals(((TextView) preview.findViewById(R.id.tv_contact_name)).getText().toString()));
    }
}
