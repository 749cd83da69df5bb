/*
 * Shows one hotel, passed in as JSON, with an image banner and a swipeable list of its rooms. From
 * here the user can change a room's status, open a room for editing, add rooms or share the hotel.
 * initViews decodes the hotel and fills the header, and initEvents asks HotelController for the
 * rooms. The controller answers through the IHotelCallback methods, which either rebuild the whole
 * list or update one row. A row menu click records the row and its target status in fields that
 * the later onLineRoom callback reads. In select mode, tapping a row returns that room as JSON
 * instead of opening the editor.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.GlideImageLoader;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.huiyike.callback.IHotelCallback;
import cn.velravo.webexpo.huiyike.controller.HotelController;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwy.swipelistviewlibrary.adapter.SwipeAdapter;
import com.hwy.swipelistviewlibrary.widget.SwipeListView;
import com.loopj.android.http.RequestParams;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import network.user.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomManageActivity extends WebExpoActivity implements IHotelCallback {


    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;

    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;

    @BindView(R.id.mSwipeListView)
    SwipeListView mSwipeListView;

    private HotelService mHotelService = WebExpoApplication.retrofit.create(HotelService.class);
    /**
     * The controller gets this activity as its callback, so its results arrive in
     * getRoomList(boolean, ...) and onLineRoom below.
     */
    private HotelController mHotelController = new HotelController(this, this);
    private BaseRecyclerViewAdapter<Hotel> mHotelAdapter;
    private Hotel mHotel;

    private Calendar mCheckInCalendar = Calendar.getInstance();
    private Calendar mCheckOutCalendar = Calendar.getInstance();

    /**
     * When true, tapping a room hands it back to the caller instead of opening AddRoomActivity.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_room_manage);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("活动酒店");
        mTopView.setLeftText(getIntent().getStringExtra("title"));
        mTopView.setLeftEnabled(true);
        mTopView.setRightBackground(R.drawable.news_share_icon);
        setTitle("房间管理");

        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // The caller must pass the hotel as JSON under "key_contact". Gson returns null for a
        // missing extra, and the lines below dereference the result immediately.
        mHotel = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Hotel.class);
        // 设置banner显示样式
        banner.setBannerStyle(1);
        // 自动轮播时间间隔
        banner.setDelayTime(5000);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // 设置图片集合
        banner.setImages(mHotel.sliderurls);
        banner.start();

        tvHotelName.setText(mHotel.name);
        // Joins pname, adname and address with no separator.
        tvHotelAddress.setText(mHotel.pname + mHotel.adname + mHotel.address);

    }

    /**
     * Loads rooms directly over HTTP from /v1/room/listing, filtered by poi and hotel ids, and
     * rebuilds the list through setData when the body reports success. An error body or a JSON
     * parse failure leaves the current list as it is.
     */
    public void getRoomList(long poiId, long hotelId) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("poiid", poiId);
        params.put("hotelid", hotelId);

        HttpRequest.get("/v1/room/listing", params, new HttpRequest.HttpResponseHandler(this, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    if (HttpConfig.isHttpResultSuccess(RoomManageActivity.this, response)) {
                        JSONArray array = response.getJSONArray("list");
                        // The TypeToken keeps the generic List<Hotel> type, so Gson builds Hotel
                        // elements rather than maps.
                        ArrayList<Hotel> hotels = new Gson().fromJson(array.toString(), new TypeToken<List<Hotel>>() {
                        }.getType());
                        mDatas = hotels;
                        setData();
                    } else {
                        String errorMsg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
            }
        });
    }

    /**
     * Replaces the adapter with a fresh one over mDatas and reattaches the row-tap and menu
     * listeners. Callers must assign mDatas before calling this.
     */
    private void setData() {
        mAdapter = new SwipeAdapter<Hotel>(this, mDatas) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Hotel item = (Hotel) getItem(position);
                ViewHolder mViewHolder = null;
                // Child views are inflated and cached only for a new row. A recycled row reuses
                // the holder stored in its tag.
                if (convertView == null) {
                    mViewHolder = new ViewHolder();
                    convertView = View.inflate(mContext, R.layout.adapter_item_hotel_room, null);

                    mViewHolder.ivPicture = convertView.findViewById(R.id.iv_picture);
                    mViewHolder.tvName = convertView.findViewById(R.id.tv_name);
                    mViewHolder.tvExtra = convertView.findViewById(R.id.tv_extra);
                    mViewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
                    mViewHolder.tvStock = convertView.findViewById(R.id.tv_stock);
                    mViewHolder.tvBook = convertView.findViewById(R.id.tv_book);
                    mViewHolder.tvSummary = convertView.findViewById(R.id.tv_summary);
                    convertView.setTag(mViewHolder);
                } else {
                    mViewHolder = (ViewHolder) convertView.getTag();
                }

                // These run on every bind, whether the row is new or recycled, before the menu for
                // this item's status is added.
                init(convertView, position);
                removeAllMenu(convertView);
                // Status 100 gets the tv_remove action and status 0 gets the tv_up action. Any
                // other status gets no menu item.
                if (item.status == 100) {
                    View leftView = createView("下架", Color.rgb(255, 66, 0), R.id.tv_remove);
                    addMenuView(convertView, leftView);
                } else if (item.status == 0){
                    View leftView = createView("上架", Color.rgb(255, 130, 19), R.id.tv_up);
                    addMenuView(convertView, leftView);
                }

                mViewHolder.tvName.setText(item.title);
                mViewHolder.tvExtra.setText(item.breakfast);
                mViewHolder.tvSummary.setText(item.area+" "+item.bed+" "+item.floor);
                // saleprice is stored in hundredths, so 29900 becomes 299.0 before formatting.
                mViewHolder.tvPrice.setText("¥" + Utility.formatDouble2(item.saleprice / 100.0f));
                mViewHolder.tvStock.setText("剩余" + item.stock + "间");
                // Statuses other than 100 and 0 leave tvBook's text and color untouched.
                if (item.status == 100){
                    mViewHolder.tvBook.setText("预定中");
                    mViewHolder.tvBook.setTextColor(Color.rgb(108,193,142));

                }else if (item.status == 0){
                    mViewHolder.tvBook.setText("已下架");
                    mViewHolder.tvBook.setTextColor(Color.rgb(255,59,48));
                }
                // Only the first slider image is shown. With no images, the picture view is
                // hidden.
                if (item.sliderurls.size() > 0) {
                    NetworkUtils.displayPictureWithoutResize(item.sliderurls.get(0), R.drawable.default_img, mViewHolder.ivPicture);
                    mViewHolder.ivPicture.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.ivPicture.setVisibility(View.GONE);
                }
                return convertView;
            }
        };
        mSwipeListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SwipeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position indexes mDatas, the same list that was handed to the adapter.
                Hotel hotel = mDatas.get(position);
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("result", new Gson().toJson(hotel));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hotel", hotel);
                    bundle.putLong("hotelid", mHotel.id);
                    bundle.putLong("poiid", mHotel.poiid);
                    // The editor receives the room and both hotel ids. Its result comes back under
                    // REQUEST_CODE_EDIT_ROOM and triggers a reload.
                    startActivityForResult(AddRoomActivity.class, bundle, REQUEST_CODE_EDIT_ROOM);
                }
            }
        });
        mAdapter.setOnItemMenuClickListener(new SwipeAdapter.OnItemMenuClickListener() {
            @Override
            public void onItemMenuClick(int position, View v) {
                Hotel hotel = mDatas.get(position);
                // The row and the target status are kept in fields because onLineRoom(boolean,
                // String) receives neither of them.
                mCurrentPosition = position;
                switch (v.getId()){
                    case R.id.tv_up:
                        // tv_up requests status 100 and tv_remove requests 0, the reverse of each
                        // row's current status.
                        mHotelController.onLineRoom(hotel.id,mHotel.poiid,mHotel.id,100);
                        mStatus = 100;
                        break;
                    case R.id.tv_remove:
                        mHotelController.onLineRoom(hotel.id,mHotel.poiid,mHotel.id,0);
                        mStatus = 0;
                        break;
                }
            }
        });
    }

    /**
     * Builds a full-height menu button with white text. The id given here is the value
     * onItemMenuClick switches on.
     */
    private View createView(String text, int color, int id) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // These padding values are in pixels, not dp.
        tv.setPadding(30, 0, 30, 0);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setBackgroundColor(color);
        tv.setId(id);
        return tv;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Relies on mHotel having been set in initViews. The first room load goes through the
        // controller, not the HTTP method above.
        mHotelController.getRoomList(mHotel.poiid, mHotel.id);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        // For example, id 12 and orgid 3 produce the base share URL followed by
        // "hotel/item?id=12&orgid=3".
        String url = HttpConfig.getBaseShareUrl() + "hotel/item?id=" + mHotel.id +"&orgid="+ mHotel.orgid;
        LogUtil.d("alex share url:" + url);
        ShareUtils.showShare(this, url, mHotel.name, mHotel.pname+mHotel.adname+mHotel.address, ShareUtils.getShareLogo(this), true);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_add_room:
                // Only the hotel ids are sent, so AddRoomActivity gets no "hotel" entry on this
                // path, unlike a row tap.
                bundle.putLong("hotelid", mHotel.id);
                bundle.putLong("poiid", mHotel.poiid);
                startActivityForResult(AddRoomActivity.class, bundle, REQUEST_CODE_EDIT_ROOM);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from the room editor reloads the whole list from the server.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_ROOM:
                    String result = data.getStringExtra("result");
                    mHotelController.getRoomList(mHotel.poiid, mHotel.id);
                    break;
            }
        }
    }

    /**
     * The add and edit paths share this request code, so both end in the same reload.
     */
    public static final int REQUEST_CODE_EDIT_ROOM = 201;

    @Override
    public void getRoomList(boolean isSuccess, ArrayList<Hotel> hotels, String message) {
        if (isSuccess) {
            if (mAdapter != null && mAdapter.mDatas != null && mAdapter.mDatas.size() > 0){
                mAdapter.mDatas.clear();
            }
            mDatas = hotels;
            setData();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLineRoom(boolean isSuccess, String message) {
        if (isSuccess){
            showCustomToast("设置成功");
            // Updates the recorded row in place with the status saved at menu time, instead of
            // reloading the list.
            Hotel hotel = mDatas.get(mCurrentPosition);
            hotel.status = mStatus;
            mAdapter.updata(mCurrentPosition,hotel);
        }else{
            showCustomToast(message);
        }
    }

    @Override
    public void onAddRoom(boolean isSuccess, String message) {

    }

    /**
     * Row index of the last menu action, read by onLineRoom(boolean, String).
     */
    private int mCurrentPosition;

    /**
     * Status requested by the last menu action, either 100 or 0.
     */
    private int mStatus;

    private SwipeAdapter<Hotel> mAdapter;

    /**
     * Caches a row's child views in its tag so recycled rows skip the lookups.
     */
    static class ViewHolder {
        ImageView ivPicture;
        TextView tvName;
        TextView tvExtra;
        TextView tvPrice;
        TextView tvStock;
        TextView tvSummary;
        TextView tvBook;
    }

    /**
     * Rooms currently shown. The list is replaced wholesale on each load and indexed by row
     * position in the click handlers.
     */
    private ArrayList<Hotel> mDatas;

}
