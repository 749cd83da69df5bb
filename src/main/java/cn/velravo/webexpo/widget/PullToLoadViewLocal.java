package cn.velravo.webexpo.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list that is pulled down to refresh; the list screens find its RecyclerView and its
 * SwipeRefreshLayout and drive them.
 */
public class PullToLoadViewLocal extends FrameLayout {

    public PullToLoadViewLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(new RecyclerView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
