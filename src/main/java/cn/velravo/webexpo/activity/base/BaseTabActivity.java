package cn.velravo.webexpo.activity.base;

import android.support.v4.app.Fragment;

import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * The base of the tabbed screens: the fragment of each tab and the index of the one shown.
 */
public class BaseTabActivity extends WebExpoActivity {

    protected Fragment[] mFragments = new Fragment[3];
    protected int mCurrentTabIndex;
}
