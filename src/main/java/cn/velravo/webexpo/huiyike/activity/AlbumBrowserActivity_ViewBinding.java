/*
 * Attaches the pager field of an AlbumBrowserActivity to the view with id pagerview, searching the
 * whole window by default, and clears the field on unbind. A missing view, or one that is not a
 * CustomViewPager, fails the lookup. A second unbind throws because the held activity is nulled
 * first.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.CustomViewPager;

public class AlbumBrowserActivity_ViewBinding implements Unbinder {
    private AlbumBrowserActivity target;

    @UiThread
    public AlbumBrowserActivity_ViewBinding(AlbumBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumBrowserActivity_ViewBinding(AlbumBrowserActivity target, View source) {
        this.target = target;

        target.mSvpPager = Utils.findRequiredViewAsType(source, R.id.pagerview, "field 'mSvpPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvpPager = null;
    }
}
