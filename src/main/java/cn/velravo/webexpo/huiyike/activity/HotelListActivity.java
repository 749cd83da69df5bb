package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.support.v4.app.Fragment;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.huiyike.fragment.HotelListFragment;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The organisation's hotels (HotelListFragment). With "isSelect", a tapped hotel is added to the
 * event of EventTabActivity.mEvent and the screen closes with RESULT_OK.
 */
public class HotelListActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_list);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_hotel_list, new HotelListFragment()).commit();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("活动酒店");
        mTopView.setLeftEnabled(true);
        setTitle("酒店");
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (!getIntent().getBooleanExtra("isSelect", false) || !intent.hasExtra("key_contact")) {
            super.startActivityFromFragment(fragment, intent, requestCode, options);
            return;
        }
        Hotel hotel = new Gson().fromJson(intent.getStringExtra("key_contact"), Hotel.class);
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", EventTabActivity.mEvent.id);
        params.put("poiid", hotel.id);
        HttpRequest.post("/v1/hotel", params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(HotelListActivity.this, response)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showCustomToast(HttpConfig.getMessage(response));
                }
            }
        });
    }
}
