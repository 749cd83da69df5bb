/*
 * Renders a list of ticket orders, optionally preceded by a header row, and routes row taps to the
 * order detail screen or to a delete confirmation. When a head-view callback is supplied, a blank
 * Order sits at position 0 of the data as a placeholder. getItemViewType reports that slot as the
 * header, bindView hands it to the callback once, and clear resets that flag and adds the
 * placeholder again. Every other row is filled from one Order, with money fields held in
 * hundredths and times in seconds.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.huiyike.activity.TicketOrderDetailActivity;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * 门票订单列表适配器
 */
public class TicketOrderAdapter extends BaseRecyclerViewAdapter<Order> {
    /**
     * Request code handed to the confirm screen when a delete icon is tapped; the adapter itself
     * performs no deletion.
     */
    public static final int ACTIVITY_REQUEST_DELETE_ORDER = 200;
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    private BaseActivity mActivity;
    private PersonAdapter.IBindHeadViewCallback mCallback;

    private boolean mIsInGlobalSearchMode;
    /**
     * Set once the header has been handed to the callback, so later rebinds of position 0 skip it;
     * only clear resets it.
     */
    private boolean mIsHeadBinded;
    private Order mCurrentOrder;

    public TicketOrderAdapter(BaseActivity activity, ArrayList<Order> dates, long confid, PersonAdapter.IBindHeadViewCallback callback) {
        super(activity, dates);
        this.mActivity = activity;

        this.mCallback = callback;

        // 有头部回调时插入头部占位项
        if (mCallback != null) {
            // Placeholder that occupies the header slot, so real orders start at position 1 and
            // getItemViewType can treat position 0 as the header.
            list.add(0, new Order());
        }

        setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                final Bundle bundle = new Bundle();
                final Order order = (Order) values;
                // The whole order travels to the detail screen as a JSON string under the key
                // "key_contact".
                bundle.putString("key_contact", new Gson().toJson(order));

                mActivity.startActivity(TicketOrderDetailActivity.class, bundle);
            }
        });

        setOnInViewClickListener(R.id.iv_delete_ticket_order, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object values) {
                final Order order = (Order) values;
                Bundle bundle = new Bundle();
                // Only the order id goes to the confirm screen, together with the delete request
                // code.
                bundle.putLong("id", order.id);
                ConfirmActivity.startActivity(mActivity, "", "确定删除订单？", "删除", "取消",
                        ACTIVITY_REQUEST_DELETE_ORDER, bundle);
            }
        });
    }

    public void setSearchMode(boolean isInSearchMode) {
        this.mIsInGlobalSearchMode = isInSearchMode;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        // Resetting the flag lets the next header bind call the callback again, and re-adding the
        // placeholder keeps a header slot in the data.
        mIsHeadBinded = false;
        if (mCallback != null) {
            add(new Order());
        }
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_HEADER) {
            // The header is not rebound when it scrolls back into view; the callback runs at most
            // once between clears.
            if (!mIsHeadBinded) {
                if (mCallback != null) {
                    mCallback.bindHeadView(holder);
                }

                mIsHeadBinded = true;
            }
            return;
        }

        holder.setVisibility(true);
        final Order order = getItem(position);

        TextView tvOrderType = holder.get(R.id.tv_order_type);
        TextView tvPayStatus = holder.get(R.id.tv_pay_status);
        TextView tvSignStatus = holder.get(R.id.tv_sign_status);
        TextView tvOrderNo = holder.get(R.id.tv_order_no);
        TextView tvDate = holder.get(R.id.tv_date);
        TextView tvOriginPrice = holder.get(R.id.tv_origin_price);
        TextView tvOrderCost = holder.get(R.id.tv_order_cost);
        TextView tvRefundAmount = holder.get(R.id.tv_order_refundamount);
        TextView tvPayMethod = holder.get(R.id.tv_pay_method);

        ImageView ivAvatar = holder.get(R.id.iv_avatar);
        TextView tvName = holder.get(R.id.tv_name);
        TextView tvMobile = holder.get(R.id.tv_mobile);

        ImageView ivDeleteTicketOrder = holder.get(R.id.iv_delete_ticket_order);

        // The delete icon shows only for orders that are not paid (paystatus other than 100), and
        // only when MainTabActivity's super-manager flag is set.
        if (order.paystatus == 100) {
            ivDeleteTicketOrder.setVisibility(View.GONE);
        } else {
            if (MainTabActivity.sInstance.mIsSuperManager) {
                ivDeleteTicketOrder.setVisibility(View.VISIBLE);
            } else {
                ivDeleteTicketOrder.setVisibility(View.GONE);
            }
        }
        tvOrderType.setText(order.subject);

        // Name and phone come from the attached Person when there is one, preferring realname over
        // fullname; otherwise they come from the order's own realname and cellphone.
        if (order.getPerson() != null) {
            Person person = order.getPerson();
            NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(50));
            if (!TextUtils.isEmpty(person.realname)) {
                tvName.setText(person.realname);
            } else {
                tvName.setText(person.fullname);
            }
            tvMobile.setText(person.cellphone);
        } else {
            tvName.setText(order.realname);
            tvMobile.setText(order.cellphone);
        }
        tvOrderNo.setText("订单号：" + order.id);
        // mtime is in seconds, so it is scaled to milliseconds before being formatted to minute
        // precision.
        tvDate.setText("创建时间：" + Utility.getDateTimeByMillisecond(order.mtime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        // Amounts are in hundredths: an amount of 12990 is shown as "总价：¥129.90".
        tvOriginPrice.setText("总价：¥" + String.format("%.2f", order.amount / 100.00f));
        tvOrderCost.setText("实付：¥" + String.format("%.2f", order.dealamount / 100.00f));

        // refundstatus 0 blanks the refund line, 50 marks a partial refund and 100 a full refund;
        // both of those show refundamount in hundredths with a minus sign.
        if (order.refundstatus == 0) {
            tvRefundAmount.setText("");
        } else if (order.refundstatus == 50) {
            tvRefundAmount.setText("部分退款：-¥" + String.format("%.2f", order.refundamount / 100.0f));
        } else if (order.refundstatus == 100) {
            tvRefundAmount.setText("全部退款：-¥" + String.format("%.2f", order.refundamount / 100.0f));
        }

        // Stays empty unless a branch below names the method, and an empty value hides the
        // pay-method line.
        String payMethod = "";

        // Paid orders (paystatus 100) show a green "paid" label and pick an invoice label in
        // priority order: invoicestat 100 (issued), then invoicestat 1 (applied), then invoicetype
        // 1 (special invoice, in blue); with none of these the label is hidden.
        if (order.paystatus == 100) {
            tvPayStatus.setText("已付款");
            tvPayStatus.setTextColor(Color.rgb(83, 183, 123));

            if (order.invoicestat == 100) {
                tvSignStatus.setVisibility(View.VISIBLE);
                tvSignStatus.setText("已开票");
                tvSignStatus.setTextColor(Color.rgb(83, 183, 123));
            } else if (order.invoicestat == 1) {
                tvSignStatus.setVisibility(View.VISIBLE);
                tvSignStatus.setText("已申请开票");
                tvSignStatus.setTextColor(Color.rgb(83, 183, 123));
            } else if (order.invoicetype == 1) {
                // 专票
                tvSignStatus.setVisibility(View.VISIBLE);
                tvSignStatus.setText("专票");
                tvSignStatus.setTextColor(Color.rgb(0, 0, 238));
            } else {
                tvSignStatus.setVisibility(View.GONE);
            }

            // paysource codes 1 to 4 map to WeChat Pay, Alipay, ping++ and offline payment; any
            // other code leaves payMethod empty, so the pay-method line is hidden.
            if (order.paysource == 1) {
                payMethod = "微信支付";
            } else if (order.paysource == 2) {
                payMethod = "支付宝";
            } else if (order.paysource == 3) {
                payMethod = "ping++";
            } else if (order.paysource == 4) {
                payMethod = "线下支付";
            }
        } else if (order.status == 0 || order.status == 50) {
            tvSignStatus.setVisibility(View.GONE);
            if (order.paysource == 4) {
                tvPayStatus.setText("线下支付");
                tvPayStatus.setTextColor(Color.rgb(0, 0, 238));
                payMethod = "线下支付";
            } else {
                tvPayStatus.setText("未付款");
                tvPayStatus.setTextColor(Color.rgb(246, 88, 104));
            }
        } else {
            tvSignStatus.setVisibility(View.GONE);
            tvPayStatus.setText("");
        }

        if ("".equals(payMethod)) {
            tvPayMethod.setVisibility(View.GONE);
        } else {
            tvPayMethod.setVisibility(View.VISIBLE);
            tvPayMethod.setText("支付方式：" + payMethod);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // The same item layout is inflated for both view types; the header's content is filled in
        // by the callback.
        return mInflater.inflate(R.layout.adapter_item_ticket_order, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a callback exists; without one, every position is an
        // ordinary order row.
        if (position == 0 && mCallback != null) {
            return VIEW_HEADER;
        }
        return VIEW_ITEM;
    }
}
