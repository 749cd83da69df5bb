package cn.velravo.webexpo.fragment;

import android.support.v4.app.Fragment;

/**
 * The event's fourth tab, which starts a QR scan instead of showing a page.
 */
public class SubjectFragment extends Fragment {
}
