/*
 * Checks the exhibitor screen built from an exhibitor JSON extra, and the error path when only a
 * company id is given. The first test waits for MainTabActivity.sProfile because the favourite
 * flag lives in Preferences named by that profile's id, under the company id as key. The second
 * test waits for the server's message to appear as a toast.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.pattern.util.Preferences;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;

public class CompanyActivityTest extends AppTest {

    /**
     * Company id 88 is used three ways: as the company shown, as the products intent's company_id
     * and as the favourite key. The booth field lists two booths, and A2 is expected in the first
     * booth-number view.
     */
    private static final String EXHIBITOR = "{\"companyid\":88,\"boothid\":\"A1,A2\",\"company_zh\":{\"id\":88,\"fullname\":\"蓝海机械\",\"address\":\"滨江路1号\",\"telephone\":\"0571-1234\"}}";

    @Test
    public void exhibitorPageMenuAndFavourite() throws Exception {
        signIn();
        waitFor(() -> MainTabActivity.sProfile != null);
        Activity company = Robolectric.buildActivity(CompanyActivity.class, new Intent().putExtra("exhibitor", EXHIBITOR)).setup().get();
        assertEquals("展商信息", company.getTitle().toString());
        assertEquals("蓝海机械", ((TextView) company.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("A2", ((TextView) company.findViewById(R.id.tv_booth_no_1)).getText().toString());
        ((CompanyActivity) company).mTopView.mRightView.performClick();
        // popup(1) is expected to start ProductActivity for company 88.
        popup(1);
        Intent products = shadowOf(company).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(88, products.getLongExtra("company_id", 0));

        tap(company, R.id.iv_favorite);
        // Each tap on the favourite toggles the stored flag, first to true and then back to false,
        // so the two waits check both directions.
        waitFor(() -> Preferences.getInstance("" + MainTabActivity.sProfile.id).getBoolean("88"));
        tap(company, R.id.iv_favorite);
        waitFor(() -> !Preferences.getInstance("" + MainTabActivity.sProfile.id).getBoolean("88"));
    }

    @Test
    public void unknownCompanyShowsTheServersMessage() throws Exception {
        signIn();
        // Only a Long companyid of 404 is passed, with no exhibitor JSON, so the screen must load
        // the company and show the server's not-found message.
        Robolectric.buildActivity(CompanyActivity.class, new Intent().putExtra("companyid", 404L)).setup();
        waitFor(() -> "没有找到该企业".equals(ShadowToast.getTextOfLatestToast()));
    }
}
