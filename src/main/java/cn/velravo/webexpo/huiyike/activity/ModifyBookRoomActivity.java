/*
 * Lets the user edit the rooms and meals of an existing order and post them back to the server.
 * initViews parses the order from the intent, copies each of its goods into a room list or a meal
 * list, and shows each list in its own RecyclerView. The buttons in each row change counts, dates
 * and room numbers on those copies in place. The room-number row opens a second screen, and
 * onActivityResult writes its answer into the matching room. On submit the two lists are joined
 * and posted, and a success ends the screen with RESULT_OK.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.model.Goods;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBookRoomActivity extends WebExpoActivity {

    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;
    @BindView(R.id.rv_hotel_room)
    RecyclerView rvHotelRoom;
    @BindView(R.id.rv_hotel_meal)
    RecyclerView rvHotelMeal;
    /**
     * Both adapters hold the Goods copies made in initViews; every edit below changes these
     * objects, and the submit reads them back from the adapters.
     */
    private BaseRecyclerViewAdapter<Goods> mRoomAdapter;
    private BaseRecyclerViewAdapter<Goods> mMealAdapter;
    /**
     * Order read from the intent; after the goods are split, only its id is used, as part of the
     * request path.
     */
    private Order mCurrentOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_modify_book_room);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTopView.setLeftText("订单信息");
        mTopView.setLeftEnabled(true);
        setTitle("修改预定房间");

        // The "key_contact" extra must hold an Order as JSON with a goods list, since the loop
        // below reads goods without a null check.
        mCurrentOrder = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Order.class);

        final ArrayList<Goods> roomList = new ArrayList<>();
        final ArrayList<Goods> mealList = new ArrayList<>();
        for (int i = 0; i < mCurrentOrder.goods.size(); i++){
            // Round-tripping through JSON turns each element, whatever type Gson gave it inside
            // Order, into a new Goods object, so edits on this screen never touch
            // mCurrentOrder.goods.
            Goods goods = new Gson().fromJson(new Gson().toJson(mCurrentOrder.goods.get(i)),Goods.class);
            // Only type "hotel" counts as a room; every other value, null included, lands in the
            // meal list, because calling equals on the literal is null-safe.
            if ("hotel".equals(goods.type)){//酒店房间
                roomList.add(goods);
            } else {//酒店用餐
                mealList.add(goods);
            }
        }

        mRoomAdapter = new BaseRecyclerViewAdapter<Goods>(ModifyBookRoomActivity.this,roomList) {
            @Override
            public void bindView(RecyclerViewHolder holder, int pos) {
                final Goods goods = getItem(pos);
                TextView tv_room_type = holder.get(R.id.tv_room_type);
                final TextView tv_checkin_time = holder.get(R.id.tv_checkin_time);
                ImageView iv_day_reduce = holder.get(R.id.iv_day_reduce);
                TextView tv_day_count = holder.get(R.id.tv_day_count);
                ImageView iv_day_add = holder.get(R.id.iv_day_add);
                ImageView iv_room_reduce = holder.get(R.id.iv_room_reduce);
                TextView tv_room_count = holder.get(R.id.tv_room_count);
                ImageView iv_room_add = holder.get(R.id.iv_room_add);
                TextView tv_room_no = holder.get(R.id.tv_room_no);
                tv_room_type.setText(goods.room);
                tv_checkin_time.setText(goods.fromdate);
                // Numbers are joined with "" to pass a String, because TextView.setText(int) would
                // treat the int as a string resource id.
                tv_day_count.setText(goods.days + "");
                tv_room_count.setText(goods.num + "");
                tv_room_no.setText(goods.roomno);
                // A new listener is set on each bind and captures the row's current item, so a
                // recycled view still edits the right object.
                tv_checkin_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Utils.selectDate gets the current time as a Calendar; when the dialog
                        // closes, whatever text the TextView then holds becomes the room's
                        // check-in date, so the stored date is exactly the one shown.
                        Utils.selectDate(ModifyBookRoomActivity.this, llRootContainer, Calendar.getInstance(), tv_checkin_time)
                                .setOnDismissListener(dialog -> goods.fromdate = tv_checkin_time.getText().toString());
                    }
                });
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_hotel_room_select, parent, false);
            }
        };
        // The guard keeps days at zero or above: from 1, one tap gives 0 and a second tap leaves
        // 0. notifyDataSetChanged rebinds every row, so tv_day_count shows the new value read from
        // goods.
        mRoomAdapter.setOnInViewClickListener(R.id.iv_day_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                if (goods.days > 0){
                    goods.days--;
                }
                mRoomAdapter.notifyDataSetChanged();
            }
        });

        // Days have no upper bound; each tap adds one and redraws.
        mRoomAdapter.setOnInViewClickListener(R.id.iv_day_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                goods.days++;
                mRoomAdapter.notifyDataSetChanged();
            }
        });

        // The same floor as for days: num never drops below zero through this button.
        mRoomAdapter.setOnInViewClickListener(R.id.iv_room_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                if (goods.num > 0){
                    goods.num--;
                }
                mRoomAdapter.notifyDataSetChanged();
            }
        });

        mRoomAdapter.setOnInViewClickListener(R.id.iv_room_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                goods.num++;
                mRoomAdapter.notifyDataSetChanged();
            }
        });

        mRoomAdapter.setOnInViewClickListener(R.id.iv_room_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                goods.num++;
                mRoomAdapter.notifyDataSetChanged();
            }
        });
        // Opens the room-number screen with request code 200 and the row index; onActivityResult
        // reads the index back from the "position" extra and the number from "result".
        mRoomAdapter.setOnInViewClickListener(R.id.ll_room_no, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                Bundle args = new Bundle();
                args.putInt("mPosition",position);
                startActivityForResult(RoomNoInputActivity.class,args,200);
            }
        });
        rvHotelRoom.setLayoutManager(new LinearLayoutManager(this));
        rvHotelRoom.setAdapter(mRoomAdapter);

        // Meal rows show only the voucher name and the count; their add and reduce buttons are
        // wired through the adapter listeners below.
        mMealAdapter = new BaseRecyclerViewAdapter<Goods>(ModifyBookRoomActivity.this,mealList) {
            @Override
            public void bindView(RecyclerViewHolder holder, int pos) {
                final Goods goods = getItem(pos);
                TextView tv_meal_name = holder.get(R.id.tv_meal_name);
                TextView tv_meal_price = holder.get(R.id.tv_meal_price);
                ImageView iv_add = holder.get(R.id.iv_add);
                ImageView iv_reduce = holder.get(R.id.iv_reduce);
                TextView tv_count = holder.get(R.id.tv_count);
                tv_meal_name.setText(goods.voucher);
                tv_count.setText(goods.num + "");
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_hotel_meal, parent, false);
            }
        };
        // Meal counts follow the room rules: add is unbounded, reduce stops at zero, and both
        // redraw the list.
        mMealAdapter.setOnInViewClickListener(R.id.iv_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                goods.num++;
                mMealAdapter.notifyDataSetChanged();
            }
        });
        mMealAdapter.setOnInViewClickListener(R.id.iv_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
            @Override
            public void onClick(View v, View inView, Integer position, Goods goods) {
                if (goods.num > 0){
                    goods.num--;
                }
                mMealAdapter.notifyDataSetChanged();
            }
        });
        rvHotelMeal.setLayoutManager(new LinearLayoutManager(this));
        rvHotelMeal.setAdapter(mMealAdapter);
    }

    /**
     * 事件绑定
     */
    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_order:
                // Rooms come first and meals after, each in on-screen order; with both lists
                // empty, an empty JSON array is sent.
                ArrayList<Goods> submitlist = new ArrayList<>();
                if (mRoomAdapter.getList().size() > 0){
                    for (int i = 0; i < mRoomAdapter.getList().size(); i++){
                        submitlist.add(mRoomAdapter.getItem(i));
                    }
                }
                if (mMealAdapter.getList().size() > 0){
                    for (int i = 0; i < mMealAdapter.getList().size(); i++){
                        submitlist.add(mMealAdapter.getItem(i));
                    }
                }
                submitInfo(submitlist);
                break;
            // Any other clicked view is left to the base activity.
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Sends the edited goods as one JSON array in the "goods" field, with type 10, on top of the
     * common parameters from HttpConfig, to the order's own path built from its id.
     */
    public void submitInfo(ArrayList<Goods> list) {
        RequestParams entity = HttpConfig.getSystemParams();
        entity.put("goods",new Gson().toJson(list));
        entity.put("type",10);
        HttpRequest.post("/v1/order/"+ mCurrentOrder.id,entity,new HttpRequest.HttpResponseHandler(ModifyBookRoomActivity.this, true){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // Only a result that HttpConfig accepts as success closes the screen and
                    // reports RESULT_OK to the caller with an empty intent; otherwise the screen
                    // stays open with the edits kept.
                    if (HttpConfig.isHttpResultSuccess(ModifyBookRoomActivity.this, response)) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        // Cancelled or failed child screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200: {
                // The returned index picks the room copy to update; it must be a valid row, since
                // -1 or an out-of-range value makes get throw.
                int mPosition = returnData.getIntExtra("position",-1);
                String room_no = returnData.getStringExtra("result");
                mRoomAdapter.getList().get(mPosition).roomno = room_no;
                mRoomAdapter.notifyDataSetChanged();
            }
            break;
            default:
                // Request codes other than 200 go to the base activity.
                super.onActivityResult(requestCode, resultCode, returnData);
                break;
        }
    }

}
