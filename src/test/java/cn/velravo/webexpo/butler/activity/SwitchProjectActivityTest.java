/*
 * Checks that choosing a project on the switcher screen stores it and restarts the main screen
 * with it. The app key, the secret and the saved project id change, and the switcher finishes. The
 * restarted main screen is flagged as a restart, and its mine tab shows the new project's name.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.pattern.util.Preferences;
import android.support.design.widget.TabLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragmentTest;

import flavor.constants.Constants;

public class SwitchProjectActivityTest extends AppTest {

    /**
     * Clears the static project choice after each test, since it outlives the activities and would
     * otherwise carry into the next test.
     */
    @After
    public void forgetProject() {
        MainTabActivity.sSelectedProjectSocialId = null;
    }

    @Test
    public void pickedProjectIsStoredAndMainRestartsWithIt() throws Exception {
        Activity main = ButlerMineFragmentTest.openMine();
        tap(main, R.id.tv_project_switch);
        Activity switcher = next(main);
        ListView list = switcher.findViewById(R.id.lv_project);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Rows are built through the adapter rather than read from the list on screen. Only the
        // row whose project label matches is clicked, on its fl_root view.
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_project)).getText().toString().equals("维展展览有限公司")) {
                row.findViewById(R.id.fl_root).performClick();
            }
        }
        assertEquals("stubkey1002", Constants.APP_KEY);
        assertEquals("stubsecret1002", Constants.APP_SECRET);
        assertEquals("1002", Preferences.getInstance(AppTest.USER).getString("butler_current_project"));
        assertTrue(switcher.isFinishing());

        // Advances the main looper clock by 200 ms so work posted with a delay of up to that has
        // run before the restarted screen is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity restarted = next(switcher);
        assertTrue(restarted.getIntent().getBooleanExtra("restart", false));
        ((TabLayout) restarted.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("维展展览管家", text(restarted, R.id.tv_current_project));
    }
}
