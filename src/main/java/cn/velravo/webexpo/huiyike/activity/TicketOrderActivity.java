/*
 * Hosts one order list in a single fragment container, chosen by the "type" intent extra: ticket
 * orders or hotel orders. In hotel mode, the title opens a drop-down that sets the hotel
 * fragment's pay-status filter and refreshes it, and the right button opens room statistics. A
 * delete-order result triggers an asynchronous Retrofit delete followed by a refresh of the ticket
 * fragment. A broadcast receiver, registered in onCreate and unregistered in onDestroy, swaps in a
 * fresh ticket fragment whenever the update action is sent.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.pattern.widget.CommonDropDownWindow;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.huiyike.adapter.TicketOrderAdapter;
import cn.velravo.webexpo.huiyike.fragment.HotelOrderFragment;
import cn.velravo.webexpo.huiyike.fragment.TicketOrderFragment;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.service.OrderService;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TicketOrderActivity extends BaseEventActivity {

    public TicketOrderFragment mFragment;
    public HotelOrderFragment mHotelFragment;
    public String mType;
    private MyBroadcastReceiver receiver;
    private IntentFilter intentFilter;
    private CommonDropDownWindow mDropDownWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_order);
        receiver = new MyBroadcastReceiver();
        intentFilter = new IntentFilter();
        // Only broadcasts whose action equals this exact string reach MyBroadcastReceiver.
        intentFilter.addAction("cn.velravo.webexpo.huiyike.activity.TicketOrderActivity.update");
        // 注册广播接收器
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("数据");
        mTopView.setLeftEnabled(true);
        mType = getIntent().getStringExtra("type");
        final ArrayList<String> mTitles = new ArrayList<>();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only "type_ticket" and "type_hotel" are handled; any other value leaves the container
        // empty and the title unset.
        switch (mType) {
            case "type_ticket":
                setTitle("票务订单");
                // After recreation the fragment manager may already hold the restored fragment, so
                // a new one is added only when the lookup returns null, which avoids stacking two
                // lists.
                mFragment = (TicketOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (mFragment == null) {
                    mFragment = TicketOrderFragment.newInstance(getIntent());
                    transaction.add(R.id.fragment_container, mFragment);
                }
                // commitAllowingStateLoss commits even if the activity state has already been
                // saved, at the cost of losing this add if that state is later restored.
                transaction.commitAllowingStateLoss();
                break;
            case "type_hotel":
                mTopView.setRightText("房间统计");
                setTitle("全部订单");
                mHotelFragment = (HotelOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (mHotelFragment == null) {
                    mHotelFragment = HotelOrderFragment.newInstance(getIntent());
                    transaction.add(R.id.fragment_container, mHotelFragment);
                }
                transaction.commitAllowingStateLoss();
                mTopView.mTitleView.
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.menu_arrow_down);
                mTopView.mTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mDropDownWindow is created a few lines below, but this listener can only
                        // run after initViews has finished, so the window exists by then.
                        mDropDownWindow.showAsDropDown(v);
                    }
                });
                // The order of these titles fixes the positions 0, 1 and 2 that the click handler
                // maps to pay statuses.
                mTitles.add("全部订单");
                mTitles.add("已付款");
                mTitles.add("待付款");
                mDropDownWindow = new CommonDropDownWindow(this,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mTitles, null);
                mDropDownWindow.setOnDropDownItemClickListener(new CommonDropDownWindow.OnDropDownItemClickListener() {
                    @Override
                    public void onDropDownItemClick(int position, String title) {
                        setTitle(title);
                        // Position 0 sets mPayStatus to 0, position 1 to 100 and position 2 to 50.
                        // Each then calls onRefresh, so the list reloads with the new filter, and
                        // the tapped title also replaces the page title.
                        switch (position) {
                            case 0:
                                mHotelFragment.mPayStatus = 0;
                                mHotelFragment.onRefresh();
                                break;
                            case 1:
                                mHotelFragment.mPayStatus = 100;
                                mHotelFragment.onRefresh();
                                break;
                            case 2:
                                mHotelFragment.mPayStatus = 50;
                                mHotelFragment.onRefresh();
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Only hotel mode sets right-hand text, so this is the path that opens
        // RoomStatisticsActivity.
        startActivity(RoomStatisticsActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TicketOrderAdapter.ACTIVITY_REQUEST_DELETE_ORDER:
                // The result for ACTIVITY_REQUEST_DELETE_ORDER carries the order id under "id", falling back to -1
                // if it is absent.
                final long orderId = data.getLongExtra("id", -1);
                // The shared Retrofit instance from WebExpoApplication builds the OrderService,
                // and the call carries the common query parameters from NetworkConfig.getQueryMap.
                Retrofit retrofit = WebExpoApplication.retrofit;
                OrderService service = retrofit.create(OrderService.class);
                service.deleteOrder(orderId, NetworkConfig.getQueryMap())
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                // Only HTTP 200 counts as success, and only then does the toast
                                // show and the ticket fragment refresh. Any other status finishes
                                // silently.
                                if (response.code() == 200) {
                                    showCustomToast("订单删除成功");
                                    mFragment.onRefresh();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // A network failure is only printed, so the user gets no feedback
                                // and the list is not refreshed.
                                t.printStackTrace();
                            }
                        });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册广播接收器
        unregisterReceiver(receiver);
    }

    /**
     * Inner, non-static receiver, so it can reach mFragment and mType of the activity that
     * registered it.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The check limits the swap to ticket mode, where mFragment was set. The old fragment
            // is replaced by a new instance built from mType and true, so its scroll position and
            // loaded rows are discarded.
            if (mFragment != null) {
                mFragment = TicketOrderFragment.newInstance(mType, true);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();
            }
        }

    }

}
