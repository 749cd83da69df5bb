/*
 * Pages through one event's orders from the /v1/order/listing endpoint and shows each as a card
 * with buyer, amount, date, order number and payment status. onRefresh resets load state and
 * onLoadMore continues from mStart; both call getOrderList, which advances mStart from the
 * response's pagination and marks the list complete when next is -1. Rows prefer the attached
 * Person's details and fall back to fields on the order itself.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约订单
 */
public class ReserveOrderActivity extends BaseListActivity {

    /**
     * Event filter. It defaults to MainTabActivity.sEvent's id, and -1 leaves it out of the
     * request.
     */
    private long eventid;
    /**
     * Pagination of the latest page; its next value becomes mStart.
     */
    private Pagination pagination = null;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("预约订单");
        eventid = getIntent().getLongExtra("event_id", MainTabActivity.sEvent.id);

        mAdapter = new BaseRecyclerViewAdapter<OrderDetail>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                OrderDetail item = getItem(position);
                TextView tvOrderType = holder.get(R.id.tv_order_type);
                ImageView ivAvatar = holder.get(R.id.iv_avatar);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvMobile = holder.get(R.id.tv_mobile);
                TextView tvCompanyAndTitle = holder.get(R.id.tv_company_and_title);
                TextView tvOrderCount = holder.get(R.id.tv_order_count);
                TextView tvOrderCost = holder.get(R.id.tv_order_cost);
                TextView tvOrderStatus = holder.get(R.id.tv_order_status);
                TextView tvDate = holder.get(R.id.tv_date);
                TextView tvOrderId = holder.get(R.id.tv_order_id);
                TextView tvPromos = holder.get(R.id.tv_promos);
                TextView tvCreator = holder.get(R.id.tv_creator);
                TextView tvRecommendor = holder.get(R.id.tv_recommendor);
                TextView tvOriginPrice = holder.get(R.id.tv_origin_price);
                // 图片按钮
                ImageView ivAction = holder.get(R.id.iv_action);
                // The action icon, promos, creator, recommender and original price are hidden on
                // every bind, so recycled rows never show them.
                ivAction.setVisibility(View.GONE);

                tvPromos.setVisibility(View.GONE);

                tvCreator.setVisibility(View.GONE);

                tvRecommendor.setVisibility(View.GONE);

                tvOriginPrice.setVisibility(View.GONE);


                tvOrderCount.setVisibility(View.VISIBLE);
                tvOrderCount.setTextSize(15);

                tvOrderType.setText(item.subject);

                if (item.getPerson() != null) {
                    Person person = item.getPerson();
                    NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(60));
                    // realname is preferred, and fullname is used when realname is null or empty.
                    if (!TextUtils.isEmpty(person.realname)) {
                        tvName.setText(person.realname);
                    } else {
                        tvName.setText(person.fullname);
                    }
                    tvMobile.setText(person.cellphone);
                    // A null company becomes an empty string, so the line then shows a leading
                    // space before the title.
                    tvCompanyAndTitle.setText((person.company != null ? person.company : "") + " " + person.title);
                } else {
                    tvName.setText(item.realname);
                    tvMobile.setText(item.cellphone);
                    tvCompanyAndTitle.setText((item.corp != null ? item.corp : "") + " " + item.title);
                }

                tvOrderCount.setText(item.summary);
                // dealamount is divided by 100 as a float; for example, 1250 shows as 12.5 and
                // 1200 as 12.0.
                tvOrderCost.setText("订单金额: ¥" + item.dealamount / 100f);
                tvDate.setText("创建时间：" + Utils.getDateString(item.mtime));
                tvOrderId.setText("订单号：" + item.id);

                // 100 and 4 get their own labels, while 0 and every other value show the
                // pending-payment label.
                switch (item.paystatus) {
                    case 100:
                        tvOrderStatus.setText("已付款");
                        break;
                    case 4:
                        tvOrderStatus.setText("线下支付");
                        break;
                    case 0:
                    default:
                        tvOrderStatus.setText("待付款");
                        break;
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person_order, parent, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View v1, Integer position, Object values) {

            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        // Refresh resets load state before fetching, whereas load-more fetches from the current
        // mStart without resetting.
        resetLoadState();

        getOrderList();
    }

    @Override
    public void onLoadMore() {
        getOrderList();
    }

    public void getOrderList() {
        RequestParams params = HttpConfig.getSystemParams();
        // An eventid of -1 sends no eventid parameter.
        if (eventid != -1) {
            params.put("eventid", eventid);
        }
        params.put("start", mStart);
        params.put("num", NetworkConfig.COUNT_PER_PAGE);
        params.put("type", 7);

        HttpRequest.get("/v1/order/listing", params, new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // onLoadfinished runs before any parsing, so it is called even when the result
                // check fails or JSON parsing throws.
                onLoadfinished();
                try {
                    if (HttpConfig.isHttpResultSuccess(ReserveOrderActivity.this, response)) {
                        ArrayList<OrderDetail> items = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<OrderDetail>>() {
                                }.getType());

                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        // The server's next value becomes the start of the following request.
                        mStart = pagination.next;
                        // 本次请求是否已经加载完所有数据
                        if (mStart == -1) {
                            isHasLoadedAll = true;
                        }

                        // Items are merged through addAllWithoutDuplicate rather than replacing
                        // the list, so later pages add to earlier ones.
                        mAdapter.addAllWithoutDuplicate(items);

                        // 列表为空时显示空提示
                        if (mAdapter.getItemCount() == 0) {
                            showLoadFailedUI("暂无相关数据");
                        } else {
                            hideLoadFailedUI();
                        }
                    } else {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures go only to the base handler; no list state changes here.
            @Override
            public void onFailure(int responseCode, JSONObject response) {
                super.onFailure(responseCode, response);
            }
        });
    }
}
