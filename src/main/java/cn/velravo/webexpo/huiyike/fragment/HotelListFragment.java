/*
 * Shows the user's hotels as a paged list and opens the add-hotel screen for new or existing
 * entries. Rows come from the hotel service's getPoiList call. onRefresh resets paging and fetches
 * from the beginning, while onLoadMore fetches from the next start stored in mPageArray for the
 * current tab. Each reply appends rows without duplicates and updates the count header. Tapping a
 * row passes that hotel to AddHotelActivity as JSON, tapping the add button opens the same screen
 * with only a title, and a RESULT_OK return triggers another fetch.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.ImageLoadOptions;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.huiyike.activity.AddHotelActivity;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 酒店列表
 */
public class HotelListFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Retrofit proxy built in the constructor, so it already exists when the first refresh or
     * load-more runs.
     */
    private HotelService mHotelService;

    /**
     * Used by both ways of opening AddHotelActivity, so onActivityResult treats an edited row and
     * a new hotel alike.
     */
    public static final int REQUEST_CODE_ADD_HOTEL = 100;

    public HotelListFragment() {
        mHotelService = WebExpoApplication.retrofit.create(HotelService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView and unbinder are set before delegating; the view returned is whatever the base
        // onCreateView gives back.
        mView = inflater.inflate(R.layout.fragment_base_list, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Makes the ll_event_hotel section visible; tv_add_hotel and tv_my_hotel are later looked
        // up through the same findViewById.
        findViewById(R.id.ll_event_hotel).setVisibility(View.VISIBLE);
        mAdapter = new BaseRecyclerViewAdapter<Hotel>(mActivity, new ArrayList<Hotel>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Hotel item = getItem(position);
                ImageView ivPicture = holder.get(R.id.iv_picture);
                TextView tvHotelName = holder.get(R.id.tv_hotel_name);
                TextView tvHotelProvince = holder.get(R.id.tv_hotel_province);
                TextView tvHotelAddress = holder.get(R.id.tv_hotel_address);

                // Only the first slider URL is shown. When the list is empty, the image view is
                // cleared.
                if(item.sliderurls.size() > 0) {
                    ImageLoader.getInstance().displayImage(item.sliderurls.get(0), ivPicture, ImageLoadOptions.getOptions());
                } else {
                    ImageLoader.getInstance().cancelDisplayTask(ivPicture);
                    ivPicture.setImageDrawable(null);
                }
                tvHotelName.setText(item.name);
                // pname and adname are joined with one space, so "X" and "Y" show as "X Y".
                tvHotelProvince.setText(item.pname + " " + item.adname);
                tvHotelAddress.setText(item.address);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_hotel_list, parent, false);
            }
        };

        // Fires for taps on a row's ll_root_container; values is cast to Hotel, so the adapter
        // must hand over that row's Hotel.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Hotel item = (Hotel) values;

                Bundle bundle = new Bundle();
                // The whole hotel is serialized with Gson under key_contact; unlike the add button
                // path, no title is put in the bundle.
                bundle.putString("key_contact", new Gson().toJson(item));
                startActivityForResult(AddHotelActivity.class, bundle, REQUEST_CODE_ADD_HOTEL);
            }
        });
    }

    @Override protected void initEvents() {
        super.initEvents();

        findViewById(R.id.tv_add_hotel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        // Only the add button is registered with this listener in initEvents, so for any other id
        // the empty bundle is simply dropped.
        if (v.getId() == R.id.tv_add_hotel) {
            bundle.putString("title", "酒店");
            startActivityForResult(AddHotelActivity.class, bundle, REQUEST_CODE_ADD_HOTEL);
        }
    }

    @Override
    public void onRefresh() {
        // Paging is reset before fetching, so the request asks for the first page.
        resetLoadState();
        getHotelList();
    }

    protected void getHotelList() {
        // The page starts at the stored next start: 0 after a refresh, else what the last reply
        // gave.
        Map<String, String> params = NetworkConfig.getQueryMap();
        params.put("start", "" + mPageArray[mCurrentTabPosition]);
        mHotelService.getPoiList(params).enqueue(new Callback<ListResult<Hotel>>() {
            @Override
            public void onResponse(Call<ListResult<Hotel>> call, Response<ListResult<Hotel>> response) {
                // Runs before the body check so the loading indicator stops even when the reply
                // carries nothing.
                onLoadfinished();

                // A null body, which Retrofit gives for a non-success status, is treated as the
                // end of the list, so load-more stops until the next refresh.
                if (response.body() == null) {
                    isHasLoadedAll = true;
                    return ;
                }

                List<Hotel> list = response.body().list;
                Pagination pagination = response.body().pagination;

                if (mAdapter != null) {
                    mAdapter.addAllWithoutDuplicate(list);
                    ((TextView) HotelListFragment.this.findViewById(R.id.tv_my_hotel)).setText("我的酒店(" + mAdapter.getItemCount() + ")");
                }

                // 分页
                if (pagination == null || pagination.next == -1) {
                    // A next of -1 ends paging; any other value becomes the start of the following
                    // request, so next 20 makes the next call send start=20.
                    isHasLoadedAll = true;
                } else {
                    mPageArray[mCurrentTabPosition] = pagination.next;
                }
            }

            @Override
            public void onFailure(Call<ListResult<Hotel>> call, Throwable t) {
                // A failed request stops the loading indicator and leaves further loading possible.
                onLoadfinished();
                showCustomToast("加载失败");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Continues from the stored start without resetting, so new rows are appended to those
        // shown.
        getHotelList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results from AddHotelActivity leave the list unchanged.
        if (resultCode != Activity.RESULT_OK)
            return ;

        if (requestCode == REQUEST_CODE_ADD_HOTEL) {
            // This reload does not reset paging state: it asks from the stored next start, and
            // rows already shown are kept out by addAllWithoutDuplicate.
            getHotelList();
        }
    }
}
