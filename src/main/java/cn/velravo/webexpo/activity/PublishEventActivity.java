/*
 * Lets a user fill in and submit an event form with a subject, picture, start and end time, place
 * and summary. If the "event" extra holds JSON, initViews decodes it into mEventItem and pre-fills
 * the fields. The map screen writes back into mLat, mLng and the location label, and the image
 * picker writes filePath. onRightClicked checks every field in order, stops at the first empty one
 * with a toast, then hands the values and the picture file to an EventController. Picking a
 * picture goes through the permission dispatcher before selectPicture runs.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.BitmapUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.huiyike.activity.MapActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 发布活动（发布会）的页面
 */
@RuntimePermissions
public class PublishEventActivity extends BaseEventActivity {

    @BindView(R.id.et_event_subject) EditText etEventSubject; // 活动标题
    @BindView(R.id.iv_picture) ImageView ivPicture; // 宣传图
    @BindView(R.id.et_start_time) TextView etStartTime; // 开始时间
    @BindView(R.id.et_end_time) TextView etEndTime; // 结束时间

    @BindView(R.id.tv_location_select) TextView tvLocationSelect; // 地区
    @BindView(R.id.tv_location) TextView tvLocation; // 地区
    @BindView(R.id.et_event_summary) EditText etEventSummary; // 活动详情

    @BindView(R.id.ll_root_container) LinearLayout llRootContainer; // 根布局容器，用来显示popup

    /**
     * Decoded from the "event" extra and null when no event was passed; in that case the publish
     * call sends id 0.
     */
    private EventItem mEventItem; // 需要编辑的活动
    /**
     * Coordinates sent with the publish request, seeded from the main tab's last location and
     * replaced by whatever the map screen returns.
     */
    private double mLat;
    private double mLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_publish_event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发布活动");
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("发布");
        //默认数据
        String event = getIntent().getStringExtra("event");
        // Gson returns null for a missing extra, so the null check below decides whether the form
        // is pre-filled at all.
        mEventItem = new Gson().fromJson(event, EventItem.class);
        if(mEventItem != null){
            etEventSubject.setText(mEventItem.fullname);
            // opentime and closetime are multiplied by 1000 before formatting as milliseconds, so
            // 1,000 becomes 1,000,000; the long literal keeps the product in long arithmetic.
            etStartTime.setText(Utility.getDateTimeByMillisecond(mEventItem.opentime * 1000L,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            etEndTime.setText(Utility.getDateTimeByMillisecond(mEventItem.closetime * 1000L,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            ImageLoader.getInstance().displayImage(mEventItem.logourl, ivPicture, ImageLoadOptions.getOptions());
            tvLocation.setText(mEventItem.address);
            etEventSummary.setText(mEventItem.summary);
        }
        // This reads the main tab activity's static instance and treats a missing instance as
        // no fix. With no fix yet, mLat and mLng stay 0.0 and are sent as-is.
        BDLocation location = MainTabActivity.sInstance != null ? MainTabActivity.sInstance.mLocation : null;
        if(location != null){
            mLat = location.getLatitude();
            mLng = location.getLongitude();
            LogUtil.d("zheng mLat:"+mLat+" mLng:"+mLng);
        }else {
            LogUtil.d("zheng location is null");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View view) {
        //发布点击事件
        String subject = etEventSubject.getText().toString();
        // Checks run in form order and return at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(subject)) {
            showCustomToast("请输入活动主题");
            return;
        }
        // filePath is set in selectPicture's picker callback, so this check needs a picture picked
        // on this screen.
        if (TextUtils.isEmpty(filePath)) {
            showCustomToast("请选择活动图片");
            return;
        }
        String startTime = etStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            showCustomToast("请输入开始时间");
            return;
        }
        String endTime = etEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            showCustomToast("请输入结束时间");
            return;
        }
        String location = tvLocation.getText().toString();
        // The literal prompt text counts as no place chosen, the same as an empty label.
        if (TextUtils.isEmpty(location) || TextUtils.equals(location, "请选择")) {
            showCustomToast("请选择活动地点");
            return;
        }
        String summary = etEventSummary.getText().toString();
        if (TextUtils.isEmpty(summary)) {
            showCustomToast("请输入活动简介");
            return;
        }

        // The times go out as the label text rather than being converted back to seconds; subject
        // and summary each fill more than one argument, and the seventh argument is null.
        File logoFile = new File(filePath);
        long eventId = 0;
        if(mEventItem != null)
            eventId = mEventItem.id;
        // A fresh controller is built on each tap, taking this activity for both arguments.
        EventController mEventController = new EventController(this, this);
        mEventController.publishEvent(eventId, subject, startTime, endTime, location, summary,
                null, summary, mLat, mLng, subject, subject, logoFile);
    }

    /**
     * 发布活动的回调
     *
     * @param success
     * @param message
     */
    @Override
    public void onPublishEvent(boolean success, String message) {
        if (success) {
            showCustomToast("成功发布活动");
            // RESULT_OK tells the screen that started this one for a result that an event was
            // published, before this screen closes.
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast("发布活动失败");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each time picker starts from the current moment rather than the pre-filled time, and
            // it is handed the label it fills.
            case R.id.et_start_time: // 开始时间
                //弹出控件
                Utils.selectTime(PublishEventActivity.this, llRootContainer, Calendar.getInstance(), etStartTime);
                break;
            case R.id.et_end_time: // 结束时间
                //弹出控件
                Utils.selectTime(PublishEventActivity.this, llRootContainer, Calendar.getInstance(), etEndTime);
                break;
            case R.id.iv_picture: // 宣传图
                // Routing through the dispatcher means selectPicture runs only once storage and
                // camera permission are already held or have just been granted.
                PublishEventActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case R.id.tv_location_select: // 地区选择
                Intent intent = new Intent(PublishEventActivity.this, MapActivity.class);
                // 用来标记当前页面是看活动标记，还是点击创建活动标记
                intent.putExtra("type","not_select");
                // onActivityResult reads the result back under the same latitude and longtitude
                // keys.
                intent.putExtra("latitude",mLat);
                intent.putExtra("longtitude",mLng);
                // 0x321 is the request code that onActivityResult matches to take the chosen
                // place.
                startActivityForResult(intent, 0x321);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 地图Activity回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any non-OK result returns before the switch, so cancelling the map keeps the previous
        // place and coordinates.
        if (resultCode != RESULT_OK) return;
        switch(requestCode)
        {
            case 0x321:
                // A missing coordinate extra falls back to 0.
                mLng = data.getDoubleExtra("longtitude", 0);
                mLat = data.getDoubleExtra("latitude", 0);
                String address = data.getStringExtra("address");
                tvLocation.setText(address);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher resume selectPicture when its own request code
        // comes back granted.
        PublishEventActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // Only the first picked item is used; its path feeds the preview bitmap and also
                // becomes the file uploaded on publish.
                filePath = items.get(0).path;
                ivPicture.setImageBitmap(BitmapUtil.getBitmapFromSDcard(filePath));
            }
        });
    }

    
}
