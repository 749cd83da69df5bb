/*
 * Lists the people made visible for the event in EventTabActivity.mEvent, fetched with GET
 * /v1/event/manager and merged into a RecyclerView adapter. The right "添加" button opens
 * AddPartnerActivity with request code 200. The staff JSON it returns is posted to the same path
 * with the staff id and event id, and on success the list is fetched again. The adapter reuses a
 * generic person item layout and hides the parts this screen does not use.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.pattern.util.PixelUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.huiyike.model.EventPartner;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPartnerActivity extends WebExpoActivity {
    private BaseRecyclerViewAdapter<EventPartner> mAdapter;
    @BindView(R.id.rv_event_partner)
    RecyclerView rvEventPartner;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_event_partner);
    }
    @Override protected void initViews() {
        super.initViews();
        setTitle("可见人员列表");
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("添加");
        // The adapter starts empty and is filled only by getEventPartner's success callback.
        mAdapter = new BaseRecyclerViewAdapter<EventPartner>(this, new ArrayList()) {
            @Override public void bindView(RecyclerViewHolder holder, int position) {
                EventPartner data = getItem(position);
                ImageView avatar = holder.get(R.id.avatar);
                TextView name = holder.get(R.id.name);
                ImageView iv_gender = holder.get(R.id.iv_gender);
                TextView tv_create_time = holder.get(R.id.tv_create_time);
                TextView tv_company_title = holder.get(R.id.tv_company_title);
                TextView tv_source = holder.get(R.id.tv_source);
                TextView tv_status = holder.get(R.id.tv_status);
                ImageView iv_selected = holder.get(R.id.iv_selected);
                // The shared person layout has extra views; these five are hidden on every bind
                // because this screen never fills them.
                tv_source.setVisibility(View.GONE);
                tv_status.setVisibility(View.GONE);
                iv_selected.setVisibility(View.GONE);
                iv_gender.setVisibility(View.GONE);
                tv_create_time.setVisibility(View.GONE);
                // Entries whose person is null are not filtered out; they are passed false to
                // holder.setVisibility and still take an adapter position.
                if (data.person != null) {
                    holder.setVisibility(true);
                    // The avatar is requested at 60dp converted to pixels, with the gender passed
                    // to displayAvatar.
                    NetworkUtils.displayAvatar(data.person.avatarurl, data.person.gender, avatar, PixelUtil.dp2px(60));
                    name.setText(data.person.realname);
                    // Company and title are joined by two spaces.
                    tv_company_title.setText(data.person.company + "  " + data.person.title);
                }else {
                    holder.setVisibility(false);
                }
            }
            @Override public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override public void onClick(View v, View parentView, Integer position, Object values) {
            }
        });
        rvEventPartner.setLayoutManager(new LinearLayoutManager(this));
        rvEventPartner.setAdapter(mAdapter);
    }
    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);

        Bundle bundle = new Bundle();
        // The empty bundle is sent as is, and request code 200 is the case onActivityResult uses
        // to read the returned staff.
        startActivityForResult(AddPartnerActivity.class, bundle, 200);
    }
    @Override protected void initEvents() {
        super.initEvents();
        // The fetch writes into mAdapter, so it relies on initViews having already created the
        // adapter.
        getEventPartner(EventTabActivity.mEvent.id);
    }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result returns here before the request code is checked, so such results never
        // reach the superclass either.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 200:
                // The returned "staff" extra is Gson JSON of a Staff; only its id is used,
                // together with the current event id.
                String jsonStaff = data.getStringExtra("staff");
                Staff staff = new Gson().fromJson(jsonStaff, Staff.class);
                long uid;
                long eventid;
                uid = staff.id;
                eventid = EventTabActivity.mEvent.id;
                setEventPartner(uid, eventid);

                break;
            default:
                // Request codes other than 200 are passed to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    public void getEventPartner(long eventid) {

        // The shared system parameters from HttpConfig are extended with the event id.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        HttpRequest.get("/v1/event/manager", params, new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (HttpConfig.isHttpResultSuccess(EventPartnerActivity.this, jsonObject)) {
                        Gson gson = new Gson();
                        // The "list" array is turned back into a string and parsed with a
                        // TypeToken so that Gson knows the element type is EventPartner despite
                        // generic erasure.
                        List<EventPartner> staffList = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<EventPartner>>() {
                        }.getType());
                        // For a List type Gson builds an ArrayList, so the raw cast holds. Results
                        // are merged through addAllWithoutDuplicate, so a reload after adding a
                        // partner keeps the rows already shown.
                        mAdapter.addAllWithoutDuplicate((ArrayList) staffList);

                    } else {
                        jsonObject.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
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
    public void setEventPartner(final long uid, final long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        params.put("eventid", eventid);
        // POSTs to the same path the list is read from, with uid and eventid added to the system
        // parameters.
        HttpRequest.post("/v1/event/manager", params, new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    if (HttpConfig.isHttpResultSuccess(EventPartnerActivity.this, jsonObject)) {
                        // The reload reads EventTabActivity.mEvent.id again rather than using the
                        // eventid argument.
                        getEventPartner(EventTabActivity.mEvent.id);
                    } else {
                        jsonObject.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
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

}
