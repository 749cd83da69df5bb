/*
 * Binds TeamMemberActivity's swipe list field to R.id.mSwipeListView in ButterKnife's Unbinder
 * style, searching the decor view when no source view is given. The lookup throws if the view is
 * missing or of another type. unbind clears the field and throws if called a second time.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.hwy.swipelistviewlibrary.widget.SwipeListView;

public class TeamMemberActivity_ViewBinding implements Unbinder {
    private TeamMemberActivity target;

    @UiThread
    public TeamMemberActivity_ViewBinding(TeamMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamMemberActivity_ViewBinding(TeamMemberActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mSwipeListView, "field 'mListView'", SwipeListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamMemberActivity target = this.target;
        // The target is set to null before the field is cleared, which is what makes a second call
        // fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
