/*
 * Creates or edits a hotel entry: a picture banner, a location chosen in MapActivity and a summary
 * edited in EditHotelInputActivity. An existing hotel arrives as JSON in the key_contact extra;
 * without it the screen creates a new one. The save button posts sn, the summary and any newly
 * picked local images as a multipart request to /v1/poi, or to /v1/poi/{id} when editing. On a
 * successful response the screen returns RESULT_OK. Picking images goes through
 * AddHotelActivityPermissionsDispatcher, which calls selectPicture once storage and camera
 * permissions are granted.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.widget.GlideImageLoader;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AddHotelActivity extends WebExpoActivity {

    @BindView(R.id.cv_picture)
    CardView cvPicture;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location_container)
    LinearLayout llLocationContainer;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.ll_summary_container)
    LinearLayout llSummaryContainer;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;

    private double mLng;

    private double mLat;
    private Hotel mHotel;
    /**
     * Set only by the map result; while it is null, saving an existing hotel keeps mHotel.sn.
     */
    private String poiId;
    public List<String> sliderurls = new ArrayList<>();//图片路径，提交时上传
    public List<String> scanSliderurls = new ArrayList<>();//轮播图显示的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_hotel);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("酒店");
        mTopView.setLeftText(getIntent().getStringExtra("title"));
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");

        // Gson returns null for a null JSON string, so a missing extra leaves mHotel null and the
        // screen works in create mode.
        mHotel = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Hotel.class);
        if (mHotel != null) {
            if (mHotel.sliderurls.size() > 0) {
                // Existing remote pictures are only displayed, never uploaded. A hotel with two
                // pictures starts with scanSliderurls at 2 and sliderurls at 0; picking one image
                // makes them 3 and 1, so only the new file is sent.
                sliderurls = new ArrayList<>();
                scanSliderurls = new ArrayList<>(mHotel.sliderurls);
                cvPicture.setVisibility(View.GONE);
                flBanner.setVisibility(View.VISIBLE);
                banner.setBannerStyle(1);
                // The banner advances every 5000 ms.
                banner.setDelayTime(5000);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(scanSliderurls);
                banner.start();
            }
            tvLocation.setText(mHotel.address);
            tvSummary.setText(mHotel.summary);
        }
    }

    /**
     * id -1 means create. Any other id is appended to the path, so 42 posts to /v1/poi/42.
     */
    public void setHotel(long id, String sn, String summary, List<String> sliderurls) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("sn", sn);
        params.put("summary", summary);
        // A null or empty list sends no file field at all.
        if (sliderurls != null && sliderurls.size() > 0) {
            try {
                File[] files = new File[sliderurls.size()];
                for (int i = 0; i < sliderurls.size(); i++) {
                    files[i] = new File(sliderurls.get(i));
                }
                // RequestParams checks the files here; if one can't be read, a toast is shown and
                // no request is sent.
                params.put("filesliders[]", files);
            } catch (FileNotFoundException e) {
                showCustomToast("图片读取失败");
                return;
            }
        }
        String url = "/v1/poi";
        if (id != -1) {
            url += "/" + id;
        }
        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // Only a response that HttpConfig accepts as successful closes the screen;
                    // otherwise it stays open for another try.
                    if (HttpConfig.isHttpResultSuccess(AddHotelActivity.this, response)) {
                        Intent intent = new Intent();
                        AddHotelActivity.this.setResult(RESULT_OK, intent);
                        AddHotelActivity.this.finish();
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Editing keeps the hotel's own id, and its sn unless a new location was chosen. A new
        // hotel uses the poiId returned by the map picker, which stays null until a location has
        // been chosen.
        if (mHotel != null) {
            setHotel(mHotel.id, poiId == null ? mHotel.sn : poiId, tvSummary.getText().toString(), sliderurls);
        } else {
            setHotel(-1, poiId, tvSummary.getText().toString(), sliderurls);
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle serves every branch. Request codes 801 and 201 must match the cases in
        // onActivityResult.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_picture:
            case R.id.ll_camera:
                // Goes through the dispatcher so that selectPicture runs only once its permissions
                // are held.
                AddHotelActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case R.id.ll_location_container:
                bundle.putString("title", "酒店");
                startActivityForResult(MapActivity.class, bundle, 801);
                break;
            case R.id.ll_summary_container:
                bundle.putString("title", "酒店简介");
                startActivityForResult(EditHotelInputActivity.class, bundle, 201);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 801:
                // The keys must match what MapActivity puts in its result; missing coordinates
                // default to 0.
                mLng = data.getDoubleExtra("longtitude", 0);
                mLat = data.getDoubleExtra("latitude", 0);
                String str = data.getStringExtra("address");
                // Kept for the save step, where it replaces the hotel's sn.
                poiId = data.getStringExtra("poiId");
                tvLocation.setText(str);
                break;
            case 201:
                tvSummary.setText(data.getStringExtra("result"));
                break;
        }
    }

    /**
     * The dispatcher's permission list must match this annotation.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickMulti(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        sliderurls.add(items.get(i).path);
                        scanSliderurls.add("file://" + items.get(i).path);
                    }
                    // The banner is restarted with the whole list, so the new images appear
                    // alongside the existing ones.
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(scanSliderurls);
                    banner.start();

                    if (sliderurls.size() > 0) {
                        cvPicture.setVisibility(View.GONE);
                        flBanner.setVisibility(View.VISIBLE);
                    } else {
                        cvPicture.setVisibility(View.VISIBLE);
                        flBanner.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to the dispatcher, which resumes selectPicture if every
        // permission was granted.
        AddHotelActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCroppedPhotoSaved(String savedPath) {
        if (TextUtils.isEmpty(savedPath)) {
            return;
        }
    }
}
