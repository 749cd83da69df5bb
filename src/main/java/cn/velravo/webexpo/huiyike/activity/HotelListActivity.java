/*
 * Hosts the organisation's hotel list fragment. When "isSelect" is set, it adds the chosen hotel
 * to the current event. It records the hotel from every activity a fragment starts. When that
 * activity returns RESULT_OK, it posts the event id and hotel id. On success it closes with
 * RESULT_OK.
 */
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
 * The organisation's hotels (HotelListFragment). With "isSelect", a hotel opened from the list and
 * saved there is added to the event of EventTabActivity.mEvent, and the screen closes with RESULT_OK.
 */
public class HotelListActivity extends WebExpoActivity {

    /**
     * The hotel of the last activity started from a fragment. It is null until then, or when that
     * intent lacks "key_contact".
     */
    private Hotel mHotel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_list);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment instead of adding a second one.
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
        // Every fragment-started activity passes through here, so the hotel is captured before the
        // child screen opens.
        mHotel = new Gson().fromJson(intent.getStringExtra("key_contact"), Hotel.class);
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is posted unless all three hold: the child returned RESULT_OK, a hotel was
        // captured, and this screen was opened with "isSelect" true.
        if (resultCode != RESULT_OK || mHotel == null || !getIntent().getBooleanExtra("isSelect", false)) {
            return;
        }
        RequestParams params = HttpConfig.getSystemParams();
        // Reads the static EventTabActivity.mEvent, which must already be set, or this line
        // throws.
        params.put("eventid", EventTabActivity.mEvent.id);
        params.put("poiid", mHotel.id);
        // With no onFailure override here, a failed request leaves the screen open without a
        // result.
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
