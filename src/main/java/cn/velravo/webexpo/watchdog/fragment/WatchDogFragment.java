package cn.velravo.webexpo.watchdog.fragment;

import android.support.v4.app.Fragment;

/**
 * The gate guard's panel of the scanner; only its flavor shows it, and this build has no such
 * flavor, so the looked-up code is not searched for here.
 */
public class WatchDogFragment extends Fragment {

    public void searchQr(String qr) {
    }
}
