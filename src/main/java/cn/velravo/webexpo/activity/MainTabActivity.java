/*
 * The screen after sign-in: three tabs whose fragments swap into tab_content. It also holds static
 * session state that other screens read, such as the signed-in person, the current event, the
 * local projects and the selected project. onCreate restores the selected project from per-user
 * preferences, applies that project's key to Constants.APP_KEY, and asks for the user's staff role
 * in the background.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragment;
import cn.velravo.webexpo.butler.fragment.PersonFragment;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.fragment.EventFragment;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.model.AppExtData;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.baidu.location.BDLocation;

import flavor.constants.Constants;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import network.user.model.Person;

import org.json.JSONObject;

/**
 * The hub after sign-in: its tabs, and the session state the other screens read.
 */
public class MainTabActivity extends WebExpoActivity {

    /**
     * Set in onCreate and cleared in onDestroy only by the same instance.
     */
    public static MainTabActivity sInstance;
    public static Person sProfile;
    /**
     * Starts as an empty EventItem rather than null, so sEvent.id can be read before any event is
     * chosen.
     */
    public static EventItem sEvent = new EventItem();
    public static int sRole;
    public static List<ProjectLocal> sLocalProjects;
    /**
     * A ConcurrentHashMap, so it can be read and written from several threads without extra
     * locking.
     */
    public static Map<String, Organization> sOrganizationHashMap = new ConcurrentHashMap<>();
    /**
     * Null until onCreate loads it from preferences or a project is chosen.
     */
    public static String sSelectedProjectSocialId;

    public AppExtData mAppInfo;
    public boolean mIsSuperManager;
    public BDLocation mLocation;

    private final String[] mTabTitles = {"\u6d3b\u52a8", "\u5ba2\u6237", "\u6211\u7684"};
    /**
     * One slot per title, so indices 0 to 2 match the tab positions.
     */
    private final Fragment[] mFragments = new Fragment[mTabTitles.length];

    /**
     * The project chosen in SwitchProjectActivity, or the first one of the app.
     */
    public static ProjectLocal getCurrentProject() {
        // There is no project when the list is null or empty.
        if (sLocalProjects == null || sLocalProjects.isEmpty()) {
            return null;
        }
        for (ProjectLocal project : sLocalProjects) {
            // TextUtils.equals counts two nulls as equal, so with no selection a project whose
            // social_id is null would match.
            if (TextUtils.equals(project.social_id, sSelectedProjectSocialId)) {
                return project;
            }
        }
        // When nothing matches, the first project is used.
        return sLocalProjects.get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        // The selection is reloaded on an explicit restart or when none is held yet; otherwise the
        // in-memory choice is kept.
        if (getIntent().getBooleanExtra("restart", false) || sSelectedProjectSocialId == null) {
            sSelectedProjectSocialId = Preferences.getInstance(Utils.getUserName()).getString("butler_current_project");
        }
        ProjectLocal project = getCurrentProject();
        if (project != null) {
            // The chosen project's key becomes the app-wide APP_KEY; with no project, the previous
            // value stays.
            Constants.APP_KEY = project.key;
        }
        mFragments[0] = EventFragment.newInstance(0);
        mFragments[1] = new PersonFragment();
        mFragments[2] = new ButlerMineFragment();
        new PersonController(this, null).getPersonProfile(false);
        setContentView(R.layout.activity_main_tab);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (String title : mTabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is added after the tabs exist, so the first tab is shown directly by
        // showTab(0) below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
        getStaff();
    }

    /**
     * The signed-in user's staff record: whether the user manages the organisation (role 100).
     */
    private void getStaff() {
        HttpRequest.get(HttpConfig.API_STAFF, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(MainTabActivity.this, response)) {
                    // Role 100 marks a super manager; a failed or unsuccessful reply leaves the
                    // flag at its default false.
                    mIsSuperManager = response.optInt("role") == 100;
                }
            }
        });
    }

    private void showTab(int position) {
        setTitle(mTabTitles[position]);
        Fragment fragment = mFragments[position];
        // Only a non-null fragment replaces the current one in tab_content.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.tab_content, fragment).commit();
        }
    }

    @Override
    public void requestPermissions() {
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only when it still points here, so a newer instance that has
        // already replaced it is kept.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
