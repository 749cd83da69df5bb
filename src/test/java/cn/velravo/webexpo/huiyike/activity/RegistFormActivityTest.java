/*
 * Checks that the fields chosen for the registration form are kept after a save. It adds fields
 * from the option grid in a popup, saves through the top bar, then opens the form again and looks
 * for the saved fields.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;

public class RegistFormActivityTest extends DashboardTest {

    @Test
    public void chosenFieldsAreSavedAndReadBack() throws Exception {
        RegistFormActivity form = (RegistFormActivity) manage("报名表单");
        tapText(form, "+ 添加选项");
        // The option grid sits in the application's latest popup window, not among the activity's
        // own views, so it is reached through the shadow application.
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(3, null, grid).performClick();
        grid.getAdapter().getView(2, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        // Position 2 is tapped twice in all, at 26 and here, while positions 0, 3 and 1 are tapped
        // once each. The checks below expect 头像 hidden and 单位, Email and 职务 shown after these five
        // taps.
        grid.getAdapter().getView(2, null, grid).performClick();
        assertFalse(shows(form, "头像"));
        assertTrue(shows(form, "单位") && shows(form, "Email") && shows(form, "职务"));
        form.mTopView.mRightView.performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // The form is opened again as a fresh activity, so the fields it shows come from what the
        // save stored. It waits for 邮箱 before checking 单位.
        Activity again = manage("报名表单");
        waitFor(() -> shows(again, "邮箱"));
        assertTrue(shows(again, "单位"));
    }
}
