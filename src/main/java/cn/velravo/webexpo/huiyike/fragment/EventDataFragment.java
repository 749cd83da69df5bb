/*
 * Shows a summary page for one event: its logo, name, address and date range, four attendance
 * counts, one row per active ticket type with its payment figures, and hotel payment totals. The
 * event travels as JSON in the fragment arguments and is parsed in initViews, which also starts
 * the ticket listing request and sets up both lists. initEvents then asks for the attendance
 * counts and the hotel list, and the hotel reply, success or failure, starts the pay-stats
 * request. Ticket listing and pay stats can arrive in either order, so both are cached in fields
 * and the listing handler replays the stats handler when stats are already present. The count
 * rows, the album entry and the hotel fee block each open another screen.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.huiyike.activity.AdmissionListActivity;
import cn.velravo.webexpo.huiyike.activity.EventAlbumActivity;
import cn.velravo.webexpo.huiyike.activity.TicketOrderActivity;
import cn.velravo.webexpo.huiyike.adapter.HotelAdapter;
import cn.velravo.webexpo.huiyike.adapter.TicketTypeAdapter;
import cn.velravo.webexpo.huiyike.callback.IPayStatsCallback;
import cn.velravo.webexpo.huiyike.controller.PayStatsController;
import cn.velravo.webexpo.huiyike.model.PayStats;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

import network.user.model.Admission;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDataFragment extends BaseEventFragment implements View.OnClickListener, ITicketCallback, IPayStatsCallback {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.abbrname)
    TextView abbrname;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_total_customer)
    LinearLayout llTotalCustomer;
    @BindView(R.id.total_customer)
    TextView totalCustomer;
    @BindView(R.id.ll_total_register)
    LinearLayout llTotalRegister;
    @BindView(R.id.total_register)
    TextView totalRegister;
    @BindView(R.id.ll_total_badge)
    LinearLayout llTotalBadge;
    @BindView(R.id.total_badge)
    TextView totalBadge;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.total_arrive)
    TextView totalArrive;
    @BindView(R.id.rv_ticket_order)
    RecyclerView rvTicketOrder;
    @BindView(R.id.hotel_fee_layout)
    LinearLayout hotel_fee_layout;
    @BindView(R.id.tv_hotel_totalprice)
    TextView tvHotelTotalPrice;
    @BindView(R.id.tv_hotel_paytotal)
    TextView tvHotelPayTotal;
    @BindView(R.id.tv_hotel_unpaytotal)
    TextView tvHotelUnPayTotal;
    @BindView(R.id.tv_hotel_tips)
    TextView tvHotelTips;
    @BindView(R.id.rv_hotel)
    RecyclerView rvHotel;

    /**
     * Null until initViews parses the "event" argument; initEvents and every onClick case except
     * the hotel fee read its id, so they depend on initViews having run first.
     */
    public EventItem mEvent;

    private TicketController mTicketController;
    private PayStatsController mPayStatsController;
    /**
     * Last pay stats received, kept so that a ticket listing arriving later can run the filtering
     * in onGetPayStats again.
     */
    private PayStats mPayStats;

    private EventStats mEventStats;
    private StatisticsService statisticsService = WebExpoApplication.retrofit.create(StatisticsService.class);
    private TicketTypeAdapter mTicketAdapter;
    /**
     * Active tickets (status 1) from the latest listing. It starts empty, so pay stats that arrive
     * before the listing produce no ticket rows until the listing comes in.
     */
    private ArrayList<Admission.Ticket> mTickets = new ArrayList<>();
    private HotelService mHotelService = WebExpoApplication.retrofit.create(HotelService.class);
    private HotelAdapter mHotelAdapter;

    // 示例化当前Fragment的方法，避免构造参数丢失。
    public static EventDataFragment newInstance(EventItem event) {
        // The "event" key must match the one initViews reads back with Gson into an EventItem.
        Bundle args = new Bundle();
        args.putString("event", new Gson().toJson(event));
        EventDataFragment eventDataFragment = new EventDataFragment();
        eventDataFragment.setArguments(args);
        return eventDataFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the base class field mView and the annotated fields are
        // bound to it; unbinder keeps the binding so the fields can be released later.
        mView = inflater.inflate(R.layout.fragment_event_data, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        super.initViews();
        mTicketController = new TicketController(mActivity, this);
        mPayStatsController = new PayStatsController(mActivity, this);
        // Created through newInstance, the arguments carry the event JSON; the lines below read
        // fields of mEvent without a null check.
        if (getArguments() != null) {
            mEvent = new Gson().fromJson(getArguments().getString("event"), EventItem.class);
        }
        ImageLoader.getInstance().displayImage(mEvent.logourl, ivLogo, ImageLoadOptions.getOptions());

        abbrname.setText(mEvent.fullname);
        address.setText(mEvent.address);
        date.setText(Utils.getDateString(mEvent.opentime, mEvent.closetime));

        // The reply fills mTickets. onGetPayStats keeps only ticket stats whose id appears in
        // mTickets at that moment, so ticket rows are rebuilt when this listing arrives.
        mTicketController.getTicketList(mEvent.id, -1);

        // 初始化 酒店列表
        mHotelAdapter = new HotelAdapter(mActivity, new ArrayList<Hotel>(), false);
        rvHotel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvHotel.setAdapter(mHotelAdapter);

        // Starts empty; its rows come only from onGetPayStats after filtering against mTickets.
        mTicketAdapter = new TicketTypeAdapter(mActivity, new ArrayList<PayStats.TicketPay>());
        mTicketAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View InternalView, Integer position, Object values) {
            }
        });

        rvTicketOrder.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvTicketOrder.setAdapter(mTicketAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        Call<EventStats> call = statisticsService.getEventStatus(NetworkConfig.getQueryMap(), mEvent.id);
        call.enqueue(new Callback<EventStats>() {
            @Override
            public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                mEventStats = response.body();
                LogUtil.d("peter mEventStats:" + new Gson().toJson(mEventStats));
                // A null body, such as an error response, leaves the count views as laid out; when
                // a body is present, num must be set. Appending "" turns each count into text, so
                // 120 shows as "120".
                if (mEventStats != null) {
                    totalCustomer.setText(mEventStats.num.totalpiece + "");
                    totalRegister.setText(mEventStats.num.register + "");
                    totalBadge.setText(mEventStats.num.badge + "");
                    totalArrive.setText(mEventStats.num.chkin + "");
                }
            }

            @Override
            public void onFailure(Call<EventStats> call, Throwable t) {
            }
        });

        // 活动酒店统计展示
        Call<ListResult<Hotel>> call_hotel = mHotelService.getEventHotelList(NetworkConfig.getQueryMap(), mEvent.id);
        call_hotel.enqueue(new Callback<ListResult<Hotel>>() {
            @Override
            public void onResponse(Call<ListResult<Hotel>> call, Response<ListResult<Hotel>> response) {
                // 初始化酒店统计
                mPayStatsController.getPayStats(mEvent.id);

                // Pay stats were already requested above, so hotel totals and ticket rows still
                // load when the body is null; only the hotel list and tip are skipped.
                if (response.body() == null) return;

                // With at least one hotel the tip reads as event hotels; with an empty list it
                // says that no hotel has been added.
                if (response.body().list.size() > 0) {
                    tvHotelTips.setText("活动酒店");
                } else {
                    tvHotelTips.setText("酒店（未添加酒店）");
                }

                mHotelAdapter.addAllWithoutDuplicate(response.body().list);
            }

            @Override
            public void onFailure(Call<ListResult<Hotel>> call, Throwable t) {
                // Pay stats are requested here too, so fee totals and ticket rows do not depend on
                // the hotel list succeeding.
                mPayStatsController.getPayStats(mEvent.id);

            }
        });

        llCamera.setOnClickListener(this);
        llTotalCustomer.setOnClickListener(this);
        llTotalRegister.setOnClickListener(this);
        llTotalBadge.setOnClickListener(this);
        llSignIn.setOnClickListener(this);

        hotel_fee_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made per click. The hotel fee screen gets only a type, the album only
        // event_id, and the badge and sign-in lists also get scope 0.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.hotel_fee_layout:
                bundle.putString("type", "type_hotel");
                startActivity(TicketOrderActivity.class, bundle);
                break;
            case R.id.ll_camera:
                bundle.putLong("event_id", mEvent.id);
                startActivity(EventAlbumActivity.class, bundle);
                break;
            case R.id.ll_total_customer:
                bundle.putString("type", "type_person");
                bundle.putLong("event_id", mEvent.id);
                startActivity(AdmissionListActivity.class, bundle);
                break;
            // The registered count opens the same list with the same extras as the total count.
            case R.id.ll_total_register:
                bundle.putString("type", "type_person");
                bundle.putLong("event_id", mEvent.id);
                startActivity(AdmissionListActivity.class, bundle);
                break;
            case R.id.ll_total_badge:
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", mEvent.id);
                bundle.putInt("scope", 0);
                startActivity(AdmissionListActivity.class, bundle);
                break;
            case R.id.ll_sign_in:
                bundle.putString("type", "type_sign_in");
                bundle.putLong("event_id", mEvent.id);
                bundle.putInt("scope", 0);
                startActivity(AdmissionListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onGetTicketListing(boolean status, ArrayList<Admission.Ticket> tickets, String errorMsg) {
        // On failure nothing changes and mTickets keeps its previous contents. Tickets whose
        // status is not 1 are removed through the iterator, which avoids the
        // ConcurrentModificationException a for-each removal would raise. The caller's list is
        // changed in place and then kept as mTickets. For example, statuses [1, 0, 1] leave two
        // tickets.
        if (status) {
            for (Iterator<Admission.Ticket> it = tickets.iterator(); it.hasNext(); ) {
                Admission.Ticket value = it.next();
                if (value.status != 1) {
                    it.remove();
                }
            }

            mTickets = tickets;
            // If pay stats came first, their filter is run again now that the active ticket ids
            // are known.
            if (mPayStats != null) {
                onGetPayStats(true, mPayStats, null);
            }
        }
    }

    /**
     * Single-ticket replies are not used by this screen and are ignored.
     */
    @Override
    public void onGetTicketDetail(boolean status, Admission.Ticket ticket, String errorMsg) {

    }

    @Override
    public void onGetPayStats(boolean status, PayStats payStats, String errorMsg) {
        // A failed reply leaves mPayStats, the ticket rows and the hotel totals as they were. On
        // success payStats.ticket and payStats.hotel are read without null checks.
        if (status) {

            mPayStats = payStats;
            ArrayList<PayStats.TicketPay> ticketBeen = new ArrayList<>();
            // init filter ticket list
            for (int i = 0; i < payStats.ticket.size(); i++) {
                for (int j = 0; j < mTickets.size(); j++) {
                    if (payStats.ticket.get(i).ticketid == mTickets.get(j).id) {
                        ticketBeen.add(payStats.ticket.get(i));
                    }
                }
            }

            mTicketAdapter.addAllWithoutDuplicate(ticketBeen);
            // Amounts are divided by 100 and printed with two decimals, so they are treated as
            // hundredths. With paytotal 12345 and unpaytotal 655 this shows total ¥ 130.00, paid ¥
            // 123.45 and unpaid ¥ 6.55.
            tvHotelTotalPrice.setText("¥ " + String.format("%.2f", (payStats.hotel.paytotal + payStats.hotel.unpaytotal) / 100f));
            tvHotelPayTotal.setText("¥ " + String.format("%.2f", payStats.hotel.paytotal / 100f));
            tvHotelUnPayTotal.setText("¥ " + String.format("%.2f", payStats.hotel.unpaytotal / 100f));
        }
    }

    /**
     * Promo callbacks required by the implemented interfaces are not used here and do nothing.
     */
    @Override
    public void onGetPromosDetail(boolean status, Promos data, String msg, String type) {

    }

    @Override
    public void onGetModifyPromos(boolean status, Promos data, String msg) {

    }

    @Override
    public void onGetPromosList(boolean status, ArrayList<Promos> promosArrayList, String msg) {

    }

}
