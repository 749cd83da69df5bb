package cn.velravo.webexpo.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container around a list.
 */
public class PullToLoadViewLocal extends SwipeRefreshLayout {

    public PullToLoadViewLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
