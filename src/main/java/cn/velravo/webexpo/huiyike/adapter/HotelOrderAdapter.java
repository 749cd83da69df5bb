/*
 * Lists hotel orders in a RecyclerView, optionally headed by one row that a caller-supplied
 * callback binds. When a callback is given, an empty Order sits at index 0 as a placeholder: the
 * constructor inserts it, clear adds it back, and getItemViewType reports position 0 as the
 * header. Each order row shows the buyer, a nested list of goods, the order number, creation time,
 * prices stored in cents and shown as yuan, and a payment status and method derived from status
 * codes. Tapping a row opens the order detail screen with the order as JSON.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.huiyike.activity.HotelOrderDetailActivity;
import cn.velravo.webexpo.huiyike.model.Goods;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;
import network.user.util.NetworkUtils;

public class HotelOrderAdapter extends BaseRecyclerViewAdapter<Order> {

    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    private BaseActivity mActivity;
    private PersonAdapter.IBindHeadViewCallback mCallback;
    /**
     * Set after the first header bind, so later rebinds of position 0 skip the callback; clear
     * resets it, so a refilled list binds the header again.
     */
    private boolean mIsHeadBinded;

    public HotelOrderAdapter(BaseActivity activity, ArrayList list, long exhibitionId, PersonAdapter.IBindHeadViewCallback callback) {
        super(activity, list);
        mActivity = activity;
        mCallback = callback;
        if (mCallback != null) {
            // Placeholder for the header, so real orders start at position 1 whenever a callback
            // is present.
            this.list.add(0, new Order());
        }
        setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                Bundle bundle = new Bundle();
                Order order = (Order) object;
                bundle.putString("key_contact", new Gson().toJson(order));
                mActivity.startActivity(HotelOrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public synchronized void clear() {
        super.clear();
        mIsHeadBinded = false;
        if (mCallback != null) {
            // super.clear removes everything including the placeholder, so it is added back as the
            // first item.
            this.add(new Order());
        }
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        // The header returns early, so the placeholder Order, whose fields are never filled, is
        // never read as an order.
        if (getItemViewType(position) == VIEW_HEADER) {
            if (!mIsHeadBinded) {
                if (mCallback != null) {
                    mCallback.bindHeadView(holder);
                }
                mIsHeadBinded = true;
            }
            return;
        }
        holder.setVisibility(true);
        Order orderItem = getItem(position);
        TextView tvOrderType = holder.get(R.id.tv_order_type);
        TextView tvPayStatus = holder.get(R.id.tv_pay_status);
        RecyclerView rvGoods = holder.get(R.id.rv_goods);
        TextView tvOrderNo = holder.get(R.id.tv_order_no);
        TextView tvDate = holder.get(R.id.tv_date);
        TextView tvOriginPrice = holder.get(R.id.tv_origin_price);
        TextView tvOrderCost = holder.get(R.id.tv_order_cost);
        TextView tvPayMethod = holder.get(R.id.tv_pay_method);
        ImageView ivAvatar = holder.get(R.id.iv_avatar);
        TextView tvName = holder.get(R.id.tv_name);
        TextView tvMobile = holder.get(R.id.tv_mobile);
        TextView tvOrderCount = holder.get(R.id.tv_order_count);
        List<Goods> goodsList = new ArrayList<>();
        // Each goods entry is round-tripped through Gson JSON into a Goods, which copies fields by
        // matching names whatever type the order holds.
        for (int i = 0; i < orderItem.goods.size(); i++) {
            goodsList.add(new Gson().fromJson(new Gson().toJson(orderItem.goods.get(i)), Goods.class));
        }
        // A new inner adapter and layout manager are built on every bind of the row.
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter<Goods>(mActivity, goodsList) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Goods goods = getItem(position);
                TextView tvGoods = holder.get(R.id.goods_item);
                // Hotel goods show the room, date range, nights and room count; any other type
                // shows the voucher and its quantity.
                if ("hotel".equals(goods.type)) {
                    tvGoods.setText(goods.room + "  " + goods.fromdate + " - " + goods.enddate+ "  "+ goods.days+ "晚/" + goods.num + "间");
                }else {
                    tvGoods.setText(goods.voucher + " x " + goods.num);
                }

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.item_hotel_order_goods, parent, false);
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(adapter);

        tvOrderType.setText(orderItem.subject);
        // Prefers the linked person's realname and falls back to fullname; without a person, the
        // order's own name and phone are shown.
        if (orderItem.getPerson() != null) {

            Person person = orderItem.getPerson();
            NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(50));
            if (!TextUtils.isEmpty(person.realname)) {
                tvName.setText(person.realname);
            } else {
                tvName.setText(person.fullname);
            }
            tvMobile.setText(person.cellphone);
        } else {
            tvName.setText(orderItem.realname);
            tvMobile.setText(orderItem.cellphone);
        }

        tvOrderCount.setText(orderItem.summary);
        tvOrderNo.setText("订单号：" + orderItem.id);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // mtime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so
        // large values do not overflow an int.
        tvDate.setText("创建时间：" + Utility.getDateTimeByMillisecond(orderItem.mtime * 1000L, simpleDateFormat));
        // Amounts are in cents: an amount of 12345 divided by 100f gives 123.45, formatted to two
        // decimals.
        tvOriginPrice.setText("总价：" + "¥" + Utility.formatDouble(orderItem.amount / 100f, 2));
        tvOrderCost.setText("实付：" + "¥" + Utility.formatDouble(orderItem.dealamount / 100f, 2));
        String payType = "";
        // paystatus 100 counts as paid, and a paid order with dealamount 0 is relabeled in red.
        // paysource values 1 to 4 each choose a method label; any other code leaves payType empty.
        if (orderItem.paystatus == 100) {
            tvPayStatus.setText("已付款");
            tvPayStatus.setTextColor(Color.rgb(83, 183, 123));
            if (orderItem.dealamount == 0) {
                tvPayStatus.setText("免费");
                tvPayStatus.setTextColor(Color.RED);
            }
            if (orderItem.paysource == 1) {
                payType = "微信支付";
            } else if (orderItem.paysource == 2) {
                payType = "支付宝";
            } else if (orderItem.paysource == 3) {
                payType = "ping++";
            } else if (orderItem.paysource == 4) {
                payType = "线下支付";
            }
        } else {
            // For unpaid orders with status 0 or 50, paysource 4 shows the offline label in blue
            // and sets the method, and other sources show the unpaid label. Any other status
            // blanks the label.
            if (orderItem.status == 0 || orderItem.status == 50) {
                if (orderItem.paysource == 4) {
                    tvPayStatus.setText("线下支付");
                    tvPayStatus.setTextColor(Color.rgb(0, 0, 238));
                    payType = "线下支付";
                } else {
                    tvPayStatus.setText("未付款");
                    tvPayStatus.setTextColor(Color.rgb(246, 88, 104));
                }
            } else {
                tvPayStatus.setText("");
            }
        }
        // An empty payType hides the method line.
        if ("".equals(payType)) {
            tvPayMethod.setVisibility(View.GONE);
        } else {
            // recycled rows may have been hidden before
            tvPayMethod.setVisibility(View.VISIBLE);
            tvPayMethod.setText("支付方式：" + payType);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_hotel_order, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a callback was given.
        if (position == 0 && mCallback != null) {
            return VIEW_HEADER;
        }
        return VIEW_ITEM;
    }
}
