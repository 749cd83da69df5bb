/*
 * Finds the activity's three view fields by id in a view tree, assigns them, and clears them again
 * in unbind.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RoomStatisticsActivity_ViewBinding implements Unbinder {
    private RoomStatisticsActivity target;

    @UiThread
    public RoomStatisticsActivity_ViewBinding(RoomStatisticsActivity target) {
        // Looks the views up from the window's decor view, which holds the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomStatisticsActivity_ViewBinding(RoomStatisticsActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type; the quoted field name labels
        // that error.
        target.tvAssigned = Utils.findRequiredViewAsType(source, R.id.tv_assigned, "field 'tvAssigned'", TextView.class);
        target.tvBeAssigned = Utils.findRequiredViewAsType(source, R.id.tv_be_assigned, "field 'tvBeAssigned'", TextView.class);
        target.rvRoomDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_room_details_list, "field 'rvRoomDetailsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomStatisticsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAssigned = null;
        target.tvBeAssigned = null;
        target.rvRoomDetailsList = null;
    }
}
