package cn.velravo.webexpo.huiyike.fragment;

import android.support.v4.app.Fragment;

/**
 * The overview tab of a questionnaire; the present code declares it and never creates one.
 */
public class GeneralFragment extends Fragment {
}
