/*
 * Shows hotels in a RecyclerView, with the first slider picture, the name, the province and
 * district names, and the address. Tapping a row opens the room management screen for a result
 * with request code 100. It passes the hotel as JSON and the selection flag given to the
 * constructor.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.huiyike.activity.RoomManageActivity;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotelAdapter extends BaseRecyclerViewAdapter<Hotel> {

    private BaseActivity mActivity;
    /**
     * Fixed at construction and sent with every click under "isSelect".
     */
    private boolean isSelect = false;

    public HotelAdapter(BaseActivity activity, List<Hotel> list, boolean isSelect) {
        super(activity, list);
        mActivity = activity;
        this.isSelect = isSelect;
        setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                Hotel hotel = (Hotel) object;
                Bundle bundle = new Bundle();
                bundle.putString("title", "数据");
                bundle.putString("key_contact", new Gson().toJson(hotel));
                bundle.putBoolean("isSelect", isSelect);
                // Request code 100 is the code the calling activity's onActivityResult receives
                // when this screen returns.
                mActivity.startActivityForResult(RoomManageActivity.class, bundle, 100);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Hotel hotel = getItem(position);
        ImageView ivPicture = holder.get(R.id.iv_picture);
        TextView tvHotelName = holder.get(R.id.tv_hotel_name);
        TextView tvHotelProvince = holder.get(R.id.tv_hotel_province);
        TextView tvHotelAddress = holder.get(R.id.tv_hotel_address);
        // sliderurls must be non-null. Only the first image is loaded, and with none the image
        // view is cleared.
        if (hotel.sliderurls.size() > 0) {
            ImageLoader.getInstance().displayImage(hotel.sliderurls.get(0), ivPicture, ImageLoadOptions.getOptions());
        } else {
            // cancelDisplayTask stops a load still pending for this recycled ImageView, so an
            // earlier row's picture cannot arrive after the view is cleared.
            ImageLoader.getInstance().cancelDisplayTask(ivPicture);
            ivPicture.setImageDrawable(null);
        }
        tvHotelName.setText(hotel.name);
        // Province and district names are joined by a single space.
        tvHotelProvince.setText(hotel.pname + " " + hotel.adname);
        tvHotelAddress.setText(hotel.address);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_hotel_list, parent, false);
    }
}
