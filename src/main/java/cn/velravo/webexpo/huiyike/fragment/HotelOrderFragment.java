/*
 * Lists an event's hotel orders page by page, with optional keyword search, and shows the server's
 * total order count. Requests go through an OrderController that answers through the
 * IOrderCallback methods. onRefresh resets paging and calls getPersonList, onLoadMore calls it
 * again from the stored start, and both plain and search replies end in onGetOrderList, which
 * advances the page start and appends rows. Pressing the keyboard's search action with text
 * switches on search mode, which nothing in this class turns off. The event id is read from
 * EventTabActivity.mEvent, so that must be set before any fetch.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.Utility;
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
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.huiyike.adapter.HotelOrderAdapter;
import cn.velravo.webexpo.model.OrderDetail;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

/**
 * 酒店 订单列表
 */
public class HotelOrderFragment extends BaseListFragment implements IOrderCallback {

    /**
     * Default for mType when the arguments carry no type.
     */
    public static final String TYPE_TICKET_ORDER = "type_ticket";

    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.ll_hotel_order_num)
    LinearLayout llHotelOrderNum;
    @BindView(R.id.tv_hotel_order_num)
    TextView tvHotelOrderNum;

    private OrderController mOrderController;
    /**
     * Once startSearch sets it, every later refresh and load-more sends a search instead of a
     * plain listing.
     */
    public boolean mIsInSearchMode;

    private String mKeywords = "";
    private String mType = TYPE_TICKET_ORDER;

    /**
     * Passed as the pay-status filter of getOrderList only; search requests ignore it.
     */
    public int mPayStatus = 0;

    /**
     * Copies the launching intent's type extra into the arguments for initViews; a missing extra
     * ends up as TYPE_TICKET_ORDER there, because Bundle.getString with a default also replaces a
     * stored null.
     */
    public static HotelOrderFragment newInstance(Intent getIntent) {
        HotelOrderFragment fragment = new HotelOrderFragment();
        Bundle args = new Bundle();

        args.putString("type", getIntent.getStringExtra("type"));
        fragment.setArguments(args);

        return fragment;
    }

    public HotelOrderFragment() {
        super();
        // The fragment is registered as the callback, so the controller's results arrive in the
        // on... methods below.
        mOrderController = new OrderController(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            mType = getArguments().getString("type", TYPE_TICKET_ORDER);
        }

        llHotelOrderNum.setVisibility(View.VISIBLE);
        // The adapter is tied to the current event's id; its last argument is passed as null.
        mAdapter = new HotelOrderAdapter(mActivity, new ArrayList<OrderDetail>(), EventTabActivity.mEvent.id, null);
        search.setHint("搜索客户／手机号／姓名／公司");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();

                    // An empty search shows a toast and returns false, so the keyboard action is
                    // not consumed and search mode is left unchanged.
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

    private void startSearch() {
        mIsInSearchMode = true;

        // Shows the cancel button only when the box holds text, which the caller's empty check
        // already ensures.
        if (search != null && !TextUtils.isEmpty(search.getText()))
            cancelSearch.setVisibility(View.VISIBLE);
        // Goes through onRefresh so paging is reset before the first search request.
        onRefresh();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        resetLoadState();
        getPersonList();
    }

    @Override
    public void onLoadMore() {
        getPersonList();
    }

    private void getPersonList() {

        if (mIsInSearchMode) {
            // As in TicketOrderFragment, the trimmed keyword decides the field: digits only means
            // phone, an email form means email, and anything else means name.
            String email = "";
            String phone = "";
            String name = "";
            if (Utility.isNumeric(mKeywords.trim())) {
                phone = mKeywords;
            } else if (Utility.isEmail(mKeywords.trim())) {
                email = mKeywords;
            } else {
                name = mKeywords;
            }
            mOrderController.searchOrder(EventTabActivity.mEvent.id, mPageArray[mCurrentTabPosition],
                    NetworkConfig.COUNT_PER_PAGE, 10, name, email, phone);
            return;
        }
        mOrderController.getOrderList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE,
                EventTabActivity.mEvent.id, 10, -1L, mPayStatus, -1L, -1L, -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onGetOrderList(boolean isSuccess, ArrayList<OrderDetail> list, Pagination pagination, String msg) {
        onLoadfinished();

        if (isSuccess) {
            // The stored start is overwritten before the -1 check, so after the last page it holds
            // -1 until resetLoadState runs.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1)
                isHasLoadedAll = true;
            mAdapter.addAllWithoutDuplicate(list);

            // The count comes from the server's total, not the rows loaded: a total of 57 shows
            // 共57个订单 even with 20 rows on screen.
            tvHotelOrderNum.setText("共" + pagination.total + "个订单");
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * Callbacks this screen does not use are left empty.
     */
    @Override
    public void onGetUserOrderList(boolean b, ArrayList<OrderDetail> arrayList, Pagination pagination, String s) {

    }

    @Override
    public void onSearchOrder(boolean isSuccess, ArrayList<OrderDetail> list, Pagination pagination, String msg) {
        // Search replies share the paging and display path of the plain listing.
        onGetOrderList(isSuccess, list, pagination, msg);
    }

    @Override
    public void onAddOrderCatalog(boolean b, Catalog catalog, String s) {

    }

    @Override
    public void onDelOrderCatalog(boolean b, String s) {

    }

    @Override
    public void onGetOrderCatalogList(boolean b, ArrayList<Catalog> arrayList, String s) {

    }

    @Override
    public void onCreateOrder(boolean b, OrderDetail orderDetail, String s) {

    }

    @Override
    public void onGetOrderDetail(boolean b, OrderDetail orderDetail, String s) {

    }
}
