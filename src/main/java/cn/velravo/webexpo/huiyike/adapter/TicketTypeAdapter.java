/*
 * Shows payment totals for each ticket type, one row per PayStats.TicketPay, and opens the ticket
 * order list when a row's fee area is tapped. Amounts are held in hundredths and shown with two
 * decimals.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.TicketOrderActivity;
import cn.velravo.webexpo.huiyike.model.PayStats;

import java.util.List;

/**
 * 门票类型适配器
 */

public class TicketTypeAdapter extends BaseRecyclerViewAdapter<PayStats.TicketPay> {

    private BaseActivity mActivity;

    public TicketTypeAdapter(BaseActivity activity, List<PayStats.TicketPay> dates) {
        super(activity, dates);
        this.mActivity = activity;

        // 扩展：此处设置item中控件的点击事件
        setOnInViewClickListener(R.id.event_fee_layout, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                //跳转门票订单页面
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_ticket");
                mActivity.startActivity(TicketOrderActivity.class, bundle);

            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        final PayStats.TicketPay feeType = getItem(position);
        TextView conferenceFeeTitle = holder.get(R.id.conference_fee_title);
        TextView payTotal = holder.get(R.id.tv_paytotal);
        TextView totalPrice = holder.get(R.id.tv_totalprice);
        TextView unPayTotal = holder.get(R.id.tv_unpaytotal);
        TextView refunded = holder.get(R.id.tv_refunded);

        conferenceFeeTitle.setText(feeType.name);

        payTotal.setText("¥ " + String.format("%.2f", feeType.paytotal / 100.0f));

        // The total is paid plus unpaid, summed before dividing by 100: a paytotal of 5000 and an
        // unpaytotal of 2500 give "¥ 75.00". Refunds are shown on their own line and are not
        // subtracted.
        totalPrice.setText("¥ " + String.format("%.2f", (feeType.paytotal + feeType.unpaytotal) / 100.0f));

        unPayTotal.setText("¥ " + String.format("%.2f", feeType.unpaytotal / 100.0f));

        refunded.setText("¥ " + String.format("%.2f", feeType.refundtotal / 100.0f));

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.layout_ticket_type_item, parent, false);

    }

}
