/*
 * Connects the view fields of an AddRoomActivity to views in its layout, and later detaches them.
 * The one-argument constructor uses the activity window's decor view as the search root and hands
 * off to the two-argument constructor. That constructor looks up each view by resource id and
 * casts it to the field's type. A missing id or a view of the wrong class makes the lookup fail,
 * and the error names the quoted field. unbind may run once per binding: it clears the held
 * activity before anything else, so a second call throws, and then it nulls every bound field.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. It becomes null once unbind has run, and that
     * null is how a repeated unbind is detected.
     */
    private AddRoomActivity target;

    @UiThread
    public AddRoomActivity_ViewBinding(AddRoomActivity target) {
        // Searching from the decor view lets a lookup find any view in the whole window, not only
        // a sub-tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRoomActivity_ViewBinding(AddRoomActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id. The quoted text is used only in the failure
        // message when the id is absent or the view is not of the given class.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        target.llRoomTopic = Utils.findRequiredViewAsType(source, R.id.ll_room_topic, "field 'llRoomTopic'", LinearLayout.class);
        target.tvRoomTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_topic_title, "field 'tvRoomTopicTitle'", TextView.class);
        target.tvRoomTopic = Utils.findRequiredViewAsType(source, R.id.tv_room_topic, "field 'tvRoomTopic'", TextView.class);
        target.llRoomMeal = Utils.findRequiredViewAsType(source, R.id.ll_room_meal, "field 'llRoomMeal'", LinearLayout.class);
        target.tvRoomMeal = Utils.findRequiredViewAsType(source, R.id.tv_room_meal, "field 'tvRoomMeal'", TextView.class);
        target.llRoomArea = Utils.findRequiredViewAsType(source, R.id.ll_room_area, "field 'llRoomArea'", LinearLayout.class);
        target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
        target.llRoomBed = Utils.findRequiredViewAsType(source, R.id.ll_room_bed, "field 'llRoomBed'", LinearLayout.class);
        target.tvRoomBedTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_bed_title, "field 'tvRoomBedTitle'", TextView.class);
        target.tvRoomBed = Utils.findRequiredViewAsType(source, R.id.tv_room_bed, "field 'tvRoomBed'", TextView.class);
        target.llRoomNetwork = Utils.findRequiredViewAsType(source, R.id.ll_room_network, "field 'llRoomNetwork'", LinearLayout.class);
        target.tvRoomNetwork = Utils.findRequiredViewAsType(source, R.id.tv_room_network, "field 'tvRoomNetwork'", TextView.class);
        target.llRoomFloor = Utils.findRequiredViewAsType(source, R.id.ll_room_floor, "field 'llRoomFloor'", LinearLayout.class);
        target.tvRoomFloor = Utils.findRequiredViewAsType(source, R.id.tv_room_floor, "field 'tvRoomFloor'", TextView.class);
        target.llRoomPrice = Utils.findRequiredViewAsType(source, R.id.ll_room_price, "field 'llRoomPrice'", LinearLayout.class);
        target.tvRoomPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_price_title, "field 'tvRoomPriceTitle'", TextView.class);
        target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
        target.llRoomStock = Utils.findRequiredViewAsType(source, R.id.ll_room_stock, "field 'llRoomStock'", LinearLayout.class);
        target.tvRoomStock = Utils.findRequiredViewAsType(source, R.id.tv_room_stock, "field 'tvRoomStock'", TextView.class);
        // The facilities list, its divider and the add-facilities label are bound like the rest.
        // All 24 lookups here are required ones, so any missing view stops the binding.
        target.rvHotelFacilities = Utils.findRequiredViewAsType(source, R.id.rv_hotel_facilities, "field 'rvHotelFacilities'", RecyclerView.class);
        target.ivHotelFacilitiesLine = Utils.findRequiredViewAsType(source, R.id.iv_hotel_facilities_line, "field 'ivHotelFacilitiesLine'", ImageView.class);
        target.tvAddFacilities = Utils.findRequiredViewAsType(source, R.id.tv_add_facilities, "field 'tvAddFacilities'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy before clearing the field, so the view fields below can still be
        // nulled through it.
        AddRoomActivity target = this.target;
        // Reaching here with null means unbind was already called on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views, so the old view
        // hierarchy is not kept reachable through it.
        target.rvPhoto = null;
        target.ivCamera = null;
        target.llRoomTopic = null;
        target.tvRoomTopicTitle = null;
        target.tvRoomTopic = null;
        target.llRoomMeal = null;
        target.tvRoomMeal = null;
        target.llRoomArea = null;
        target.tvRoomArea = null;
        target.llRoomBed = null;
        target.tvRoomBedTitle = null;
        target.tvRoomBed = null;
        target.llRoomNetwork = null;
        target.tvRoomNetwork = null;
        target.llRoomFloor = null;
        target.tvRoomFloor = null;
        target.llRoomPrice = null;
        target.tvRoomPriceTitle = null;
        target.tvRoomPrice = null;
        target.llRoomStock = null;
        target.tvRoomStock = null;
        target.rvHotelFacilities = null;
        target.ivHotelFacilitiesLine = null;
        target.tvAddFacilities = null;
    }
}
