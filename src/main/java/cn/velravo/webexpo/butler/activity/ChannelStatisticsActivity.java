/*
 * Shows per-sharer channel statistics for the current event: a list of poster shares with read,
 * forward and registration counts, a summary line of totals, and a name search. getList requests
 * the shares for EventTabActivity.mEvent and parses the count.list array with Gson. It hands the
 * result to the inherited onGetListResult and then builds the summary from the adapter's rows.
 * Searching filters a snapshot of the loaded rows in memory, and cancelling clears the field and
 * calls onRefresh. Both row click handlers store the tapped share in posterShare, which
 * onGetEventDetail later reads, so that callback relies on a row having been clicked first.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.huiyike.activity.RegisterTicketOrderActivity;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.service.EventService;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChannelStatisticsActivity extends WebExpoListActivity implements IEventCallback {

    /**
     * Created once per activity instance from the application-wide Retrofit object; only
     * getEventPosters is called on it here.
     */
    private EventService mEventService = WebExpoApplication.retrofit.create(EventService.class);

    /**
     * Last text submitted from the search field, which startSearch matches names against. It
     * starts empty, and the editor listener never lets an empty value reach startSearch.
     */
    private String mKeywords = "";
    /**
     * Set to true by startSearch and back to false by cancelSearch.
     */
    public boolean mIsInSearchMode;
    /**
     * Filter source taken the first time a search runs after each load. Later searches filter this snapshot, not
     * the rows a previous search left in the adapter.
     */
    private List<PosterShare> mOriginList;

    /**
     * Share from the most recently tapped row. Both click handlers write it and onGetEventDetail
     * reads it; it is null until a row is clicked.
     */
    private PosterShare posterShare;

    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.fail_notice)
    TextView failNotice;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_channel_statistics);
    }

    /**
     * Builds the title bar, the search field and the list adapter with its two click targets,
     * after the base class setup has run.
     */
    protected void initViews() {
        super.initViews();

        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        setTitle("渠道统计");

        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        search.setHint("搜索姓名");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty field shows a toast and
                // returns false, so the event is not consumed. Otherwise the rows are filtered,
                // the keyboard is hidden, and true marks the action as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        ChannelStatisticsActivity.this.showCustomToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();
                    Utility.hideSoftInput(ChannelStatisticsActivity.this);
                    return true;
                }
                return false;
            }
        });

        // The adapter starts with an empty list that later loads and searches fill.
        mAdapter = new BaseRecyclerViewAdapter<PosterShare>(ChannelStatisticsActivity.this, new ArrayList<PosterShare>()) {
            @Override
            public void bindView(final RecyclerViewHolder holder, int position) {
                PosterShare posterShare = getItem(position);
                TextView name = holder.get(R.id.name);
                ImageView avatar = holder.get(R.id.avatar);
                TextView tvSource = holder.get(R.id.tv_source);
                TextView title = holder.get(R.id.tv_company_title);
                TextView tvReadCount = holder.get(R.id.tv_read_count);
                TextView tvTransmitCount = holder.get(R.id.tv_forward_count);
                TextView tvRegisterCount = holder.get(R.id.tv_share_count);

                // A share without a person has no name, company or avatar to show, so the holder's
                // visibility is switched off instead; the three counts below are set either way.
                if (posterShare.person != null) {
                    holder.setVisibility(true);
                    name.setText(posterShare.person.realname);
                    // Company and title are joined with a space, e.g. "A" and "B" give "A B"; by
                    // Java string concatenation a null part prints as the text null.
                    title.setText(posterShare.person.company + " " + posterShare.person.title);
                    NetworkUtils.displayPicture(posterShare.person.avatarurl, R.drawable.default_avatar, avatar);
                } else {
                    holder.setVisibility(false);
                }

                tvReadCount.setText("阅读数: " + posterShare.readnum);
                tvTransmitCount.setText("转发数: " + posterShare.sharenum);
                tvRegisterCount.setText("注册数: " + posterShare.ordernum);

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_poster_share, parent, false);
            }
        };
        // A tap on the row body opens the sharer's detail page, passing the person as JSON with
        // the poster and organization-import options off.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View InViewInAdapterView, Integer position, Object item) {
                posterShare = (PosterShare) item;
                long eventId = posterShare.eventid;
                // An eventid of 0 is replaced by the current tab's event id, e.g. eventid 0 with
                // mEvent.id 42 sends 42.
                if (eventId == 0) {
                    eventId = EventTabActivity.mEvent.id;
                }

                Bundle args = new Bundle();
                args.putLong("event_id", eventId);
                // Gson serializes a null person as the string "null".
                args.putString("key_contact", new Gson().toJson(posterShare.person));
                args.putBoolean("show_poster", false);
                args.putBoolean("import_organization", false);
                startActivity(PersonDetailActivity.class, args);
            }
        });
        // A tap on the counts area opens the registration orders for this sharer's uid in the same
        // event, using the same eventid fallback as the row tap.
        mAdapter.setOnInViewClickListener(R.id.ll_statistics_count, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View InViewInAdapterView, Integer position, Object item) {
                posterShare = (PosterShare) item;
                long eventId = posterShare.eventid;
                if (eventId == 0) {
                    eventId = EventTabActivity.mEvent.id;
                }

                Bundle args = new Bundle();
                args.putLong("uid", posterShare.uid);
                args.putLong("eventid", eventId);
                startActivity(RegisterTicketOrderActivity.class,args);

            }
        });
    }

    /**
     * Only the cancel button is handled here; every other click goes to the base class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cancel_search:
                cancelSearch();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Leaves search mode and clears the field before calling onRefresh, then hides the keyboard
     * and the cancel button.
     */
    private void cancelSearch() {
        mIsInSearchMode = false;
        search.setText("");
        onRefresh();
        Utility.hideSoftInput(this);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }


    /**
     * Filters in memory instead of querying the server. The first search after a load copies the
     * adapter's rows into mOriginList, and later searches reuse that copy. So searching "Li" after
     * "Wang" still finds the Li rows, even though the adapter was only showing Wang rows.
     */
    private void startSearch() {
        mIsInSearchMode = true;
        // The cancel button appears only when the field has text.
        if (search != null && !TextUtils.isEmpty(search.getText()))
            cancelSearch.setVisibility(View.VISIBLE);
        List<PosterShare> posterShares = mAdapter.getList();
        List<PosterShare> searchResults = new ArrayList<>();
        if (mOriginList == null)
            mOriginList = new ArrayList<>(mAdapter.getList());


        // Matching is a case-sensitive substring test with String.contains: keyword "an" keeps
        // "Anan" and "Dan" but not "ANN". Rows with no person or no name never match.
        for (PosterShare bean : mOriginList) {
            if (bean.person != null && bean.person.realname != null)
                if (bean.person.realname.contains(mKeywords))
                    searchResults.add(bean);
        }
        // The adapter is emptied before adding, so it holds only the matches; an empty result
        // leaves it empty.
        mAdapter.clear();
        mAdapter.addAllWithoutDuplicate(searchResults);
    }

    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {


        // Requests page 1 of the current event's posters, with the query map taken from
        // NetworkConfig. A missing body, a JSONException and a network failure each end in
        // onGetListResult(null).
        mEventService.getEventPosters(NetworkConfig.getQueryMap(), 1, EventTabActivity.mEvent.id)
                .enqueue(new retrofit2.Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        JsonElement jsonElement = response.body();
                        // An unsuccessful response carries no body
                        if (jsonElement == null) {
                            onGetListResult(null);
                            return;
                        }
                        LogUtil.d("chstat JsonElement:" + jsonElement.toString());
                        ListResult<PosterShare> listResult = null;
                        try {
                            listResult = new ListResult<PosterShare>();
                            JSONObject jsonObject = new JSONObject(jsonElement.toString());
                            // Expects a body shaped like {"count":{"list":[...]}}. A missing key
                            // throws JSONException, which is logged and reported as a failed
                            // load, so the total is left as it was.
                            JSONArray jsoncount = jsonObject.getJSONObject("count").getJSONArray("list");
                            listResult.list = new Gson().fromJson(jsoncount.toString(), new TypeToken<List<PosterShare>>() {
                            }.getType());
                            LogUtil.d("chstat list:" + new Gson().toJson(listResult.list));
                            // The old search snapshot is dropped, so the next search copies the
                            // freshly loaded rows.
                            mOriginList = null;
                            onGetListResult(listResult);
                            List<PosterShare> posterShares = mAdapter.getList();
                            // Read counts are summed from the adapter's rows after
                            // onGetListResult, while the sharer count below uses the parsed list
                            // size; an empty list gives 0 for both.
                            int allReadNum = 0;
                            for (PosterShare posterShare : posterShares) {
                                allReadNum += posterShare.readnum;
                            }
                            // For two shares with readnum 3 and 5 this builds 共有2人分享，总计阅读8次。, with
                            // both numbers shown in red through Html.fromHtml spans appended to
                            // the plain text.
                            tvTotalCount.setTextSize(15);
                            tvTotalCount.setText("共有");
                            Spanned spanned1 = Html.fromHtml("<font color='#ff0000'>" + listResult.list.size() + "</font>");
                            tvTotalCount.append(spanned1);
                            tvTotalCount.append("人分享，总计阅读");
                            Spanned spanned2 = Html.fromHtml("<font color='#ff0000'>" + allReadNum + "</font>");
                            tvTotalCount.append(spanned2);
                            tvTotalCount.append("次。");
                            tvTotalCount.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            LogUtil.d("chstat e:" + e.getMessage());
                            onGetListResult(null);

                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        onGetListResult(null);
                    }
                });
    }

    /**
     * Opens the admission QR code page for the share stored by the last row click, passing the
     * event and the share as JSON. Person fields are added only when the share has a person; on
     * failure nothing happens.
     */
    @Override
    public void onGetEventDetail(boolean success, EventItem result, String message) {
        if (success) {
            Bundle args = new Bundle();
            if (posterShare.person != null) {
                args.putString("qrcode", String.valueOf(posterShare.person.qr));
                args.putSerializable("key_contact", posterShare.person);
            }

            args.putString("title", "二维码");
            args.putString("summary", "入场凭证, 换取胸卡");
            args.putString("event", new Gson().toJson(result));
            args.putString("poster", new Gson().toJson(posterShare));
            startActivity(AdmissionQRCodeActivity.class, args);
        }
    }

    /**
     * The remaining IEventCallback methods are empty, so those results are ignored on this screen.
     */
    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> results, String message) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean result, String message) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> files, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem result, String message) {

    }

    @Override
    public void onPublishEvent(boolean success, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exList, String message) {

    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean result, String message) {

    }
}
