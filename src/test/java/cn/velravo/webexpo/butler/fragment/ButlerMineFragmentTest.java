/*
 * Tests the mine tab of the main screen. openMine, also used by other test classes, signs in,
 * waits for the static profile and selects tab index 2. Each test then taps an entry, follows the
 * screen it opens with next and back, and checks what the tab shows afterwards. Together the tests
 * cover the profile and project labels, binding an account, picking a check-in point, picking a
 * schedule and its sessions, and a call made with a token the server does not know.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProfileActivity;
import cn.velravo.webexpo.activity.SignInActivity;

import network.user.util.NetworkConfig;

public class ButlerMineFragmentTest extends AppTest {

    /** Signs in, waits for the user's profile and opens the "我的" tab. */
    public static Activity openMine() throws Exception {
        Activity main = signIn();
        // The tab is selected only once the static profile has been set.
        waitFor(() -> MainTabActivity.sProfile != null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mineShowsProfileProjectAndTeamForAManager() throws Exception {
        Activity main = openMine();
        // The team member row is checked only after the static role reaches 100, the value this
        // test treats as a manager.
        waitFor(() -> MainTabActivity.sRole == 100);
        assertEquals("张明", text(main, R.id.name));
        assertEquals("维展会务管家", text(main, R.id.tv_current_project));
        assertEquals("1.0", text(main, R.id.tv_version));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_team_member).getVisibility());
        tap(main, R.id.my_profile);
        assertTrue(next(main) instanceof ProfileActivity);
    }

    @Test
    public void boundAccountShowsOnMine() throws Exception {
        Activity main = openMine();
        tap(main, R.id.tv_bind_webexpo_account);
        Activity bind = next(main);
        type(bind, R.id.et_account, "expo001");
        tap(bind, R.id.tv_submit);
        waitFor(bind::isFinishing);
        back(main, bind);
        assertEquals("expo001", text(main, R.id.tv_webexpo_account));
    }

    @Test
    public void pickedCheckpointShowsOnMine() throws Exception {
        Activity main = openMine();
        // A check-in point of the event Mine hands over (none chosen: -1), posted as PosterService.createCheckPoint does.
        boolean[] created = {false};
        com.loopj.android.http.RequestParams params = NetworkConfig.getSystemParams();
        params.put("eventid", -1);
        params.put("name", "东门");
        // The handler sets a one-slot array rather than a local flag, because a local captured by
        // an anonymous class must be effectively final.
        HttpRequest.post("/v1/", params, new HttpRequest.HttpResponseHandler(null, false) {
            public void onSuccess(JSONObject response) {
                created[0] = true;
            }
        });
        waitFor(() -> created[0]);
        tap(main, R.id.tv_checkpoint_switch);
        Activity picker = next(main);
        ListView list = picker.findViewById(R.id.lv_project);
        waitFor(() -> list.getAdapter() != null);
        // Clicks the first row by its position; no row view is passed.
        list.performItemClick(null, 0, 0);
        back(main, picker);
        assertEquals("东门", text(main, R.id.tv_current_checkpoint));
    }

    @Test
    public void pickedScheduleOpensItsSessions() throws Exception {
        Activity main = openMine();
        tap(main, R.id.tv_schedule_switch);
        Activity schedules = next(main);
        ListView list = schedules.findViewById(R.id.lv_project);
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        // Picking a schedule finishes the picker at once, and the sessions entry then lists that
        // schedule's sessions.
        assertTrue(schedules.isFinishing());
        tap(main, R.id.tv_subschedule_switch);
        ListView sessions = next(main).findViewById(R.id.lv_project);
        waitFor(() -> sessions.getAdapter() != null);
        assertEquals("主论坛", sessions.getAdapter().getItem(0));
    }

    @Test
    public void subScheduleNeedsASchedule() throws Exception {
        Activity main = openMine();
        // With no schedule picked yet, the sessions entry shows a toast instead of opening a
        // screen.
        tap(main, R.id.tv_subschedule_switch);
        assertEquals("请先选择日程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffCallWithAnUnknownTokenGoesBackToSignIn() throws Exception {
        Activity main = signIn();
        // Replaces the stored user with one whose token the server does not know. Selecting the
        // tab then makes main finish, with sign-in as the next started screen.
        Preferences.getInstance().putString("key_user", "{\"id\":1,\"token\":\"bogus\"}");
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(main::isFinishing);
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
