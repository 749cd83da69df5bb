/*
 * Shows a list of events in a recycler list and opens a detail or tab screen when a row is tapped,
 * with the behaviour chosen by build flavor, app style and the hosting activity. Refresh and
 * load-more both go through getEventList. It asks for one of three things: the paged listing
 * through EventController, the user's own events when hosted by MeetingRecordActivity, or, in the
 * butler style, a staff lookup whose role decides whether the listing is cut down to events the
 * user manages. Results arrive on the IEventCallback and IStaffCallback methods, which store the
 * next page cursor in mPageArray, remove event types excluded for the flavor and merge items into
 * the adapter without duplicates. The static switchProject and switchSchedule pair saves the
 * chosen event in per-user preferences, finishes the calling activity and restarts the main screen
 * after a short delay.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ConferenceActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.ForumActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MeetingRecordActivity;
import cn.velravo.webexpo.activity.PublishEventActivity;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.model.EventManage;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.service.EventService;
import cn.velravo.webexpo.butler.service.ManageService;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.huiyike.activity.SpecialEventActivity;
import cn.velravo.webexpo.huiyike.callback.IStaffCallback;
import cn.velravo.webexpo.huiyike.controller.StaffController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own controller callback for both event and staff requests, so every asynchronous
 * result comes back into this fragment.
 */
public class EventFragment extends BaseListFragment implements IEventCallback, IStaffCallback, View.OnClickListener {

    /**
     * Scope sent to the listing request, read from the "scope" argument with a default of 0; in
     * the butler style -2 skips the staff lookup and fetches a fixed first page instead.
     */
    private int mScope = 0;
    /**
     * Type filter read from the "type" argument; -1 keeps every item, any other value makes
     * onGetEventList drop items of other types (BIGDATA and CHIC instead drop type 1).
     */
    private int mType = -1;
    /**
     * Event remembered while the switch confirmation is open, read back when the confirmation
     * returns with request code 200.
     */
    private EventItem mButlerSelectEvent;

    /**
     * Passed as the last argument of the paged listing request outside the butler style; stays -1
     * unless a caller sets it.
     */
    public long mEventId = -1;
    /**
     * Built at field initialisation, so the application's retrofit instance must already exist
     * when the fragment is constructed.
     */
    private EventService mEventService = WebExpoApplication.retrofit.create(EventService.class);


