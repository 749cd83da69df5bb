/*
 * Shows one attendee's profile, the event they belong to and the reservations made against them,
 * and sends taps to related screens. initViews decodes the attendee from a JSON intent extra. It
 * then asks EventController for the event; the answer arrives in onGetEventDetail, which fills the
 * event rows and stores mEvent for later taps. It also starts the order requests, and the local
 * getOrderList fills mOrderAdapter and the count label. The right title button opens a four-item
 * popup, and the tapped item's position in onPopupItemClick picks the target screen.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.DateUtils;
import android.pattern.util.HttpRequest;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.butler.activity.FreedomIssueActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonScheduleActivity;
import cn.velravo.webexpo.butler.activity.PosterListActivity;
import cn.velravo.webexpo.butler.activity.ReserveInfoActivity;
import cn.velravo.webexpo.butler.activity.ReserveSettingActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.service.AttendeeService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeDetailActivity extends BaseEventActivity implements CommonPopupListWindow.OnPopupItemClickListener, IOrderCallback {


    @BindView(R.id.iv_attendee_avatar)
    ImageView ivAttendeeAvatar;
    @BindView(R.id.tv_attendee_name)
    TextView tvAttendeeName;
    @BindView(R.id.tv_attendee_company)
    TextView tvAttendeeCompany;
    @BindView(R.id.tv_about_attendee)
    TextView tvAboutAttendee;
    @BindView(R.id.tv_event_subject)
    TextView tvEventSubject;
    @BindView(R.id.tv_event_date)
    TextView tvEventDate;
    @BindView(R.id.tv_event_address)
    TextView tvEventAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.ll_mobile_container)
    LinearLayout llMobileContainer;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.ll_event_container)
    LinearLayout llEventContainer;
    @BindView(R.id.tv_attendee_count)
    TextView tvAttendeeCount;
    @BindView(R.id.rv_attendee)
    RecyclerViewForScrollView rvAttendee;

    /**
     * Built when the field is initialised, so it already exists when initViews calls
     * getEventDetail on it.
     */
    private EventController mEventController = new EventController(this, this);
    private AttendeeService mAttendeeService = WebExpoApplication.retrofit.create(AttendeeService.class);
    private Attendee mAttendee;
    /**
     * Stays null until onGetEventDetail reports success; onClick checks it before opening the
     * event detail screen.
     */
    private EventItem mEvent;

    private OrderController mOrderController = new OrderController(this, this);

    /**
     * Created in initViews and refilled only by the success handler of getOrderList.
     */
    private BaseRecyclerViewAdapter<OrderDetail> mOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_attendee_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("嘉宾信息");

        // The launching screen must supply the attendee as JSON under "attendee": Gson returns
        // null for a null string, and the lines below read mAttendee's fields straight away.
        final String value = getIntent().getStringExtra("attendee");
        mAttendee = new Gson().fromJson(value, Attendee.class);

        // Asynchronous; the event rows stay as laid out until onGetEventDetail runs with success.
        mEventController.getEventDetail(mAttendee.eventid);

        NetworkUtils.displayAvatar(mAttendee.avatarurl, mAttendee.gender,
                ivAttendeeAvatar, PixelUtil.dp2px(85));
        Utils.setNameView(tvAttendeeName, mAttendee);
        // String concatenation turns a null company or title into the text "null".
        tvAttendeeCompany.setText(mAttendee.company + " " + mAttendee.title);
        tvAboutAttendee.setText(mAttendee.summary);

        tvMobile.setText(mAttendee.cellphone);
        tvEmail.setText(mAttendee.email);


        mTopView.setRightBackground(R.drawable.open_more);
        // Starts with an empty list so rows appear only after the order request fills it.
        mOrderAdapter = new BaseRecyclerViewAdapter<OrderDetail>(this, new ArrayList<OrderDetail>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                OrderDetail order = getItem(position);
                // The customer is stored on the order as a JSON string; Gson yields null for null
                // input, hence the check before reading the company.
                Person customer = new Gson().fromJson(order.person, Person.class);

                TextView tvReserveName = holder.get(R.id.tv_reserve_name);
                TextView tvReserveCompany = holder.get(R.id.tv_reserve_company);
                TextView tvReserveSubject = holder.get(R.id.tv_reserve_subject);
                TextView tvReserveTime = holder.get(R.id.tv_reserve_time);

                // For example, realname "Chen" and title "CTO" display as "Chen(CTO)".
                tvReserveName.setText(order.realname + "(" + order.title + ")");
                if (customer != null) {
                    tvReserveCompany.setText(customer.company);
                }
                tvReserveSubject.setText(order.subject);
                tvReserveTime.setText(DateUtils.formatDataForDisplay(order.ctime));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_bigshot_book, parent, false);
            }
        };

        rvAttendee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAttendee.setAdapter(mOrderAdapter);

        // A tap anywhere in a row's root container re-serialises that row's order and hands it to
        // the reservation info screen under "orderDetail".
        mOrderAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                OrderDetail order = mOrderAdapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("orderDetail", new Gson().toJson(order));
                startActivity(ReserveInfoActivity.class, bundle);
            }
        });

        mOrderController.getOrderList(0, 100, mAttendee.eventid, 7, -1, -1, -1, -1, -1);
        // Requests the first 100 orders of type 7 for the attendee's event, narrowed to this
        // attendee through the goodid parameter.
        getOrderList(0, 100, mAttendee.eventid, 7, mAttendee.id);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }


    /**
     * Adds to the system params from HttpConfig; eventId, tab or bigshotId equal to -1 is left out
     * of the query, while start and num are always sent. For example, getOrderList(0, 100, 12, 7,
     * -1) sends eventid=12, start=0, num=100, type=7 and no goodid.
     */
    public void getOrderList(int start, int num, long eventId, int tab, long bigshotId) {
        RequestParams params = HttpConfig.getSystemParams();

        if (eventId != -1) {
            params.put("eventid", eventId);
        }
        params.put("start", start);
        params.put("num", num);

        if (tab != -1) {
            params.put("type", tab);
        }
        if (bigshotId != -1) {
            params.put("goodid", bigshotId);
        }

        String url = "/v1/order/listing";
        HttpRequest.get(url, params, new HttpRequest.HttpResponseHandler(this, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(AttendeeDetailActivity.this, response);

                    if (success) {
                        // The response must carry a "list" array and a "pagination" object; if
                        // either is missing a JSONException is thrown, caught below, and neither
                        // the adapter nor the count label changes.
                        JSONArray listJson = response.getJSONArray("list");
                        ArrayList<OrderDetail> orders = new Gson().fromJson(listJson.toString(),
                                new TypeToken<List<OrderDetail>>() {
                                }.getType());
                        JSONObject paginationJson = response.getJSONObject("pagination");
                        Pagination pagination = new Gson().fromJson(paginationJson.toString(), Pagination.class);

                        // 显示
                        if (orders.size() > 0) {
                            // Rows are replaced only when the returned page is non-empty; an empty
                            // page leaves the earlier rows on screen while the count below still
                            // updates.
                            mOrderAdapter.clear();
                            mOrderAdapter.addAllWithoutDuplicate(orders);
                        }

                        // Uses the server's total, not the rows received, so a total of 3 shows
                        // "预约列表(3)" even if fewer rows came back.
                        tvAttendeeCount.setText("预约列表(" + pagination.total + ")");

                    } else {
                        // The message is read but not shown; if that key is absent the
                        // JSONException is caught below.
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
            }
        });
    }

    @Override
    public void onRightClicked(View viewClick) {
        // The order of these entries must match the case numbers in onPopupItemClick: 0 schedule,
        // 1 reservation settings, 2 free topics, 3 guest poster.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("日程管理");
        datas.add("预约设置");
        datas.add("自由议题");
        datas.add("嘉宾海报");
        // A width of -1 equals ViewGroup.LayoutParams.MATCH_PARENT; the anchor view is found by id
        // because it is not one of the bound fields.
        CommonPopupListWindow popupWindow = new CommonPopupListWindow(this,
                findViewById(R.id.sv_root_container), -1, ViewGroup.LayoutParams.WRAP_CONTENT,
                datas, null, R.layout.layout_action_window_popup_list_item);
        popupWindow.setOnPopupItemClickListener(this);

        popupWindow.showAtLocation((View) findViewById(R.id.sv_root_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String message) {
        if (success) {
            mEvent = event;
            tvEventSubject.setText("会议主题: " + event.fullname);
            // The shown range is built from the event's open and close times by
            // Utils.getDateString.
            tvEventDate.setText("时间: " + Utils.getDateString(event.opentime, event.closetime));

            tvEventAddress.setText("地点: " + event.address);
        }
    }

    @Override
    public void onPopupItemClick(View viewClick, int position) {
        Bundle bundle = new Bundle();
        // Positions outside 0 to 3 start no screen.
        switch (position) {
            case 0:
                // The schedule screen receives the attendee under "person" while the next two use
                // "attendee"; each key must match what its target screen reads.
                bundle.putString("person", new Gson().toJson(mAttendee));
                startActivity(PersonScheduleActivity.class, bundle);
                break;

            case 1:
                bundle.putString("attendee", new Gson().toJson(mAttendee));
                startActivity(ReserveSettingActivity.class, bundle);
                break;

            case 2:
                bundle.putString("attendee", new Gson().toJson(mAttendee));
                startActivity(FreedomIssueActivity.class, bundle);
                break;

            case 3:
                // Unlike the other items, the poster screen receives the Attendee object itself
                // through putSerializable rather than as JSON.
                bundle.putSerializable("person", mAttendee);
                bundle.putBoolean("guest", true);
                bundle.putString("title", "海报预览");
                bundle.putInt("type", PosterListActivity.TYPE_SHARE_POSTER);
                startActivity(PosterListActivity.class, bundle);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_edit_attendee:
                // The JSON round trip makes a separate copy, so setting id to uid below leaves
                // mAttendee unchanged for the rest of this screen.
                Attendee attendee = new Gson().fromJson(new Gson().toJson(mAttendee), Attendee.class);
                attendee.id = attendee.uid;
                bundle.putString("key_contact", new Gson().toJson(attendee));
                startActivity(PersonDetailActivity.class, bundle);
                break;
            case R.id.iv_call:

                // Uses the phone number from the extra even when it is empty or null.
                Utility.callPhone(this, mAttendee.cellphone);
                break;
            case R.id.iv_email:

                // Opens a mail with the attendee's address and an empty subject and body.
                Utility.sendEmail(this, mAttendee.email, "", "");
                break;
            case R.id.iv_message:

                // Starts a text message to the attendee's number with an empty body.
                Utility.sendMessage(this, mAttendee.cellphone, "");
                break;
            case R.id.ll_event_container:
                // Guards taps made before the event has loaded or after its request failed.
                if (mEvent != null) {
                    bundle.putString("event", new Gson().toJson(mEvent));
                    startActivity(EventDetailActivity.class, bundle);
                }
                break;

            default:
                // Ids not handled here, including the title bar's own buttons, go to the base
                // activity.
                super.onClick(v);
                break;
        }
    }

    /**
     * This and the other IOrderCallback methods below have empty bodies, so this screen takes no
     * action when they are called.
     */
    @Override
    public void onCreateOrder(boolean success, OrderDetail orderDetail, String message) {

    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<OrderDetail> orders, Pagination pagination, String message) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail order, String message) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> orders, Pagination pagination, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> catalogs, String message) {

    }

    @Override
    public void onAddOrderCatalog(boolean success, Catalog catalog, String message) {

    }

    @Override
    public void onDelOrderCatalog(boolean success, String message) {

    }

    @Override
    public void onSearchOrder(boolean success, ArrayList<OrderDetail> orders, Pagination pagination, String message) {

    }
}
