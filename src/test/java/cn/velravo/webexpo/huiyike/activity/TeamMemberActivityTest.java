/*
 * Tests the team members screen reached from the mine tab: adding a new account with a role,
 * giving an existing account a role, and removing a member. Accounts are found through the search
 * screen, which starts the add-staff screen. The role is then chosen in a popup that is reached
 * through the window manager.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.pattern.BaseActivity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragmentTest;

public class TeamMemberActivityTest extends AppTest {

    private static Activity openTeam() throws Exception {
        Activity main = ButlerMineFragmentTest.openMine();
        tap(main, R.id.team_member);
        return next(main);
    }

    private static ListView list(Activity team, int count) {
        ListView list = team.findViewById(R.id.mSwipeListView);
        // The list is filled after loading, so this waits both for an adapter to exist and for it
        // to hold the expected row count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The row's name and role label. */
    private static String row(ListView list, int position) {
        // Asks the adapter for a new row view, with none to reuse, so the row is read without the
        // list having laid it out.
        View row = list.getAdapter().getView(position, null, list);
        // Gives the name and role joined by a space, for example "李华 员工".
        return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_source)).getText();
    }

    /** Searches a phone number and returns the screen that opens for it. */
    private static Activity search(Activity team, String phone) throws Exception {
        ((BaseActivity) team).mTopView.mRightView.performClick();
        Activity search = next(team);
        type(search, R.id.search, phone);
        ((TextView) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the search has started another screen; the caller then takes that screen
        // with next.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return search;
    }

    /** Picks a role in the role list that AddStaffActivity pops up. */
    private static void pickRole(Activity add, String role) {
        tap(add, R.id.ll_auth_container);
        // The role popup is not a child of the activity's views. Its root view is found by
        // reflecting on the window manager's private list of views, whose last entry is the one
        // added most recently.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ArrayList<View> found = new ArrayList<>();
        // Precondition: the role's text must appear in that window, or found stays empty.
        windows.get(windows.size() - 1).findViewsWithText(found, role, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void newAccountJoinsWithItsRoleAndCanBeRemoved() throws Exception {
        Activity team = openTeam();
        // The team holds one member before any is added.
        list(team, 1);

        Activity search = search(team, "13900000001");
        Activity add = next(search);
        // The number 13900000001 has no account yet, and the add screen shows a password field for
        // it.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_password).getVisibility());
        type(add, R.id.et_name, "李华");
        type(add, R.id.et_company, "维展会务");
        type(add, R.id.et_title, "销售");
        type(add, R.id.et_password, "654321");
        pickRole(add, "员工");
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The search screen is finished by hand before going back to the team list.
        search.finish();
        back(team, search);
        // Now two members, with the new one in row 1.
        ListView list = list(team, 2);
        assertEquals("李华 员工", row(list, 1));

        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_remove).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter drops the removed row, leaving one member.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void existingAccountGetsTheChosenRole() throws Exception {
        Activity team = openTeam();
        // USER already has an account, so the add screen fills in its name 張明 after loading, and
        // the test waits for that.
        Activity search = search(team, USER);
        Activity add = next(search);
        waitFor(() -> "张明".equals(((TextView) add.findViewById(R.id.et_name)).getText().toString()));
        pickRole(add, "员工");
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        search.finish();
        back(team, search);
        // The existing account gets the role without a new row being added: there is still one
        // row, now reading 张明 员工.
        waitFor(() -> row(list(team, 1), 0).equals("张明 员工"));
    }
}