    /**
     * Sets only "scope", so mType stays -1 and no type filtering happens.
     */
    public static EventFragment newInstance(int scope) {
        EventFragment eventFragment = new EventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scope", scope);
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    /**
     * The bundle may carry "scope" and "type", both read in initViews.
     */
    public static EventFragment newInstance(Bundle bundle) {
        EventFragment eventFragment = new EventFragment();
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_base_list, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The title bar holding the "my events" count and the publish button is hidden by the
        // shared layout and made visible here.
        findViewById(R.id.ll_event_title).setVisibility(View.VISIBLE);
        // Arguments are read before the adapter is built because EventAdapter takes mScope at
        // construction.
        if (getArguments() != null) {
            mScope = getArguments().getInt("scope", 0);
            mType = getArguments().getInt("type", -1);
        }

        mAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), mScope, true);

        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View innerView, Integer position, Object data) {

                // In the IIEE flavor inside ForumActivity the first row does not respond to taps.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE &&
                        mActivity instanceof ForumActivity && position == 0) {
                    return;
                }

                EventItem eventItem = (EventItem) data;
                // Butler style handles taps only inside MainTabActivity; the item goes as JSON
                // under "event", and type 5 opens SpecialEventActivity while every other type
                // opens EventTabActivity.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    if (mActivity instanceof MainTabActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event", new Gson().toJson(data));

                        if(eventItem.type==5){
                            startActivity(SpecialEventActivity.class, bundle);
                        }else {
                            startActivity(EventTabActivity.class, bundle);
                        }
                    }
                } else if (isCommonEventList()) {
                    Bundle bundle = new Bundle();
                    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA
                            || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC) {
                        bundle.putString("title", "日程");
                    }
                    bundle.putString("event", new Gson().toJson(data));
                    mActivity.startActivity(EventDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Registered in initEvents; the publish button opens PublishEventActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_event_status:
                startActivity(PublishEventActivity.class);
                break;
        }
    }

    /**
     * Builds the confirmation text from the current project's social field (when a project exists)
     * and the item's fullname, e.g. social "A" and fullname "B" produce "[A-B]" inside the
     * message.
     */
    private void setCurrentProject(EventItem eventItem) {
        String title = "";
        String msg = "切换到项目["
                + (MainTabActivity.getCurrentProject() != null ? MainTabActivity.getCurrentProject().social + "-" : "")
                + eventItem.fullname + "]?";

        String confirm = "切换";
        String cancel = "取消";
        ConfirmActivity.startActivity(this, title, msg, confirm, cancel);

        // Stored after the dialog starts; the answer arrives later through onActivityResult, which
        // reads this field.
        mButlerSelectEvent = eventItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK returns early, so in that case super.onActivityResult is not
        // reached for any request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 200:
                // Uses the event saved by setCurrentProject; if no confirmation was started, this
                // field is still null.
                switchProject(mActivity, mButlerSelectEvent);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 默认切换到用户的日程(非子日程情况)
     *
     * @param activity
     * @param eventItem
     */
    public static void switchProject(BaseActivity activity, EventItem eventItem) {
        // The caller's intent decides what is being chosen: with "is_selecting_subschedule" true
        // only the sub-schedule id changes, otherwise the event id is saved and the sub-schedule
        // id is reset to -1.
        boolean isSelectingSubSchedule = activity.getIntent().getBooleanExtra("is_selecting_subschedule", false);
        if (isSelectingSubSchedule) {
            Preferences.getInstance(Utils.getUserName()).putLong("butler_current_sub_schedule", eventItem.id);
        } else {
            Preferences.getInstance(Utils.getUserName()).putLong("butler_current_event", eventItem.id);
            // 在切换到日程时，自动退出子日程
            Preferences.getInstance(Utils.getUserName()).putLong("butler_current_sub_schedule", -1);
        }

        // After the ids are stored, the full item is also saved as JSON and the app is restarted.
        switchSchedule(activity, eventItem);
    }

    /**
     * Mirrors switchProject for the JSON copy of the item, then sets RESULT_OK, schedules a
     * restart 200 ms later on the activity's handler and finishes the activity right away.
     */
    public static void switchSchedule(final BaseActivity activity, final EventItem eventItem) {
        boolean isSelectingSubSchedule = activity.getIntent().getBooleanExtra("is_selecting_subschedule", false);
        if (isSelectingSubSchedule) {
            Preferences.getInstance(Utils.getUserName()).putString("sub_schedule", new Gson().toJson(eventItem));
        } else {
            Preferences.getInstance(Utils.getUserName()).putString("schedule", new Gson().toJson(eventItem));
            // 在切换到日程时，自动退出子日程
            Preferences.getInstance(Utils.getUserName()).putString("sub_schedule", null);
        }

        // The result is set before finish so the caller receives OK.
        activity.setResult(Activity.RESULT_OK);
        activity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Bundle bundle = new Bundle();
                // PDA mode restarts into the scan screen with "clear" and "restart"; other modes
                // register the event on the server first and then restart MainTabActivity.
                if (Utils.isPdaMode()) {
                    bundle.putBoolean("clear", true);
                    bundle.putBoolean("restart", true);
                    activity.startActivity(PdaScanActivity.class, bundle);
                    LogUtil.d("tracexs PdaScanActivity");
                }else {
                    bundle.putBoolean("restart", true);
                    // Sends the profile id and event id; MainTabActivity.sProfile must already be
                    // loaded, or this line throws before the request is sent.
                    WebExpoApplication.retrofit.create(ManageService.class).postEventManager(NetworkConfig.getQueryMap(),
                            MainTabActivity.sProfile.id, eventItem.id).enqueue(new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {

                            // MainTabActivity starts whether the call succeeds or fails, so the
                            // restart never depends on the server.
                            activity.startActivity(MainTabActivity.class, bundle);
                        }

                        @Override
                        public void onFailure(Call<ResponseResult> call, Throwable t) {
                            activity.startActivity(MainTabActivity.class, bundle);
                        }
                    });
                    LogUtil.d("tracexs MainTabActivity");
                }


            }
        }, 200);
        // Runs at once, before the delayed runnable, which still uses this activity to start the
        // next screen.
        activity.finish();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.tv_event_status).setOnClickListener(this);
    }

    /**
     * Every host except MeetingRecordActivity gets the normal paged event list.
     */
    private boolean isCommonEventList() {
        return !(mActivity instanceof MeetingRecordActivity);
    }

    /**
     * Chooses the request source; results arrive on onGetEventList, onAuthCreate or
     * onGetUserEventList.
     */
    private void getEventList() {
        if (isCommonEventList()) {
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {

                if (mScope == -2) {
                    // Butler scope -2 asks for start 0, count 1, scope 0 and id -1, the same
                    // argument order as the paged call below.
                    new EventController(mActivity, this).getEventList(0, 1, 0, -1);

                } else {
                    // 通过查询员工数据，来区分管理员工作人员情况
                    new StaffController(mActivity, this).getStaff();
                }
            } else {

                // Uses the cursor of the current tab, so load-more continues where the last page
                // ended.
                new EventController(mActivity, this).getEventList(mPageArray[mCurrentTabPosition],
                        HttpConfig.COUNT_PER_PAGE, mScope, mEventId);
            }

        } else {
            // The user's own events come back in one response handled by onGetUserEventList.
            new EventController(mActivity, this).getUserEventList(0);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Load state is reset before the request, so a refresh starts from the reset cursor rather
        // than the last stored one.
        resetLoadState();
        getEventList();
    }

    @Override
    public void onLoadMore() {
        // Reuses the cursor stored by the previous response without resetting.
        getEventList();
    }

    @Override
    public void onGetEventList(boolean isOk, EventBean data, String message) {

        // Ends the loading indicator first, so it stops on failure as well as success.
        onLoadfinished();
        if (isOk) {
            // A next value of -1 marks the last page, after which load-more is marked as complete.
            mPageArray[mCurrentTabPosition] = data.pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }

            // Example: with mType 4 in a flavor other than BIGDATA or CHIC, items of types 1 and 4
            // become just the type-4 item.
            if (mType != -1) {
                if (data.list != null && data.list.size() > 0) {

                    Iterator<EventItem> iterator = data.list.iterator();
                    while (iterator.hasNext()) {
                        EventItem eventItem = iterator.next();
                        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA ||
                                Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC) {
                            LogUtil.d("tracex item:" + new Gson().toJson(eventItem));
                            if (eventItem.type == 1) {
                                iterator.remove();
                            }
                        } else if (eventItem.type != mType) {
                            iterator.remove();
                        }
                    }
                }
            }
            LogUtil.d("tracey 1");
            // In the CHILDWOMEN flavor inside MainTabActivity, types 2 and 11 are removed, after
            // the type filter has already run.
            if (mActivity instanceof MainTabActivity && Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN) {
                //去掉妇幼去除馆去除分论坛
                LogUtil.d("tracey 2");
                if (data.list != null && data.list.size() > 0) {
                    LogUtil.d("tracey 3 list size:" + data.list.size());
                    Iterator<EventItem> iterator = data.list.iterator();
                    while (iterator.hasNext()) {
                        EventItem eventItem = iterator.next();
                        LogUtil.d("tracey 4 type:" + eventItem.type);
                        if (eventItem.type == 2
                                || eventItem.type == 11) {
                            LogUtil.d("tracey 5");
                            iterator.remove();
                        }
                    }
                }
            }

            if (mAdapter != null && data.list != null) {

                TextView tv_my_event = (TextView) findViewById(R.id.tv_my_event);
                // The label counts only the items that survived filtering on this page, not the
                // adapter total; a page of 10 with 2 removed shows 8.
                tv_my_event.setText("我的活动(" + data.list.size() + ")");
                mAdapter.addAllWithoutDuplicate(data.list);
            }

            // In the exhibition style the first item's detail is requested with 3, and its child
            // events are appended in onGetEventDetail.
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION && data.list != null && data.list.size() > 0) {
                new EventController(mActivity, this).getEventDetail(data.list.get(0).id, 3);
            }

        } else {
            showCustomToast("检查测试EventFragment1111==" + message);
        }

        // Shows the empty-state text whenever the adapter ends up with no items, after a success
        // or a failure.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无相关活动");
        } else if (tvNoContent != null) {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetEventDetail(boolean isOk, EventItem data, String message) {
        // Only acts when the detail carries child events.
        if (isOk && data.eventlist != null && data.eventlist.size() > 0) {
            // The same type 2 and 11 removal as the main list, here for ConferenceActivity in the
            // CHILDWOMEN flavor.
            if (mActivity instanceof ConferenceActivity &&
                    Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN) {
                Iterator<EventItem> iterator = data.eventlist.iterator();
                while (iterator.hasNext()) {
                    EventItem eventItem = iterator.next();
                    if (eventItem.type == 2
                            || eventItem.type == 11) {
                        iterator.remove();
                    }
                }
            }

            // In BIGDATA and CHIC the child events are fetched but not added to the list.
            if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.BIGDATA &&
                    Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.CHIC) {
                mAdapter.addAllWithoutDuplicate(data.eventlist);
            }
        }
    }


    @Override
    public void onAuthCreate(boolean isOk, Staff data, String message) {
        if (isOk) {
            MainTabActivity.sRole = data.role;
            if (data.role == 200) {
                // 使用新的我的日程接口
                HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
                RequestParams params = HttpConfig.getSystemParams();
                // Only one page of COUNT_PER_PAGE manager records is fetched, so the filter below
                // sees at most that many managed ids.
                params.put("num", HttpConfig.COUNT_PER_PAGE);
                params.put("uid", MainTabActivity.sProfile.id);
                HttpRequest.get("/v1/event/manager", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        try {
                            // A server-side failure stops here without requesting the listing.
                            if (!HttpConfig.isHttpResultSuccess(mActivity, jsonObject)) {
                                String message = jsonObject.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                                return;
                            }

                            Gson gson = new Gson();
                            String json = jsonObject.getJSONArray("list").toString();
                            ArrayList<EventManage> eventManages = gson.fromJson(json, new TypeToken<List<EventManage>>() {
                            }.getType());

                            // The managed list is handed to the overload below, which fetches the
                            // listing and keeps only matching events.
                            getEventList(mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE, mScope, eventManages);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject jsonObject) {
                        super.onFailure(statusCode, jsonObject);
                    }
                });
            } else {
                new EventController(mActivity, this).getEventList(mPageArray[mCurrentTabPosition],
                        HttpConfig.COUNT_PER_PAGE, mScope, -1);
            }
        }
    }

    /**
     * Fetches one listing page and filters it against eventManages, doing on its own the same
     * cursor, label and empty-state handling as onGetEventList.
     */
    public void getEventList(int start, int num, int scope, final ArrayList<EventManage> eventManages) {
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("scope", scope);
        // Removing before putting replaces whatever language the system parameters carried, so the
        // listing is always asked for in "zh".
        params.remove("i18n_lang");
        params.put("i18n_lang", "zh");

        HttpRequest.get("/v1/event/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                onLoadfinished();
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, jsonObject)) {
                        String message = jsonObject.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }

                    Gson gson = new Gson();
                    EventBean data = gson.fromJson(jsonObject.toString(), EventBean.class);
                    // The cursor comes from the unfiltered page, so paging still advances even
                    // when no item matches.
                    mPageArray[mCurrentTabPosition] = data.pagination.next;
                    if (mPageArray[mCurrentTabPosition] == -1) {
                        isHasLoadedAll = true;
                    }

                    // 只保留当前用户管理的活动
                    ArrayList<EventItem> eventItems = new ArrayList<>();
                    // Keeps listing items whose id equals a managed eventid, in the order of
                    // eventManages; managed ids [7, 3] against listing ids [3, 5, 7] give [7, 3].
                    // A null list yields nothing, and eventManages must not be null.
                    for (int i = 0; data.list != null && i < eventManages.size(); i++) {
                        for (int j = 0; j < data.list.size(); j++) {
                            if (eventManages.get(i).eventid == data.list.get(j).id) {
                                eventItems.add(data.list.get(j));
                            }
                        }
                    }


                    if (mAdapter != null) {
                        TextView tv_my_event = (TextView) findViewById(R.id.tv_my_event);
                        tv_my_event.setText("我的活动(" + eventItems.size() + ")");
                        // Duplicates created by repeated managed ids are removed here by
                        // addAllWithoutDuplicate.
                        mAdapter.addAllWithoutDuplicate(eventItems);
                    }

                    if (mAdapter != null && mAdapter.getItemCount() == 0) {
                        tvNoContent.setVisibility(View.VISIBLE);
                        tvNoContent.setText("暂无相关活动");
                    } else if (tvNoContent != null) {
                        tvNoContent.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject jsonObject) {
                super.onFailure(statusCode, jsonObject);
                // Failure also ends the loading indicator, so the list does not stay in its
                // loading state.
                onLoadfinished();
            }
        });
    }


    /**
     * These event callbacks are part of IEventCallback but have no effect in this list.
     */
    @Override
    public void onCreateOrModifyEvent(boolean isOk, EventItem data, String message) {

    }

    @Override
    public void onPublishEvent(boolean isOk, String message) {

    }

    @Override
    public void onParticipantEvent(boolean isOk, String message) {

    }


    /**
     * The user's events arrive complete, so the adapter is cleared, refilled and marked as fully
     * loaded to stop load-more.
     */
    @Override
    public void onGetUserEventList(boolean isOk, ArrayList<EventItem> data, String message) {
        onLoadfinished();
        if (isOk) {
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(data);

            isHasLoadedAll = true;
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetUserEventAuth(boolean isOk, ArrayList<Exhibitor> data, String message) {

    }

    @Override
    public void onIsAuthExist(boolean isOk, long count, String message) {

    }

    @Override
    public void onGetEventFileList(boolean isOk, ArrayList<EventFile> data, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean isOk, EventParticipantBean data, String message) {

    }

    /**
     * Staff change callbacks from IStaffCallback have no effect in this list.
     */
    @Override
    public void onDeleteStaff(boolean isOk, String message) {

    }

    @Override
    public void onSetStaffAuth(boolean isOk, String message) {

    }

}
