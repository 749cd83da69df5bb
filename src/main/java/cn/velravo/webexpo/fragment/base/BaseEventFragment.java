package cn.velravo.webexpo.fragment.base;

import android.pattern.fragment.BaseListFragment;

/**
 * The base of the fragments that show one event.
 */
public class BaseEventFragment extends BaseListFragment {
}
