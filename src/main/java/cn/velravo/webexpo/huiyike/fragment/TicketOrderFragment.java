/*
 * Shows an event's ticket orders as a paged list that can be filtered by payment status, ticket
 * type and invoice state, or searched by keyword. Every filter change and search ends in
 * onRefresh, which goes through getPersonList to OrderController. Replies come back through the
 * IOrderCallback methods: onGetOrderList stores the next page number and feeds the adapter, and
 * onSearchOrder reuses it. The fields mPayStatus, mTicketId and mInvoicestat are read on each
 * listing request, and mIsInSearchMode chooses between the search call and the filtered listing
 * call. EventTabActivity.mEvent must be set before the views are built, since its id is read for
 * the adapter and for every request.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.huiyike.adapter.TicketOrderAdapter;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Promos;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.util.NetworkConfig;

public class TicketOrderFragment extends BaseListFragment implements View.OnClickListener, IOrderCallback {


    /**
     * 普通订单
     */
    public static final String TYPE_TICKET_ORDER = "type_ticket";
    /**
     * 批量导入人员列表
     */
    public static final String TYPE_IMPORT_PERSONS = "type_import_persons";
    /**
     * 住宿订单
     */
    public static final String TYPE_HOTEL_ORDER = "type_hotel";

    private OrderController mOrderController;

    private String mKeywords = "";
    private String mType = TYPE_TICKET_ORDER;

    /**
     * Builds the fragment from a type and an update flag; the flag is stored under "isUpdata", the
     * same key initViews reads, so both must change together.
     */
    public static TicketOrderFragment newInstance(String type, boolean isUpdate) {
        TicketOrderFragment fragment = new TicketOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isUpdata", isUpdate);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the intent's "type" and "word" extras into the arguments; a non-empty "word" becomes
     * mKeywords in initViews and then starts a search in initEvents.
     */
    public static TicketOrderFragment newInstance(Intent intent) {
        TicketOrderFragment fragment = new TicketOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", intent.getStringExtra("type"));
        bundle.putString("word", intent.getStringExtra("word"));
        fragment.setArguments(bundle);
        return fragment;
    }

    private List<Admission.Ticket> mTicketList;

    /**
     * Payment-status code sent with the listing request; the status drop-down maps its five
     * positions to 0, 1, -1, 100 and 50, and 50 is the starting value.
     */
    public int mPayStatus = 50;
    private boolean isUpdate = false;

    @BindView(R.id.filter_layout)
    LinearLayout filter_layout;
    @BindView(R.id.tv_ticket_status)
    TextView tvTicketStatus;
    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;

    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_invoice_status_filter)
    LinearLayout llInvoiceStatusFilter;
    @BindView(R.id.tv_not_invoiced)
    TextView tvNotInvoiced;
    @BindView(R.id.tv_invoiced)
    TextView tvInvoiced;
    private List<String> tickets = new ArrayList<>();
    /**
     * -1 lists all ticket types, -2 means the pending-review entry of the type drop-down was
     * chosen, and any other value is the id of the chosen Admission.Ticket.
     */
    private long mTicketId = -1;
    /**
     * Becomes true once any loaded ticket has forceunact == 1, which appends the extra
     * pending-review entry to the type list.
     */
    private boolean haveAuthTicket = false;
    /**
     * NotInvoiced and Invoiced are 0/1 selection flags for the two invoice buttons; onClick keeps
     * at most one of them at 1.
     */
    private int NotInvoiced = 0;
    private int Invoiced = 0;
    public boolean mIsInSearchMode;
    /**
     * Invoice filter sent with the listing: -1 for none, 0 when the not-invoiced button is
     * selected, 100 when the invoiced button is selected.
     */
    private int mInvoicestat = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound to the annotated fields before super.onCreateView runs,
        // and whatever super returns is used as the fragment's view.
        mView = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The controller gets this fragment as its IOrderCallback, so list and search replies
        // arrive in onGetOrderList and onSearchOrder.
        mOrderController = new OrderController(mActivity, this);

        if (getArguments() != null) {
            // Arguments override the defaults only when present; without arguments mType stays
            // TYPE_TICKET_ORDER and mKeywords stays empty.
            mType = getArguments().getString("type", TYPE_TICKET_ORDER);
            mKeywords = getArguments().getString("word");
            isUpdate = getArguments().getBoolean("isUpdata", false);
        }

        tvTicketStatus.setText("待支付");
        mActivity.setTitle("票务订单");
        filter_layout.setVisibility(View.VISIBLE);

        // The adapter starts empty and is filled by onGetOrderList; it takes the current event id
        // from the static EventTabActivity.mEvent.
        mAdapter = new TicketOrderAdapter(mActivity, new ArrayList<>(),
                EventTabActivity.mEvent.id, null);
        search.setHint("搜索客户／手机号／姓名／公司");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; an empty entry shows a toast and
                // returns false, so no request is made.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();
                    Utility.hideSoftInput(mActivity);

                    return true;
                }
                return false;
            }
        });
    }

    private void showTicketType(View view) {

        // The list is rebuilt on every call so entries from an earlier opening don't pile up; if
        // no tickets are loaded, nothing is shown.
        tickets.clear();

        if (mTicketList == null)
            return;
        tickets.add("全部票种");
        // 显示类型
        for (Admission.Ticket ticket : mTicketList) {
            tickets.add(ticket.name);

            if (ticket.forceunact == 1) {
                haveAuthTicket = true;
            }
        }

        if (haveAuthTicket) {
            tickets.add("待审核");
        }

        CommonDropDownWindow window = new CommonDropDownWindow(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, tickets, null);
        window.setOnDropDownItemClickListener(new CommonDropDownWindow.OnDropDownItemClickListener() {
            @Override
            public void onDropDownItemClick(int position, String text) {
                // Maps the tapped position back to a filter value. Example: tickets A and B, one
                // needing review, give entries [all, A, B, review]. Position 0 sets -1 and
                // position 3 (the last) sets -2. Position 2 sets the id of mTicketList.get(1),
                // which is B, because the leading "all" entry shifts indexes by one.
                tvTicketType.setText(tickets.get(position));
                if (position == 0) {
                    mTicketId = -1;
                } else {
                    if (haveAuthTicket) {
                        if (position == (tickets.size() - 1)) {
                            mTicketId = -2;
                        } else {
                            mTicketId = mTicketList.get(position - 1).id;
                        }
                    } else {
                        mTicketId = mTicketList.get(position - 1).id;
                    }
                }

                onRefresh();

            }
        });
        window.showAsDropDown(view);
    }

    private void startSearch() {
        mIsInSearchMode = true;
        if (search != null) {
            // The cancel button appears only when the box holds text, so a search started from the
            // "word" argument leaves it hidden.
            if (!TextUtils.isEmpty(search.getText())) {
                cancelSearch.setVisibility(View.VISIBLE);
            }
        }
        onRefresh();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvTicketStatus.setOnClickListener(this);
        tvTicketType.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        tvNotInvoiced.setOnClickListener(this);
        tvInvoiced.setOnClickListener(this);

        // Relies on initViews having already read mKeywords from the arguments.
        if (!TextUtils.isEmpty(mKeywords)) {
            startSearch();
        }
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.cancel_search:
                cancelSearch();
                break;
            case R.id.tv_not_invoiced:

                // Three cases. With nothing selected, this selects not-invoiced (mInvoicestat 0).
                // With not-invoiced selected, this deselects it (-1). With invoiced selected, the
                // selection moves here and the invoiced button is cleared. Example: Invoiced=1,
                // NotInvoiced=0 becomes NotInvoiced=1, Invoiced=0, mInvoicestat=0.
                if (Invoiced == 0 && NotInvoiced == 0) {
                    NotInvoiced = 1;
                    tvNotInvoiced.setBackgroundResource(R.drawable.shape_corner_orange_bg);
                    tvNotInvoiced.setTextColor(Color.WHITE);
                    mInvoicestat = 0;
                } else if (Invoiced == 0 && NotInvoiced == 1) {
                    NotInvoiced = 0;
                    tvNotInvoiced.setBackgroundResource(R.drawable.shape_corner_white_bg);
                    tvNotInvoiced.setTextColor(Color.rgb(0X44,0X44,0X44));
                    mInvoicestat = -1;
                } else if (Invoiced == 1) {
                    NotInvoiced = 1;
                    tvNotInvoiced.setBackgroundResource(R.drawable.shape_corner_orange_bg);
                    tvNotInvoiced.setTextColor(Color.WHITE);
                    Invoiced = 0;
                    tvInvoiced.setBackgroundResource(R.drawable.shape_corner_white_bg);
                    tvInvoiced.setTextColor(Color.rgb(0X44,0X44,0X44));
                    mInvoicestat = 0;
                }

                onRefresh();
                break;
            case R.id.tv_invoiced:

                // Mirrors the not-invoiced case, with 100 as the selected value.
                if (NotInvoiced == 0 && Invoiced == 0) {
                    //未选中 ： 选中
                    Invoiced = 1;
                    tvInvoiced.setBackgroundResource(R.drawable.shape_corner_orange_bg);
                    tvInvoiced.setTextColor(Color.WHITE);
                    mInvoicestat = 100;
                } else if (NotInvoiced == 0 && Invoiced == 1) {
                    //选中： 未选中
                    Invoiced = 0;
                    tvInvoiced.setBackgroundResource(R.drawable.shape_corner_white_bg);
                    tvInvoiced.setTextColor(Color.rgb(0X44,0X44,0X44));
                    mInvoicestat = -1;
                } else if (NotInvoiced == 1) {
                    //未选中 ： 选中
                    Invoiced = 1;
                    tvInvoiced.setBackgroundResource(R.drawable.shape_corner_orange_bg);
                    tvInvoiced.setTextColor(Color.WHITE);

                    NotInvoiced = 0;
                    tvNotInvoiced.setBackgroundResource(R.drawable.shape_corner_white_bg);
                    tvNotInvoiced.setTextColor(Color.rgb(0X44,0X44,0X44));

                    mInvoicestat = 100;
                }
                onRefresh();
                break;
            case R.id.tv_ticket_status:
                final ArrayList<String> statusList = new ArrayList<>();
                statusList.add("全部订单");
                statusList.add("已完成");
                statusList.add("未完成");
                statusList.add("有付款");
                statusList.add("待付款");

                CommonDropDownWindow window = new CommonDropDownWindow(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, statusList, null);
                window.setOnDropDownItemClickListener(new CommonDropDownWindow.OnDropDownItemClickListener() {
                    @Override
                    public void onDropDownItemClick(int position, String text) {
                        tvTicketStatus.setText(statusList.get(position));

                        // Position order must match statusList: 0 maps to 0, 1 to 1, 2 to -1, 3 to
                        // 100 and 4 to 50.
                        if (position == 0)
                            mPayStatus = 0;
                        else if (position == 1)
                            mPayStatus = 1;
                        else if (position == 2)
                            mPayStatus = -1;
                        else if (position == 3)
                            mPayStatus = 100;
                        else if (position == 4)
                            mPayStatus = 50;

                        onRefresh();
                    }
                });
                window.showAsDropDown(tvTicketStatus);
                break;

            case R.id.tv_ticket_type:
                // Ticket types are loaded on the first tap and cached in mTicketList; if the
                // request fails, nothing is shown and the next tap asks again.
                if (mTicketList == null) {
                    TicketController ticketController = new TicketController(mActivity, new ITicketCallback() {
                        @Override
                        public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> tickets, String message) {
                            if (success) {
                                mTicketList = tickets;

                                showTicketType(tvTicketType);
                            }
                        }

                        @Override
                        public void onGetModifyPromos(boolean success, Promos promos, String message) {
                        }

                        @Override
                        public void onGetPromosDetail(boolean success, Promos promo, String message, String hint) {

                        }

                        @Override
                        public void onGetPromosList(boolean success, ArrayList<Promos> promoss, String message) {

                        }

                        @Override
                        public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String message) {

                        }
                    });

                    ticketController.getTicketList(EventTabActivity.mEvent.id, -1l);
                } else {
                    showTicketType(tvTicketType);
                }
                break;
            default:
                break;
        }
    }


    private void cancelSearch() {
        mIsInSearchMode = false;

        ((TicketOrderAdapter) mAdapter).setSearchMode(false);

        search.setText("");
        onRefresh();
        Utility.hideSoftInput(mActivity);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-OK results are handled here: for request 126 such a result opens
        // BusinessCardActivity with "from" = 2 under request code 127, while OK results go to
        // super.
        if (resultCode != Activity.RESULT_OK) {
            switch (requestCode) {
                case 126:
                    // 添加名片
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 2);
                    startActivityForResult(BusinessCardActivity.class, bundle, 127);
                    break;
                default:
                    break;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefresh() {
        // Refresh resets the load state before fetching, while onLoadMore fetches directly, so
        // paging continues from the number saved in mPageArray.
        resetLoadState();
        getPersonList();
    }

    @Override
    public void onLoadMore() {
        getPersonList();
    }

    private void getPersonList() {

        if (mIsInSearchMode) {
            // 搜索内容按手机号、邮箱、姓名三种情况区分
            String email = "";
            String phone = "";
            String name = "";
            // The keyword is tested after trimming but sent untrimmed. Digits-only input goes as
            // phone, an email-shaped value as email, and anything else as name, so only one of the
            // three is non-empty.
            if (Utility.isNumeric(mKeywords.trim())) {
                // 手机号
                phone = mKeywords;
            } else if (Utility.isEmail(mKeywords.trim())) {
                email = mKeywords;
            } else {
                name = mKeywords;
            }

            // The search request uses only the keyword and page, not the payment, ticket or
            // invoice filters.
            mOrderController.searchOrder(EventTabActivity.mEvent.id, mPageArray[mCurrentTabPosition],
                    NetworkConfig.COUNT_PER_PAGE, 0,
                    name, email, phone);
        } else {
            String event_stats = mActivity.getIntent().getStringExtra("event_stats");
            // The listing request carries all three filters; the -1 and -1l values fill the other
            // parameters.
            mOrderController.getOrderList(
                    mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE,
                    EventTabActivity.mEvent.id,
                    -1, -1l,
                    mPayStatus, mTicketId, mInvoicestat, -1l, -1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<OrderDetail> orders,
                               Pagination pagination, String message) {
        onLoadfinished();

        if (success) {
            // The next page number is stored for the following onLoadMore; a next of -1 marks the
            // end of the list.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }


            // Orders are added through addAllWithoutDuplicate rather than by replacing the
            // adapter's contents.
            mAdapter.addAllWithoutDuplicate(orders);
            // The summary shows the total number of orders and of persons taken from pagination.
            tvOrderNum.setText("共" + pagination.total + "个订单，共" + pagination.totalpiece + "人");
            // The invoice filter row is shown only for payment status 1, the second status entry.
            if (mPayStatus == 1) {
                llInvoiceStatusFilter.setVisibility(View.VISIBLE);
            } else {
                llInvoiceStatusFilter.setVisibility(View.GONE);
            }
        } else {
            // On failure the stored page number and the list stay as they were, and the callback's
            // message is shown.
            showCustomToast(message);
        }
    }

    @Override
    public void onSearchOrder(boolean success, ArrayList<OrderDetail> orders, Pagination pagination, String message) {
        // Search replies get the same handling as listing replies, so paging and totals behave the
        // same way.
        onGetOrderList(success, orders, pagination, message);
    }

    /**
     * The remaining IOrderCallback methods are required by the interface and do nothing here.
     */
    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> orders, Pagination pagination, String message) {

    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail order, String message) {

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
    public void onGetOrderDetail(boolean success, OrderDetail orderDetail, String message) {

    }
}
