/*
 * Edits an existing hotel room, or creates a new one, and submits it through HotelController. A
 * Hotel passed in the intent pre-fills the fields and the facilities list; without one the screen
 * starts blank and saves as a new room. Each field row opens RoomInputActivity with request code
 * 201 and a type number, and onActivityResult writes the returned text into the field matching
 * that number. Photos picked through the permission-checked picker collect in a horizontal list.
 * The save button validates the fields and passes everything, photos included, to addRoom, whose
 * outcome arrives in onAddRoom.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.BitmapUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.huiyike.callback.IHotelCallback;
import cn.velravo.webexpo.huiyike.controller.HotelController;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AddRoomActivity extends WebExpoActivity implements IHotelCallback {
    @BindView(R.id.ll_room_topic)
    LinearLayout llRoomTopic;
    @BindView(R.id.ll_room_meal)
    LinearLayout llRoomMeal;
    @BindView(R.id.ll_room_area)
    LinearLayout llRoomArea;
    @BindView(R.id.ll_room_bed)
    LinearLayout llRoomBed;
    @BindView(R.id.ll_room_network)
    LinearLayout llRoomNetwork;
    @BindView(R.id.ll_room_floor)
    LinearLayout llRoomFloor;
    @BindView(R.id.ll_room_price)
    LinearLayout llRoomPrice;
    @BindView(R.id.tv_room_topic)
    TextView tvRoomTopic;
    @BindView(R.id.tv_room_meal)
    TextView tvRoomMeal;
    @BindView(R.id.tv_room_area)
    TextView tvRoomArea;
    @BindView(R.id.tv_room_bed)
    TextView tvRoomBed;
    @BindView(R.id.tv_room_network)
    TextView tvRoomNetwork;
    @BindView(R.id.tv_room_floor)
    TextView tvRoomFloor;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_bed_title)
    TextView tvRoomBedTitle;
    @BindView(R.id.tv_room_price_title)
    TextView tvRoomPriceTitle;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_add_facilities)
    TextView tvAddFacilities;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_room_topic_title)
    TextView tvRoomTopicTitle;
    @BindView(R.id.ll_room_stock)
    LinearLayout llRoomStock;
    @BindView(R.id.tv_room_stock)
    TextView tvRoomStock;
    @BindView(R.id.iv_hotel_facilities_line)
    ImageView ivHotelFacilitiesLine;
    @BindView(R.id.rv_hotel_facilities)
    RecyclerView rvHotelFacilities;

    /**
     * Gets this activity as its IHotelCallback, so onAddRoom receives the save outcome.
     */
    HotelController mHotelController = new HotelController(this, this);
    /**
     * Holds the file paths of picked photos; its list is sent with the save request.
     */
    private BaseRecyclerViewAdapter<String> mAdapter;
    /**
     * hotelid and poiid default to 0 when the starting intent lacks them, and are passed unchanged
     * to addRoom.
     */
    private long mHotelid;
    private long mPoiid;
    /**
     * The room being edited, or null when creating one; on save its id and status are sent back.
     */
    private Hotel mHotel;
    /**
     * Each item is a one-entry map from facility title to description, so the row binder reads
     * only the first entry.
     */
    private BaseRecyclerViewAdapter<LinkedHashMap<String, String>> mFacilitiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_room);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("房间管理");
        mTopView.setRightText("保存");
        setTitle("酒店房间");
        mHotelid = getIntent().getLongExtra("hotelid", 0);
        mPoiid = getIntent().getLongExtra("poiid", 0);
        mHotel = (Hotel) getIntent().getSerializableExtra("hotel");
        // These three fields get a red asterisk, and they are the same three that onRightClicked
        // requires before saving.
        tvRoomTopicTitle.setText(Html.fromHtml("<font color='#FF3B30'>*</font>" + "标题"));
        tvRoomBedTitle.setText(Html.fromHtml("<font color='#FF3B30'>*</font>" + "床型"));
        tvRoomPriceTitle.setText(Html.fromHtml("<font color='#FF3B30'>*</font>" + "现价"));
        if (mHotel != null) {
            tvRoomTopic.setText(mHotel.title);
            tvRoomMeal.setText(mHotel.breakfast);
            tvRoomArea.setText(mHotel.area);
            tvRoomBed.setText(mHotel.bed);
            tvRoomNetwork.setText(mHotel.adsl);
            tvRoomFloor.setText(mHotel.floor);
            // saleprice is divided by 100 for display, so 1999 is shown as "19.99". Locale.US
            // keeps a dot as the decimal separator, which Float.valueOf in onRightClicked needs to
            // parse the text back.
            tvRoomPrice.setText(String.format(Locale.US, "%.2f", (float) mHotel.saleprice / 100));
            tvRoomStock.setText(String.valueOf(mHotel.stock));
        }
        mAdapter = new BaseRecyclerViewAdapter<String>(this, new ArrayList<String>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ImageView ivPhoto = holder.get(R.id.iv_photo);
                String path = getItem(position);
                // Each bind decodes the picked file from storage again by its path.
                Bitmap bitmap = BitmapUtil.getBitmapFromSDcard(path);
                ivPhoto.setImageBitmap(bitmap);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.layout_item_room_picture, parent, false);
            }
        };
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhoto.setAdapter(mAdapter);
        mFacilitiesAdapter = new BaseRecyclerViewAdapter<LinkedHashMap<String, String>>(this, new ArrayList<LinkedHashMap<String, String>>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tvTitle = holder.get(R.id.tv_facilities_title);
                TextView tvDesc = holder.get(R.id.tv_facilities_desc);
                LinkedHashMap<String, String> map = getItem(position);
                // Only the first entry is shown; every map built in this class holds exactly one
                // entry.
                Map.Entry<String, String> entry = map.entrySet().iterator().next();
                String title = entry.getKey();
                String content = entry.getValue();
                tvTitle.setText(title.toString());
                tvDesc.setText(content.toString());
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_facilities, parent, false);
            }
        };
        rvHotelFacilities.setLayoutManager(new LinearLayoutManager(this));
        rvHotelFacilities.setAdapter(mFacilitiesAdapter);
        // The divider above the facilities list appears only when there are facilities, either
        // here or after one is added in onActivityResult.
        if (mHotel != null && mHotel.facilities != null) {
            ivHotelFacilitiesLine.setVisibility(View.VISIBLE);
        }

        try {
            if (mHotel != null && mHotel.facilities != null) {
                // facilities is reparsed from its string form, and each key and value becomes one
                // row, with non-string values turned to text. For example, {"wifi":"free"} gives
                // one row titled wifi with the text free. Malformed JSON is only logged, and the
                // list stays empty.
                JSONObject jsonObject = new JSONObject(mHotel.facilities.toString());
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object object = jsonObject.get(key);
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put(key, object.toString());
                    mFacilitiesAdapter.add(map);
                    mFacilitiesAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Title, bed type and price must be non-empty; the first empty one stops the save with the
        // same toast.
        if (TextUtils.isEmpty(tvRoomTopic.getText().toString())) {
            showCustomToast("请填写完整");
            return;
        }
        if (TextUtils.isEmpty(tvRoomBed.getText().toString())) {
            showCustomToast("请填写完整");
            return;
        }
        if (TextUtils.isEmpty(tvRoomPrice.getText().toString())) {
            showCustomToast("请填写完整");
            return;
        }
        String title = tvRoomTopic.getText().toString();
        String breakfast = tvRoomMeal.getText().toString();
        String area = tvRoomArea.getText().toString();
        String bed = tvRoomBed.getText().toString();
        String adsl = tvRoomNetwork.getText().toString();
        String floor = tvRoomFloor.getText().toString();
        String price = tvRoomPrice.getText().toString();
        String stocks = tvRoomStock.getText().toString();
        // An empty stock is sent as 0.
        if (TextUtils.isEmpty(stocks)) {
            stocks = "0";
        }
        float roomPrice;
        try {
            // Price text that is not a number stops the save with a toast instead of throwing.
            roomPrice = Float.valueOf(price);
        } catch (NumberFormatException e) {
            showCustomToast("请输入价格");
            return;
        }

        // The price is sent multiplied by 100, so "12.5" becomes 1250.0. An edited room keeps its
        // own id and status; a new room is sent with id -1 and status 100.
        if (mHotel != null) {
            mHotelController.addRoom(title, breakfast, area, bed, adsl, floor, roomPrice * 100, Integer.valueOf(stocks), mHotel.id,
                    mPoiid, mHotelid, mHotel.status, mAdapter.getList());
        } else {
            mHotelController.addRoom(title, breakfast, area, bed, adsl, floor, roomPrice * 100, Integer.valueOf(stocks), -1L, mPoiid,
                    mHotelid, 100, mAdapter.getList());
        }

    }

    @Override
    public void onClick(View v) {
        // Each field opens RoomInputActivity with request code 201, its current text under
        // "result", and a type number that onActivityResult maps back to the same field: 1 title,
        // 2 breakfast, 3 area, 4 bed, 5 network, 6 floor, 7 price, 9 stock. Type 8 adds a facility
        // and sends no current text.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_room_topic:
                bundle.putString("result", tvRoomTopic.getText().toString());
                bundle.putInt("type", 1);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_meal:
                bundle.putString("result", tvRoomMeal.getText().toString());
                bundle.putInt("type", 2);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_area:
                bundle.putString("result", tvRoomArea.getText().toString());
                bundle.putInt("type", 3);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_bed:
                bundle.putString("result", tvRoomBed.getText().toString());
                bundle.putInt("type", 4);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_network:
                bundle.putString("result", tvRoomNetwork.getText().toString());
                bundle.putInt("type", 5);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_floor:
                bundle.putString("result", tvRoomFloor.getText().toString());
                bundle.putInt("type", 6);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_price:
                bundle.putString("result", tvRoomPrice.getText().toString());
                bundle.putInt("type", 7);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.ll_room_stock:
                bundle.putString("result", tvRoomStock.getText().toString());
                bundle.putInt("type", 9);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.tv_add_facilities:
                bundle.putInt("type", 8);
                startActivityForResult(RoomInputActivity.class, bundle, 201);
                break;
            case R.id.iv_camera:
                // Goes through the dispatcher, so selectPicture runs only once the storage-read
                // and camera permissions are held.
                AddRoomActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 201) {
                    // A missing type falls back to 0, which matches no branch, so nothing changes.
                    int type = data.getIntExtra("type", 0);
                    if (type == 1) {
                        tvRoomTopic.setText(data.getStringExtra("result"));
                    } else if (type == 2) {
                        tvRoomMeal.setText(data.getStringExtra("result"));
                    } else if (type == 3) {
                        tvRoomArea.setText(data.getStringExtra("result"));
                    } else if (type == 4) {
                        tvRoomBed.setText(data.getStringExtra("result"));
                    } else if (type == 5) {
                        tvRoomNetwork.setText(data.getStringExtra("result"));
                    } else if (type == 6) {
                        tvRoomFloor.setText(data.getStringExtra("result"));
                    } else if (type == 7) {
                        tvRoomPrice.setText(data.getStringExtra("result"));
                    } else if (type == 9) {
                        tvRoomStock.setText(data.getStringExtra("result"));
                    } else if (type == 8) {
                        // A facility result carries a "title" as well as a "result". It becomes a
                        // new one-entry row and shows the divider.
                        ivHotelFacilitiesLine.setVisibility(View.VISIBLE);
                        String title = data.getStringExtra("title");
                        String result = data.getStringExtra("result");

                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put(title, result);
                        mFacilitiesAdapter.add(map);
                        mFacilitiesAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Reached only through the dispatcher. It picks a single image and passes the first chosen
     * path to onCroppedPhotoSaved.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {

        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // 获取用户选择的图片
                if (items != null && items.size() > 0) {
                    Log.i(TAG, "=====OnImagePickCompleteListener (get bitmap=" + items.get(0).path);
                    onCroppedPhotoSaved(items.get(0).path);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls selectPicture only when its own request code comes back with every
        // permission granted.
        AddRoomActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCroppedPhotoSaved(String path) {
        // Empty paths are dropped, and a path already listed is not added a second time.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mAdapter.addWithoutDuplicate(path);
    }

    @Override
    public void onAddRoom(boolean success, String result) {
        // On success, the controller's result string is passed back to the caller under "result"
        // and the screen closes. On failure, the same string is shown as the message and the
        // screen stays open.
        if (success) {
            showCustomToast("保存成功！");
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            showCustomToast(result);
        }

    }

    @Override
    public void onLineRoom(boolean success, String result) {

    }

    @Override
    public void getRoomList(boolean success, ArrayList<Hotel> hotels, String result) {

    }
}
