/*
 * Lists a registrant's orders of several types, showing the name, number, creation time, amount
 * and a payment-status label, and opens the matching detail screen when a row is tapped. The
 * status label is chosen from paystatus, dealamount, status and paysource in turn. The tapped
 * order is serialised to JSON for the detail screens.
 */
package cn.velravo.webexpo.huiyike.adapter.registerinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.HotelOrderDetailActivity;
import cn.velravo.webexpo.huiyike.activity.TicketOrderDetailActivity;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 报名订单列表适配器
 */

public class RegisterTicketOrderAdapter extends BaseRecyclerViewAdapter<OrderDetail> {

    private BaseActivity mActivity;

    public RegisterTicketOrderAdapter(BaseActivity activity, List<OrderDetail> dates) {
        super(activity, dates);
        this.mActivity = activity;

        // 扩展：此处设置item中控件的点击事件
        setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                //按订单类型跳转订单详情页面
                final Bundle bundle = new Bundle();
                final Order order = (Order) values;
                bundle.putString("key_contact", new Gson().toJson(order));

                // Type 0 opens the ticket detail screen, and type 10 opens the hotel detail screen
                // expecting a result under request code 100; any other type does nothing on tap.
                if (order.type == 0) {//门票
                    mActivity.startActivity(TicketOrderDetailActivity.class, bundle);
                } else if (order.type == 10) {//酒店
                    mActivity.startActivityForResult(HotelOrderDetailActivity.class, bundle, 100);
                }

            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        final OrderDetail orderDetail = getItem(position);
        TextView orderTicketName = holder.get(R.id.tv_order_ticket_name);
        TextView ticketOrderNo = holder.get(R.id.tv_ticket_order_no);
        TextView ticketOrderTime = holder.get(R.id.tv_ticket_order_time);
        TextView ticketOrderPrice = holder.get(R.id.tv_ticket_order_price);
        TextView orderPayStatus = holder.get(R.id.tv_order_pay_status);

        // With no subject, the summary is shown as it is; otherwise the subject gets the
        // ticket-name prefix.
        if (TextUtils.isEmpty(orderDetail.subject)) {
            orderTicketName.setText(orderDetail.summary);
        } else {
            orderTicketName.setText("票名：" + orderDetail.subject);
        }


        ticketOrderNo.setText("订单号：" + orderDetail.id);

        // ctime is in seconds, so it is scaled to milliseconds and formatted down to the second.
        ticketOrderTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(orderDetail.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        // dealamount is in hundredths; it is divided by 100 and passed to Utility.formatDouble
        // with 2 as the digit count.
        ticketOrderPrice.setText("订单金额：¥" + Utility.formatDouble(orderDetail.dealamount / 100.0f, 2));

        if (orderDetail.paystatus == 100) {//已付款
            orderPayStatus.setText("已付款");
            orderPayStatus.setTextColor(Color.rgb(83, 183, 123));
            // A paid order with a dealamount of 0 replaces the green "paid" label with a red
            // "free" label.
            if (orderDetail.dealamount == 0) {
                orderPayStatus.setText("免费");
                orderPayStatus.setTextColor(Color.RED);
            }
        } else {

            // For unpaid orders, status 0 or 50 shows a blue "card swipe required" label when
            // paysource is 4 and a red "unpaid" label otherwise; any other status leaves the label
            // blank.
            if (orderDetail.status == 0 || orderDetail.status == 50) {
                if (orderDetail.paysource == 4) {
                    orderPayStatus.setText("需刷卡");
                    orderPayStatus.setTextColor(Color.rgb(0, 0, 238));
                } else {
                    orderPayStatus.setText("未付款");
                    orderPayStatus.setTextColor(Color.rgb(246, 88, 104));
                }

            } else {
                orderPayStatus.setText("");
            }
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_register_order, parent, false);

    }

}
