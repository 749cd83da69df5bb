/*
 * Lists events from /v1/event/listing and stores the one the user taps in that user's preferences.
 * initViews builds the request for the first page (start 0, COUNT_PER_PAGE items) and narrows it
 * to a parent event when one is passed. load fills a plain ListView with each item's name and
 * sends taps to onPick, which writes the item's JSON and finishes with RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragment;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks a schedule: the events under "event_id" (all of the project's events without it). The pick
 * is stored for the user as the schedule, or with "is_selecting_subschedule" as the sub-schedule.
 */
public class ScheduleActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_switch_project);
        setTitle("选择日程");
    }

    @Override
    protected void initViews() {
        super.initViews();
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", 0);
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        // -1 means no parent was passed; any other id, for example 42, goes to the server as "pid"
        // to narrow the listing.
        long eventId = getIntent().getLongExtra("event_id", -1);
        if (eventId != -1) {
            params.put("pid", eventId);
        }
        // A single page is requested, so the list shows at most COUNT_PER_PAGE events.
        load("/v1/event/listing", params, "fullname");
    }

    protected void load(String path, RequestParams params, final String nameKey) {
        HttpRequest.get(path, params, new HttpRequest.HttpResponseHandler(this, true) {
            public void onSuccess(JSONObject response) {
                // On a failed answer only the server's message is shown, and the list stays as it
                // was.
                if (!HttpConfig.isHttpResultSuccess(ScheduleActivity.this, response)) {
                    showCustomToast(HttpConfig.getMessage(response));
                    return;
                }
                // Kept final so the click listener can map a row position straight back to its
                // JSON object: row i shows item i's nameKey value, or an empty string when the key
                // is absent.
                final JSONArray list = response.optJSONArray("list");
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    names.add(list.optJSONObject(i).optString(nameKey));
                }
                ListView listView = findViewById(R.id.lv_project);
                listView.setAdapter(new ArrayAdapter<>(ScheduleActivity.this, android.R.layout.simple_list_item_1, names));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onPick(list.optJSONObject(position));
                    }
                });
            }
        });
    }

    protected void onPick(JSONObject item) {
        // The preferences are scoped by the current user name.
        Preferences preferences = Preferences.getInstance(Utils.getUserName());
        // A sub-schedule pick replaces only the sub-schedule. A main pick also stores the event id
        // under butler_current_event and clears the sub-schedule, because a sub-schedule from the
        // old schedule would no longer belong to it.
        if (getIntent().getBooleanExtra("is_selecting_subschedule", false)) {
            preferences.putString(ButlerMineFragment.SUB_SCHEDULE, item.toString());
        } else {
            preferences.putLong("butler_current_event", item.optLong("id"));
            preferences.putString(ButlerMineFragment.SCHEDULE, item.toString());
            preferences.putString(ButlerMineFragment.SUB_SCHEDULE, null);
        }
        // RESULT_OK lets the caller tell a pick apart from a back press, which leaves the default
        // cancelled result.
        setResult(RESULT_OK);
        finish();
    }
}
