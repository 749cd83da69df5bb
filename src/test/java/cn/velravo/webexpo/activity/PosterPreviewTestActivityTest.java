/*
 * Covers the poster preview screen reached from a guest's page and from an exhibitor's page, each
 * through popup(3) on the top-bar menu and then the poster list. For a guest, the preview first
 * shows 张明 as the contact and then redraws for a customer picked through search; sharing sends a
 * PNG. For a company, the preview can be saved and shared as a JPG. Posters come from
 * PosterListActivityTest.addPoster, and the company test changes the poster's type on the server
 * first.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.pattern.BaseActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PosterListActivityTest;
import cn.velravo.webexpo.butler.fragment.PersonFragmentTest;
import cn.velravo.webexpo.huiyike.activity.RegistrationTest;

public class PosterPreviewTestActivityTest extends RegistrationTest {

    @Test
    public void guestPosterIsDrawnForAPickedCustomerAndShared() throws Exception {
        PersonFragmentTest.addCustomer("钱进", "红星电器");
        PosterListActivityTest.addPoster();
        // event is set to eventId before register, so the guest joins the same event the poster
        // was added to.
        event = eventId;
        register("吴军", "13700000000");
        Activity guest = AttendeeDetailActivityTest.openGuest();
        ((BaseActivity) guest).mTopView.mRightView.performClick();
        popup(3);
        Activity list = next(guest);
        Activity preview = PosterListActivityTest.open(list, PosterListActivityTest.grid(list, 1));
        ImageView poster = preview.findViewById(R.id.iv_background);
        waitFor(() -> poster.getDrawable() != null);
        assertEquals("张明", text(preview, R.id.tv_contact_name));
        // getQrUrl is called by reflection. The QR link must end with &orgid=1001, the
        // organization id that SignInActivityTest expects after sign-in.
        assertTrue(ReflectionHelpers.<String>callInstanceMethod(preview, "getQrUrl").endsWith("&orgid=1001"));

        // The first drawable is kept so the later wait can tell that picking a customer replaced
        // the image, not only the name.
        Drawable before = poster.getDrawable();
        tap(preview, R.id.iv_contact_avatar);
        Activity search = next(preview);
        type(search, R.id.search, "红星");
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search results arrive asynchronously; the first result row is tapped once it exists.
        waitFor(() -> search.findViewById(R.id.root_container) != null);
        tap(search, R.id.root_container);
        back(preview, search);
        ((CheckBox) preview.findViewById(R.id.check_contact)).setChecked(true);
        // The name and the drawable must both change, so this wait also covers the redraw after
        // the check box is set.
        waitFor(() -> "钱进".equals(text(preview, R.id.tv_contact_name)) && poster.getDrawable() != before);

        ((BaseActivity) preview).mTopView.mRightView.performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser intent does,
        // and its EXTRA_STREAM must name a .png file.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".png"));
    }

    @Test
    public void companyPosterIsSavedAndShared() throws Exception {
        PosterListActivityTest.grid(PosterListActivityTest.addPoster(), 1);
        long id = id(call("GET", "/v2/event/poster", "eventid", eventId).getAsJsonArray("list").get(0).getAsJsonObject());
        // The poster's type is set to 1016 on the server before the exhibitor page lists posters.
        call("POST", "/v1/event/poster/" + id, "type", 1016);
        Activity company = Robolectric.buildActivity(CompanyActivity.class, new Intent().putExtra("exhibitor", "{\"companyid\":88,\"company_zh\":{\"id\":88,\"fullname\":\"蓝海机械\"}}")).setup().get();
        ((BaseActivity) company).mTopView.mRightView.performClick();
        popup(3);
        Activity list = next(company);
        Activity preview = PosterListActivityTest.open(list, PosterListActivityTest.grid(list, 1));
        waitFor(() -> ((ImageView) preview.findViewById(R.id.iv_background)).getDrawable() != null);
        ((BaseActivity) preview).mTopView.mRightView.performClick();
        popup(0);
        // The save toast is checked right after popup(0), with no wait.
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        ((BaseActivity) preview).mTopView.mRightView.performClick();
        popup(1);
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The company poster is shared as a .jpg, unlike the guest poster's .png.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".jpg"));
    }
}
