/*
 * Shows one hotel and meal order. BaseOrderDetailActivity loads the order and calls setData, which
 * fills the status, the booked goods, amounts, times, contact and receipt. Tapping any goods row
 * and the confirm button both go to onClick, which passes the current order as JSON to the next
 * screen. When that screen returns RESULT_OK, the base reloads the order.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.model.Goods;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * One hotel and meal order (type 10, the "key_contact" Order JSON), as /v1/order/{id} gives it:
 * state, the booked rooms and meals, amounts, contact and the offline receipt. A booked row opens
 * ModifyBookRoomActivity, the confirm button the offline payment; it reloads after either.
 */
public class HotelOrderDetailActivity extends BaseOrderDetailActivity {

    ImageView ivOrderStatus, ivPayTimeLine, ivHotelReceipt;
    TextView tvOrderStatus, tvOrderNo, tvEventName, tvTotalprice, tvPayAmount, tvOffamount, tvOrderTime, tvPayTime,
            tvContact, tvPhone, tvEmail, tvConfirmPay, tvPrintReceipt;
    LinearLayout llPayTime, llHotelReceipt, llConfirmPay;
    RecyclerView rvGoods;

    /**
     * The request code for ModifyBookRoomActivity.
     */
    public static final int REQUEST_CODE_MODIFY_BOOK = 104;

    private BaseRecyclerViewAdapter<Goods> mGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_order_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts empty; setData fills it on each load.
        mGoodsAdapter = new BaseRecyclerViewAdapter<Goods>(this, new ArrayList<Goods>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Goods goods = getItem(position);
                // Every row shares the activity's listener. onClick sends any id other than
                // tv_confirm_pay to ModifyBookRoomActivity.
                holder.itemView.setOnClickListener(HotelOrderDetailActivity.this);
                TextView name = holder.get(android.R.id.text1);
                TextView summary = holder.get(android.R.id.text2);
                // Only the type "hotel" shows room details; any other type, null included, shows
                // the voucher and count.
                if ("hotel".equals(goods.type)) {
                    name.setText(goods.room);
                    // For example, days 2, num 1 and a null roomno give "<fromdate> 入住 2晚 1间 房号：",
                    // with an empty room number.
                    summary.setText(goods.fromdate + " 入住 " + goods.days + "晚 " + goods.num + "间 房号：" + (goods.roomno == null ? "" : goods.roomno));
                } else {
                    name.setText(goods.voucher);
                    summary.setText(goods.num + "份");
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                // simple_list_item_2 supplies the text1 and text2 views that bindView reads.
                return mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(mGoodsAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Goods rows get their listener in bindView, so only the confirm button is registered
        // here.
        tvConfirmPay.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Only a paystatus of 100 counts as paid; any other value shows as awaiting payment.
        boolean paid = mOrder.paystatus == 100;
        tvOrderStatus.setText(paid ? "已付款" : "待付款");
        ivOrderStatus.setImageResource(paid ? R.drawable.ic_order_paid : R.drawable.ic_order_unpaid);
        tvOrderNo.setText("" + mOrder.id);
        // Falls back to the order subject when there is no event.
        tvEventName.setText(mOrder.events == null || mOrder.events.isEmpty() ? mOrder.subject : mOrder.events.get(0).fullname);
        mGoodsAdapter.clear();
        // The goods are serialised back to JSON and parsed again to turn them into Goods objects.
        mGoodsAdapter.addAll(new Gson().<ArrayList<Goods>>fromJson(new Gson().toJson(mOrder.goods), new TypeToken<ArrayList<Goods>>() {
        }.getType()));
        // All amounts are in cents and pass through price; for example an amount of 20000 shows as
        // "¥200.00".
        tvTotalprice.setText(price(mOrder.amount));
        tvPayAmount.setText(price(mOrder.dealamount));
        // The discount always gets a leading minus, so 500 shows as "-¥5.00" and 0 as "-¥0.00".
        tvOffamount.setText("-" + price(mOrder.offamount));
        // The times are in seconds and are multiplied by 1000L as a long, so large values do not
        // overflow int.
        tvOrderTime.setText(Utility.getDateTimeByMillisecond(mOrder.ctime * 1000L));
        llPayTime.setVisibility(paid ? View.VISIBLE : View.GONE);
        // The pay time is filled even when its row is hidden for an unpaid order.
        tvPayTime.setText(Utility.getDateTimeByMillisecond(mOrder.paytime * 1000L));
        Person person = mOrder.getPerson();
        tvContact.setText(person.realname);
        tvPhone.setText(person.cellphone);
        tvEmail.setText(mOrder.email);
        String receipt = receiptUrl(mOrder);
        // The receipt row is shown only when some charge has a picture.
        llHotelReceipt.setVisibility(receipt == null ? View.GONE : View.VISIBLE);
        if (receipt != null) {
            Glide.with(this).load(receipt).into(ivHotelReceipt);
        }
        // The confirm button appears only while the order is unpaid.
        tvConfirmPay.setVisibility(paid ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Both target screens receive the order as it stands, including any reload since the
        // screen opened.
        bundle.putString("key_contact", new Gson().toJson(mOrder));
        if (v.getId() == R.id.tv_confirm_pay) {
            startActivityForResult(UpOrderReceiptActivity.class, bundle, UpOrderReceiptActivity.REQUEST_CODE_CONFIRM_PAY);
        } else {
            startActivityForResult(ModifyBookRoomActivity.class, bundle, REQUEST_CODE_MODIFY_BOOK);
        }
    }
}
