/*
 * Lists the check-in points of one event through the ScheduleActivity loader, showing each item's
 * "name", and returns the tapped item's name under RESULT_OK.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;

import cn.velravo.webexpo.activity.ScheduleActivity;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Picks a check-in point of the event "eventid" and hands its name back as "result".
 */
public class SelectCheckPointActivity extends ScheduleActivity {

    @Override
    protected void initViews() {
        setTitle("选择签到点");
        RequestParams params = HttpConfig.getSystemParams();
        // With no "eventid" extra, -1 is sent as the event id.
        params.put("eventid", getIntent().getLongExtra("eventid", -1));
        load("/v1/checkpoint/listing", params, "name");
    }

    @Override
    protected void onPick(JSONObject item) {
        setResult(RESULT_OK, new Intent().putExtra("result", item.optString("name")));
        finish();
    }
}
