/*
 * Pages through the attendees of MainTabActivity.sEvent. The base list screen calls getList, which
 * asks for one page starting at mStart and passes the parsed ListResult to onGetListResult, or
 * null on any failure. Each row shows the attendee's name and company in a plain list item.
 * Tapping the row's text hands the attendee, as JSON under "attendee", to AttendeeDetailActivity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The guests of the current event ("title"); a tapped guest opens AttendeeDetailActivity.
 */
public class AttendeeActivity extends WebExpoListActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getIntent().getStringExtra("title"));
        // Starts with an empty list.
        mAdapter = new BaseRecyclerViewAdapter<Attendee>(this, new ArrayList<Attendee>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Attendee attendee = getItem(position);
                ((TextView) holder.itemView).setText(Utils.getName(attendee) + "  " + attendee.company);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                // simple_list_item_1 is a single TextView, which is why bindView casts itemView
                // directly.
                return mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
        };
        // The click is bound to android.R.id.text1, the TextView that makes up the whole row.
        mAdapter.setOnInViewClickListener(android.R.id.text1, new BaseRecyclerViewAdapter.OnInternalClickListener<Attendee>() {
            @Override
            public void onClick(View v, View itemView, Integer position, Attendee attendee) {
                Bundle bundle = new Bundle();
                // The attendee travels as a JSON string, so the detail screen must parse it back.
                bundle.putString("attendee", new Gson().toJson(attendee));
                startActivity(AttendeeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getList() {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", MainTabActivity.sEvent.id);
        // start is the offset of the first row and num the page size, so the paging position comes
        // from mStart.
        params.put("start", mStart);
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        HttpRequest.get(HttpConfig.API_ATTENDEE_LISTING, params, new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject response) {
                // A reply that fails the HttpConfig check is treated like a network failure and
                // passes null. The TypeToken keeps the generic Attendee type, which Gson would
                // otherwise not know.
                onGetListResult(HttpConfig.isHttpResultSuccess(AttendeeActivity.this, response) ? new Gson().<ListResult<Attendee>>fromJson(response.toString(),
                        new TypeToken<ListResult<Attendee>>() {
                        }.getType()) : null);
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                onGetListResult(null);
            }
        });
    }
}
