/*
 * Shows one event's header and management shortcuts, and lists its child events with their tickets
 * and statistics. initViews reads the event from the "event" intent extra as JSON, fills the
 * header, builds a three-cell shortcut grid and an empty child-event list, and then asks
 * EventController for the events linked to that event's id. The reply arrives in onGetEventList.
 * It appends the child events and starts several asynchronous loads for each one, and the stats
 * and filtered tickets from those loads are written back into the adapter item at the same
 * position. Most of the other interface callbacks have empty bodies.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.pattern.util.ImageLoadOptions;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.H5Activity;
import cn.velravo.webexpo.activity.PublishEventActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.huiyike.adapter.ChildEventAdapter;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.user.model.Admission;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialEventActivity extends WebExpoActivity implements IEventCallback, ITicketCallback {

    /**
     * Built with this activity for both arguments. onGetEventList calls its getTicketList once for
     * each child event, and this activity also implements onGetTicketListing.
     */
    private TicketController mTicketController = new TicketController(this, this);
    /**
     * Static, so it is shared by every instance of this activity and holds the event most recently
     * opened; initViews overwrites it from the intent each time.
     */
    public static EventItem mEvent = new EventItem();
    /**
     * Refers to the same object as mEvent after initViews. The grid shortcuts serialize this field
     * and the preview button reads it, so it keeps this screen's event even if the static field is
     * replaced.
     */
    private EventItem mScreenEvent;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.abbrname)
    TextView abbrname;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.rv_ticket_data)
    RecyclerView rvTicketData;
    @BindView(R.id.rv_event_manager)
    RecyclerView rvEventManager;
    /**
     * Backs rvEventManager. onGetEventList appends child events to it and later sets their tickets
     * and eventstats by position.
     */
    private ChildEventAdapter mChildEventAdapter;
    /**
     * Created at field initialization from the application's shared Retrofit instance; it fetches
     * the statistics for each child event.
     */
    private StatisticsService statisticsService = WebExpoApplication.retrofit.create(StatisticsService.class);
    /**
     * Replaced by onGetTicketListing with the status-1 tickets from the latest successful
     * response.
     */
    private ArrayList<Admission.Ticket> mTickets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_special_event);

    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("活动");
        mTopView.setRightText("预览");
        mTopView.setLeftText("活动");
        mTopView.setLeftEnabled(true);

        Gson gson = new Gson();
        // The extra must hold EventItem JSON. Gson returns null for a null string, and the field
        // reads below need a parsed event.
        mEvent = gson.fromJson(getIntent().getStringExtra("event"), EventItem.class);
        mScreenEvent = mEvent;

        // The reply comes back through onGetEventList, which fills the child-event list; the
        // header below is filled straight from the intent data and does not wait for it.
        new EventController(this, this).getEventList(0, HttpConfig.COUNT_PER_PAGE, -1, mEvent.id);

        ImageLoader.getInstance().displayImage(mEvent.logourl, ivLogo, ImageLoadOptions.getOptions());
        abbrname.setText(mEvent.fullname);
        address.setText(mEvent.address);
        date.setText(Utils.getDateString(mEvent.opentime, mEvent.closetime));

        // Grid entries in display order. The click switch below maps positions 0, 1 and 2 to these
        // three entries, so reordering or inserting entries here must be mirrored in that switch.
        List<Business> mDatas = new ArrayList<>();


        Business business = new Business();
        business.item = "编辑活动";
        business.resId = R.drawable.event_edit;
        mDatas.add(business);

        business = new Business();
        business.item = "二维码";
        business.resId = R.drawable.qr_edit;
        mDatas.add(business);


        business = new Business();
        business.item = "潜在客户";
        business.resId = R.drawable.shangji_edit;
        mDatas.add(business);


        // Each cell inflates adapter_item_grid_business and shows the entry's drawable and label.
        BaseRecyclerViewAdapter<Business> adapter = new BaseRecyclerViewAdapter<Business>(this, mDatas) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {

                ImageView ivPic = holder.get(R.id.iv_picture);
                TextView tvName = holder.get(R.id.tv_business_name);

                Business item = getItem(position);
                ivPic.setImageResource(item.resId);
                tvName.setText(item.item);

            }

            @Override
            public View createView(ViewGroup viewGroup, int i) {
                return mInflater.inflate(R.layout.adapter_item_grid_business, viewGroup, false);
            }
        };

        // Clicks are taken on each cell's ll_root_container. Every case passes mScreenEvent as
        // JSON under the "event" key, and any position outside 0 to 2 does nothing.
        adapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0://编辑活动

                        bundle.putString("event", new Gson().toJson(mScreenEvent));
                        startActivity(PublishEventActivity.class, bundle);

                        break;
                    case 1:
                        bundle.putString("event", new Gson().toJson(mScreenEvent));
                        startActivity(QrCodeShareActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putString("event", new Gson().toJson(mScreenEvent));
                        startActivity(BusinessActivity.class, bundle);
                        break;
                }
            }
        });

        // Three vertical columns, so the three shortcuts fill a single row.
        rvTicketData.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        rvTicketData.setAdapter(adapter);

        ArrayList<EventItem> list = new ArrayList<>();
        mChildEventAdapter = new ChildEventAdapter(this, list);

        // Child-event rows register a click handler, but its body is empty.
        mChildEventAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {

            }
        });

        rvEventManager.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvEventManager.setAdapter(mChildEventAdapter);
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mScreenEvent.fullname);
        bundle.putString("url", mScreenEvent.shareurl + "/event/item?id=" + mScreenEvent.id);
        startActivity(H5Activity.class, bundle);
    }

    /**
     * One shortcut cell: the label text and the drawable resource id shown above or beside it.
     */
    private static class Business {
        public String item;
        public int resId;
    }

    @Override
    public void onPublishEvent(boolean success, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem event, String message) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String message) {

    }

    /**
     * Nothing happens on failure. On success the child events are appended, and each event at
     * index i gets three separate requests: a TicketController listing, a statistics call and a
     * GET to /v1/ticket/listing. The last two write their results into adapter item i, so they
     * depend on item i being the event they asked about.
     */
    @Override
    public void onGetEventList(boolean success, EventBean eventBeen, String message) {
        if (success) {
            mChildEventAdapter.addAllWithoutDuplicate(eventBeen.list);
            // Shared parameters for the GETs: scope 0 and admflag 1 stay the same, and eventid is
            // overwritten for each event just before its request.
            RequestParams params = HttpConfig.getSystemParams();

            params.put("scope", 0);
            params.put("admflag", 1);

            for (int i = 0; i < eventBeen.list.size(); i++) {
                mTicketController.getTicketList(eventBeen.list.get(i).id, -1L);

                // Copies the loop index into a final local so the asynchronous callbacks, which
                // run after the loop has moved on, still target this event's row.
                final int finalI = i;
                statisticsService.getEventStatus(NetworkConfig.getQueryMap(), eventBeen.list.get(i).id).enqueue(new Callback<EventStats>() {
                    @Override
                    public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                        EventStats stats = response.body();
                        // A null body leaves the item's stats unchanged, and failed calls are
                        // ignored in onFailure.
                        if (stats != null) {
                            mChildEventAdapter.getItem(finalI).eventstats = stats;
                            mChildEventAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<EventStats> call, Throwable t) {
                    }
                });

                params.put("eventid", eventBeen.list.get(i).id);
                HttpRequest.get("/v1/ticket/listing", params, new HttpRequest.HttpResponseHandler(SpecialEventActivity.this, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        try {

                            // On a failed result the handler returns without changing the item's
                            // tickets.
                            if (!HttpConfig.isHttpResultSuccess(SpecialEventActivity.this, response)) {
                                response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                                return;
                            }
                            Gson gson = new Gson();

                            // The TypeToken gives Gson the element type, so the "list" array
                            // becomes Admission.Ticket objects rather than generic maps.
                            ArrayList<Admission.Ticket> mTicketList = gson.fromJson(response.getJSONArray("list").toString(),
                                    new TypeToken<List<Admission.Ticket>>() {
                                    }.getType());

                            //只保留状态为1的票
                            for (Iterator it = mTicketList.iterator(); it.hasNext(); ) {
                                Admission.Ticket ticket = (Admission.Ticket) it.next();
                                if (ticket.status != 1) {
                                    it.remove();
                                }
                            }

                            // Replaces the child event's tickets with the filtered list; for
                            // example, statuses 1, 0, 1 leave two tickets, and the whole list is
                            // then redrawn.
                            mChildEventAdapter.getItem(finalI).tickets = mTicketList;
                            mChildEventAdapter.notifyDataSetChanged();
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
    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventItems, String message) {

    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean participants, String message) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> files, String message) {

    }

    @Override
    public void onGetPromosList(boolean isSuccess, ArrayList<Promos> promosList, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean isSuccess, Promos promos, String msg, String promosAdmissionJSON) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String message) {

    }

    @Override
    public void onGetModifyPromos(boolean success, Promos promos, String msg) {

    }

    /**
     * On success, tickets whose status is not 1 are removed in place and the shortened list is
     * kept in mTickets. On failure mTickets keeps its previous list.
     */
    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> ticketList, String message) {
        if (success) {
            // Removing through the iterator lets the list shrink while it is being walked without
            // a concurrent-modification error.
            for (Iterator it = ticketList.iterator(); it.hasNext(); ) {
                Admission.Ticket ticket = (Admission.Ticket) it.next();
                if (ticket.status != 1) {
                    it.remove();
                }
            }
            mTickets = ticketList;
        }
    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket mTicket, String message) {

    }
}
