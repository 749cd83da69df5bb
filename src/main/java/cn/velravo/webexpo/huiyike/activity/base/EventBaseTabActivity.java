/*
 * Base for a screen with up to four bottom tabs, each showing one fragment in
 * R.id.fragment_container. A subclass fills mFragments before initFragments runs. initViews
 * collects the tab views, initTabs labels them and adds the fragments hidden, and onTabSelect
 * swaps which fragment is shown while tracking the current and previous index. Selecting tab 3
 * shows no fragment; it asks for camera permission and starts a QR scan once that is granted.
 * pushFragment and popupFragment lay one extra fragment over the current tab.
 */
package cn.velravo.webexpo.huiyike.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseRongIMActivity;
import cn.velravo.webexpo.model.AppExtData;
import cn.velravo.webexpo.util.Utils;

import com.mobitide.common.data.MGlobalContext;

import permissions.dispatcher.PermissionUtils;

public abstract class EventBaseTabActivity extends BaseRongIMActivity {
    protected static final int TAB_0 = 0;
    protected static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    protected static final int TAB_3 = 3;
    /**
     * Both constants are -1, meaning no tab has been selected yet; onTabSelect tests
     * against DEFAULT_TAB_INDEX.
     */
    protected static final int DEFAULT_TAB_INDEX = -1;
    protected static final int INVALID_TAB_INDEX = -1;
    /**
     * Indexed by tab position; the same index is used in mTabs, mFragments and mTabTexts, and
     * onTabSelect reads it back from each tab view's tag.
     */
    protected final int[] mTabIds = new int[]{R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3};

    protected TextView[] mTabs;
    public int mCurrentTabIndex = DEFAULT_TAB_INDEX;
    protected int mPreviousTabIndex = DEFAULT_TAB_INDEX;
    private int mNewIndex;

    protected Fragment[] mFragments;
    protected String[] mTabTexts;
    private boolean mHasFragmentsInited;
    /**
     * Only the most recently pushed fragment is tracked, so popupFragment removes just that one.
     */
    private Fragment mCurrentFragment;

    public AppExtData mAppInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getActionBar()) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    protected void initTabs() {
        // Tabs beyond the number of titles in this array are hidden, and their fragments are never
        // added.
        mTabTexts = getResources().getStringArray(R.array.event_tab_titles);
        // The tab fragments restored after a recreate are removed, so that only the new ones show.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                getSupportFragmentManager().beginTransaction().remove(restored).commitAllowingStateLoss();
            }
        }
        // mFragments needs an entry for each position below both mTabs.length and
        // mTabTexts.length. Each fragment is added and hidden in its own transaction; a failing
        // commit is ignored, which leaves that fragment unadded.
        for (int i = 0; i < mTabs.length; i++) {
            if (i < mTabTexts.length) {
                mTabs[i].setText(mTabTexts[i]);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                mTabs[i].setText(mTabTexts[i]);
                transaction.add(R.id.fragment_container, mFragments[i]);
                transaction.hide(mFragments[i]);
                try {
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            } else {
                mTabs[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Views are filled in mTabIds order, so mTabs[i] is the view for tab i; an id missing from
        // the layout leaves null in that slot.
        mTabs = new TextView[mTabIds.length];
        int count = 0;
        for (int id : mTabIds) {
            mTabs[count] = (TextView) findViewById(id);
            count++;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressWarnings("unused")
    public void initFragments() {
        // The flag keeps repeated calls from adding the fragments a second time; the first call
        // shows tab 0.
        if (!mHasFragmentsInited) {
            initTabs();
            onTabSelect(findViewById(mTabIds[0]));
            mHasFragmentsInited = true;
        }
    }

    @Override
    protected void initEvents() {
        initAppUpdate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null == item) {
            return false;
        }
        int id = item.getItemId();
        // Home is consumed with no action; onCreate also turns off the up arrow on the action bar.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onTabSelect(View view) {
        if (mCurrentTabIndex == TAB_3) {
            requestPermissions();
        }

        if (view == null || mFragments == null || this.mTabs == null || isFinishing() || isDestroyed()) {
            return;
        }
        // The tag must be a String holding a number, and any other tag throws. For example, tag
        // "2" gives index 2.
        mNewIndex = Integer.parseInt((String) view.getTag());

        // Tab 3 does not switch fragments here. It only asks for camera permission, and the QR
        // scan starts from the permission result, or at once below M.
        if (mNewIndex == TAB_3) {
            requestPermissions();

        } else {
            if (mCurrentTabIndex != mNewIndex) {
                mPreviousTabIndex = mCurrentTabIndex;
                mCurrentTabIndex = mNewIndex;

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // On the first selection the previous index is still -1, so nothing is hidden.
                // Moving from tab 0 to tab 1 hides fragment 0, shows fragment 1 and moves the
                // selected state to tab 1.
                if (mPreviousTabIndex != DEFAULT_TAB_INDEX) {
                    mTabs[mPreviousTabIndex].setSelected(false);
                    transaction.hide(mFragments[mPreviousTabIndex]);
                }
                transaction.show(mFragments[mCurrentTabIndex]);
                transaction.commitAllowingStateLoss();
                mTabs[mCurrentTabIndex].setSelected(true);

                // The title is taken from the tab's text, so mTabTexts must be longer than the
                // chosen index.
                if (mTabTexts != null && mTabTexts.length > 0) {
                    setTitle(mTabTexts[mCurrentTabIndex]);
                }
            }
        }
        LogUtil.d("BaseTabActivity#onTabSelect mCurrentTabIndex:" + mCurrentTabIndex + " mPreviousTabIndex:" + mPreviousTabIndex);
    }

    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Needs a selected tab, because this indexing throws while mCurrentTabIndex is still -1.
        // Unlike the tab transactions, commit() throws if the activity state has already been
        // saved.
        transaction.hide(mFragments[mCurrentTabIndex]);
        transaction.add(R.id.fragment_container, fragment);
        transaction.show(fragment);
        transaction.commit();
        mCurrentFragment = fragment;
    }

    public void popupFragment() {
        // The pushed fragment is removed and the tab fragment it hid is shown again.
        if (mCurrentFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mCurrentFragment);
        transaction.show(mFragments[mCurrentTabIndex]);
        transaction.commit();
        mCurrentFragment = null;
    }

    @Override
    public void showCustomToast(String message) {
        WebExpoApplication.showCustomToast(message);
    }

    @Override
    public void requestPermissions() {
        // Runtime permissions exist only from Android M; below that, the permission is granted at
        // install, so the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the camera permission is requested; request code 100 is the one
            // onRequestPermissionsResult checks.
            String[] params = new String[1];

            params[0] = "android.permission.CAMERA";

            for (String param : params) {
                ContextCompat.checkSelfPermission(MGlobalContext.getContext(), param);
            }
            requestPermissions(params, 100);
        } else {
            Utils.startQRScan(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }
        // The scan starts only when every entry in grantResults is a grant; a denial does nothing
        // further.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            Utils.startQRScan(this);
        }
    }

    private void initAppUpdate() {
    }
}
