/*
 * Lists the registration orders for one uid and event, loading them page by page from the
 * /v1/user/order/rcmds endpoint. initViews reads uid and eventid from the intent and creates an
 * empty TicketOrderAdapter. getList passes the current mStart to getUserOrderRcmdsList. Each
 * successful response appends its orders to the adapter, moves mStart to the next page, and
 * updates the total count and the empty-state text.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.huiyike.adapter.TicketOrderAdapter;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册订单
 */
public class RegisterTicketOrderActivity extends WebExpoListActivity {

    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    private long uid = -1;
    private long eventid = -1;

    private ArrayList<String> mSelect = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything the base class does with it during creation
        // already sees false. The screen's own layout is then added with addContentView.
        mUseDefaultLayout = false;
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register_ticket_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("渠道统计");
        mTopView.setLeftEnabled(true);
        setTitle("注册订单");

        // Missing extras leave -1, and getUserOrderRcmdsList leaves eventid or uid out of the
        // request when they are -1.
        uid = getIntent().getLongExtra("uid",-1);
        eventid = getIntent().getLongExtra("eventid",-1);

        // The adapter starts empty and only grows through addAll in the response handler.
        mAdapter = new TicketOrderAdapter(this, new ArrayList<>(), EventTabActivity.mEvent.id, null);
    }

    @Override
    protected void getList() {
        // type, impExecutor, impTo and impScope are all -1 here, so only start, num and the known
        // ids narrow the query.
        getUserOrderRcmdsList(mStart, NetworkConfig.COUNT_PER_PAGE, eventid, -1, uid, -1, -1, -1);
    }

    /**
     * 获取注册订单列表
     * @param start
     * @param num
     * @param eventid
     * @param type
     * @param uid
     * @param impExecutor
     * @param impTo
     * @param impScope
     */
    public void getUserOrderRcmdsList(final int start, int num, long eventid, int type, long uid, long impExecutor, long impTo, int impScope) {
        // The request starts from the shared system parameters, and the filters below are added on
        // top.
        RequestParams params = HttpConfig.getSystemParams();
        // Optional filters are added only when they are not -1, while start and num are always
        // sent.
        if(eventid != -1) {
            params.put("eventid", eventid);
        }
        params.put("start", start);
        params.put("num", num);
        if(type != -1) {
            params.put("type", type);
        }
        if(uid != -1) {
            params.put("uid", uid);
        }
        if(impTo != -1) {
            params.put("impto", impTo);
        }
        if(impScope != -1) {
            params.put("impscope", impScope);
        }
        // impexecutor is sent even when it is -1, unlike the other filters.
        params.put("impexecutor", impExecutor);

        HttpRequest.get("/v1/user/order/rcmds", params, new HttpRequest.HttpResponseHandler(this, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Loading is marked finished before the body is parsed, so this happens even when
                // parsing throws a JSONException.
                onLoadfinished();
                try {
                    if (HttpConfig.isHttpResultSuccess(RegisterTicketOrderActivity.this, response)) {
                        Gson gson = new Gson();
                        ArrayList<OrderDetail> lstPackages = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<OrderDetail>>(){}.getType());

                        Pagination pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        // pagination.next becomes the start of the next request, and -1 marks the
                        // last page, which sets isHasLoadedAll.
                        mStart = pagination.next;
                        if(mStart == -1) {
                            isHasLoadedAll = true;
                        }

                        mAdapter.addAll(lstPackages);
                        // Shows the running total of orders loaded so far.
                        tvTotalCount.setText(mAdapter.getItemCount()+"个订单");
                        tvTotalCount.setVisibility(View.VISIBLE);
                        // The count is taken from the adapter after appending, so an empty first
                        // page shows 0 orders along with the no-orders text.
                        if(mAdapter.getItemCount() == 0){
                            tvNoContent.setVisibility(View.VISIBLE);
                            tvNoContent.setText("您还没有订单");
                        }else{
                            hideLoadFailedUI();
                        }
                    } else {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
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
