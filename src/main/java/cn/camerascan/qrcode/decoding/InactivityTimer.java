/*
 * Posts a delayed finish() of the activity on a shared main-thread Handler. Each onActivity call
 * cancels the pending post and schedules a new one, and shutdown cancels it outright. The
 * constructor starts the first countdown.
 */
package cn.camerascan.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Closes the scanning screen after five minutes without a scan. All timers of one screen share
 * one countdown.
 */
public class InactivityTimer {

    /**
     * Five minutes, which is 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    /**
     * All timers share this static Handler, and the activity serves as the token that groups each
     * screen's posts.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity mActivity;
    private final Runnable mFinisher;

    public InactivityTimer(final Activity activity) {
        mActivity = activity;
        mFinisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // Removing by token cancels every pending post for this activity, including those of other
        // timers on it, so only the new countdown remains.
        HANDLER.removeCallbacksAndMessages(mActivity);
        // uptimeMillis does not advance in deep sleep, so time asleep does not count toward the
        // delay.
        HANDLER.postAtTime(mFinisher, mActivity, SystemClock.uptimeMillis() + INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        HANDLER.removeCallbacksAndMessages(mActivity);
    }
}
