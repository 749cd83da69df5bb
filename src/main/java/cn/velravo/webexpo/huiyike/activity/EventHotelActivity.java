/*
 * Shows the hotels linked to the event held in EventTabActivity.mEvent as a vertical RecyclerView
 * list. The Retrofit service is created in the constructor, and initViews builds the adapter,
 * wires item clicks and starts the first fetch. The fetch callback merges results into the
 * adapter. Returning successfully from HotelListActivity, opened from tv_select_hotel with request
 * code 100, runs the fetch again. Tapping a hotel opens RoomManageActivity with that hotel
 * serialized as JSON.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventHotelActivity extends WebExpoActivity {
	private BaseRecyclerViewAdapter<Hotel> mAdapter;
	@BindView(R.id.rv_event_hotel)
	RecyclerView rv_EventHotel;
	private HotelService mHotelService;
	public EventHotelActivity() {
		// Uses the application-wide static Retrofit instance, so it must already be set when this
		// activity is instantiated.
		mHotelService = (HotelService) WebExpoApplication.retrofit.create(HotelService.class);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_event_hotel);
	}
	@Override
	protected void initViews() {
		super.initViews();
		mTopView.setLeftText("活动管理");
		mTopView.setLeftEnabled(true);

		setTitle("活动酒店");
		// The adapter starts with an empty list and is filled only by getEventHotelList.
		mAdapter = new BaseRecyclerViewAdapter<Hotel>(this, new ArrayList()) {
			@Override public void bindView(RecyclerViewHolder holder, int position) {
				Hotel hotel = getItem(position);
				ImageView iv_image = holder.get(R.id.iv_picture);
				TextView tv_hotel_name = holder.get(R.id.tv_hotel_name);
				TextView tv_hotel_province = holder.get(R.id.tv_hotel_province);
				TextView tv_hotel_address = holder.get(R.id.tv_hotel_address);
				// Only the first slider URL is shown. With no URLs, the image view is cleared.
				if (hotel.sliderurls.size() > 0) {
					ImageLoader.getInstance()
						.displayImage(hotel.sliderurls.get(0), iv_image, ImageLoadOptions.getOptions());
				} else {
					ImageLoader.getInstance().cancelDisplayTask(iv_image);
					iv_image.setImageDrawable(null);
				}
				tv_hotel_name.setText(hotel.name);
				tv_hotel_province.setText(hotel.pname + " " + hotel.adname);
				tv_hotel_address.setText(hotel.address);
			}
			@Override public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_hotel_list, parent, false);
			}
		};
		// The clicked item's value is cast to Hotel and passed on as Gson JSON under
		// "key_contact", together with a fixed title.
		mAdapter.setOnInViewClickListener(R.id.ll_root_container,
			new BaseRecyclerViewAdapter.OnInternalClickListener() {
				@Override public void onClick(View v, View parentView, Integer position, Object values) {
					Hotel hotel = (Hotel) values;
					Bundle bundle = new Bundle();
					bundle.putString("title", "活动酒店");
					bundle.putString("key_contact", new Gson().toJson(hotel));
					startActivity(RoomManageActivity.class, bundle);
				}
			});
		rv_EventHotel.setLayoutManager(new LinearLayoutManager(this));
		rv_EventHotel.setAdapter(mAdapter);
		// Runs after setAdapter, so the async callback always finds mAdapter in place.
		getEventHotelList();
	}

	public void getEventHotelList() {
		// The event id comes from the static EventTabActivity.mEvent, so this depends on
		// EventTabActivity having parsed the current event first.
		mHotelService.getEventHotelList(NetworkConfig.getQueryMap(), EventTabActivity.mEvent.id)
			.enqueue(new Callback<ListResult<Hotel>>() {
				@Override public void onResponse(Call<ListResult<Hotel>> call,
					Response<ListResult<Hotel>> response) {
					// A null body returns silently, and an empty list leaves the adapter
					// untouched, so rows already shown stay.
					if (response.body() == null) return;
					if (response.body().list.size() > 0) {
						// Results go through addAllWithoutDuplicate rather than replacing the
						// contents, and nothing clears earlier rows before a reload.
						mAdapter.addAllWithoutDuplicate(response.body().list);
					}

				}

				@Override
				public void onFailure(Call<ListResult<Hotel>> call, Throwable t) {
					// On failure only a toast is shown, and the current list is kept.
					showCustomToast("酒店列表加载失败");
				}
			});
	}

	@Override public void onClick(View v) {


		Bundle bundle = new Bundle();
		switch (v.getId()) {
			// Request code 100 here is the one onActivityResult checks before reloading the hotel
			// list.
			case R.id.tv_select_hotel:
				bundle.putBoolean("isSelect", true);
				startActivityForResult(HotelListActivity.class, bundle, 100);
				break;
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return for request 100 triggers a reload; any other result is ignored.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			getEventHotelList();
		}
	}

}
