/*
 * Both touch paths check one shared flag first, so switching it off stops the pager from
 * intercepting or handling any touch.
 */
package cn.velravo.webexpo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setTouchEnabled(false) is called.
     */
    private boolean mTouchEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is never reached, and returning false leaves the touches to the
        // child views.
        return mTouchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mTouchEnabled && super.onTouchEvent(ev);
    }
}
