/*
 * Shows room counts for the current event in three nested lists: hotels, then days, then room
 * types with their counts. initViews first loads the event's hotel list with Retrofit into mHotel,
 * and then calls getHotelstats. That method fetches a stats object keyed by hotel id, and turns
 * each entry into a one-entry map of hotel name to the raw JSON text of that hotel's days. The
 * outer adapter parses that text into day rows when a row binds, and each day row parses its own
 * text into room-type rows. The two tabs in onClick call getHotelstats again with a different
 * paystatus, which replaces all rows.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.pattern.util.Utility;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomStatisticsActivity extends WebExpoActivity {
    @BindView(R.id.tv_assigned)
    TextView tvAssigned;
    @BindView(R.id.tv_be_assigned)
    TextView tvBeAssigned;
    @BindView(R.id.rv_room_details_list)
    RecyclerView rvRoomDetailsList;
    /**
     * Hotels of the event; getHotelstats reads it to turn the ids in the stats response into
     * names, so it must be filled before stats arrive.
     */
    private List<Hotel> mHotel = new ArrayList<>();
    /**
     * Each item is a map with at most one entry: hotel name to that hotel's per-day JSON text. An
     * item is empty when no hotel in mHotel matched the id.
     */
    private BaseRecyclerViewAdapter<LinkedHashMap<String, String>> mAdapter;
    /**
     * Reassigned on every outer bind, so it only points at the most recently built day adapter;
     * each nested list keeps its own instance through setAdapter.
     */
    private BaseRecyclerViewAdapter<LinkedHashMap<String, String>> dayAdapter;
    /**
     * Like dayAdapter, replaced on every day-row bind; each room list holds its own instance.
     */
    private BaseRecyclerViewAdapter<LinkedHashMap<String, String>> roomAdapter;

    private HotelService mHotelService = WebExpoApplication.retrofit.create(HotelService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_room_statistics);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("房间统计");
        mTopView.setLeftText("订单");
        mTopView.setLeftEnabled(true);

        mAdapter = new BaseRecyclerViewAdapter<LinkedHashMap<String, String>>(this, new ArrayList<LinkedHashMap<String, String>>()) {
            @Override
            public View createView(ViewGroup viewGroup, int type) {
                return mInflater.inflate(R.layout.adapter_item_room_statistics, viewGroup, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int pos) {
                LinkedHashMap<String, String> map = getItem(pos);//要显示的那一条酒店信息
                // Empty maps come from stats ids with no matching hotel; the row is left unbound.
                if (map.isEmpty()) {
                    return;
                }
                Map.Entry<String, String> entry = map.entrySet().iterator().next();

                TextView hotelName = holder.get(R.id.tv_hotel_name);
                RecyclerView rvRoomList = holder.get(R.id.rv_room_list);

                final String hotelNameStr = entry.getKey();//酒店名称
                final String day = entry.getValue();//由每日的账单信息拼接的字符串
                hotelName.setText(hotelNameStr);//填充酒店信息

                List<LinkedHashMap<String, String>> dayBillList = new ArrayList<>();//每日的账单信息
                try {
                    // Text that is not a JSON object throws here, the error is only logged, and
                    // dayBillList stays empty, so the hotel shows no days.
                    JSONObject jsonObject = new JSONObject(day.toString());
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        // Each day becomes its own single-entry map, so the inner adapter gets one
                        // list item per day key.
                        LinkedHashMap<String, String> dayMap = new LinkedHashMap<>();
                        String key = (String) iterator.next();
                        Object value = jsonObject.get(key);
                        dayMap.put(key, value.toString());
                        dayBillList.add(dayMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //每日房间统计信息列表Adapter
                dayAdapter = new BaseRecyclerViewAdapter<LinkedHashMap<String, String>>(RoomStatisticsActivity.this, dayBillList) {
                    @Override
                    public View createView(ViewGroup parent, int viewTypeId) {
                        return mInflater.inflate(R.layout.adapter_item_room_day, parent, false);
                    }

                    @Override
                    public void bindView(RecyclerViewHolder holder, int position) {
                        final LinkedHashMap<String, String> item = getItem(position);//要显示的那一天的酒店信息

                        TextView textView = holder.get(R.id.tv_room_day);//日期
                        RecyclerView rvRoomList = holder.get(R.id.rv_time_list);

                        if (!item.isEmpty()) {
                            final Map.Entry<String, String> entry = item.entrySet().iterator().next();

                            final String time = entry.getKey();
                            final String roomInfo = entry.getValue();
                            // 时间以秒为单位
                            String data = Utility.getDateTimeByMillisecond(Long.valueOf(time.toString()) * 1000, new SimpleDateFormat("yyyy-MM-dd"));
                            textView.setText(data);

                            List<LinkedHashMap<String, String>> roomTypeList = new ArrayList<>();//当天各房间类型的数量
                            try {
                                // Same parsing as the outer level: each key of the day's object
                                // becomes one room-type row, and a parse failure leaves the day
                                // with no rows.
                                JSONObject jsonObject = new JSONObject(roomInfo.toString());
                                Iterator iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    LinkedHashMap<String, String> dayMap = new LinkedHashMap<>();
                                    String key = (String) iterator.next();
                                    Object value = jsonObject.get(key);
                                    dayMap.put(key, value.toString());
                                    roomTypeList.add(dayMap);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            //房间类型
                            roomAdapter = new BaseRecyclerViewAdapter<LinkedHashMap<String, String>>(RoomStatisticsActivity.this, roomTypeList) {
                                @Override
                                public View createView(ViewGroup parent, int viewTypeId) {
                                    return mInflater.inflate(R.layout.adapter_item_room_num, parent, false);
                                }

                                @Override
                                public void bindView(RecyclerViewHolder holder, int position) {
                                    final LinkedHashMap<String, String> item = getItem(position);//要显示的房间类型及数量

                                    TextView tvRoomType = holder.get(R.id.tv_room_type);//房间类型
                                    TextView tvRoomNum = holder.get(R.id.tv_room_num);//房间数量

                                    if (!item.isEmpty()) {
                                        Map.Entry<String, String> entry1 = item.entrySet().iterator().next();

                                        Object roomType = entry1.getKey();
                                        Object roomNum = entry1.getValue();

                                        // For an entry Twin to 3 the row shows "Twin：" and "3间".
                                        tvRoomType.setText(roomType.toString() + "：");
                                        tvRoomNum.setText(roomNum.toString() + "间");
                                    }
                                }
                            };
                            // A new layout manager and adapter are set on each bind, because the
                            // holder may be reused by another day.
                            rvRoomList.setLayoutManager(new LinearLayoutManager(RoomStatisticsActivity.this));
                            rvRoomList.setAdapter(roomAdapter);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }
                };
                rvRoomList.setLayoutManager(new LinearLayoutManager(RoomStatisticsActivity.this));
                rvRoomList.setAdapter(dayAdapter);
                dayAdapter.notifyDataSetChanged();
            }
        };
        // Hands the tapped row's map, serialized with Gson, to CreateMealActivity as "meal" with
        // REQUEST_CODE_ADD_MEAL.
        mAdapter.setOnInViewClickListener(R.id.ll_ticket_detail_container, (parent, view, position, values) -> {
            Bundle bundle = new Bundle();
            bundle.putString("meal", new Gson().toJson(values));
            startActivityForResult(CreateMealActivity.class, bundle, CreateMealActivity.REQUEST_CODE_ADD_MEAL);
        });
        rvRoomDetailsList.setLayoutManager(new LinearLayoutManager(this));
        rvRoomDetailsList.setAdapter(mAdapter);


        //酒店列表
        mHotelService.getEventHotelList(NetworkConfig.getQueryMap(), EventTabActivity.mEvent.id).enqueue(new Callback<ListResult<Hotel>>() {
            @Override
            public void onResponse(Call<ListResult<Hotel>> call, Response<ListResult<Hotel>> response) {
                // An error status or an empty body is treated like a network failure; mHotel stays
                // as it was and no stats are requested.
                if (!response.isSuccessful() || response.body() == null) {
                    showCustomToast("酒店列表加载失败");
                    return;
                }
                // Stats are requested only after this assignment, so ids in the stats response can
                // be matched to names.
                mHotel = response.body().list;
                // The first load uses 100, the same value as the tv_assigned tab in onClick.
                getHotelstats(100);
            }

            @Override
            public void onFailure(Call<ListResult<Hotel>> call, Throwable t) {
                showCustomToast("酒店列表加载失败");
            }
        });

    }


    /**
     * 按支付状态加载酒店房间统计
     *
     * @param paystatus 支付状态
     */
    public void getHotelstats(int paystatus) {

        // Adds the event id and paystatus to the common system parameters; the server filters the
        // stats by both.
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("eventid", EventTabActivity.mEvent.id);
        requestParams.put("paystatus", paystatus);
        HttpRequest.get("/v1/order/hotelstats", requestParams, new HttpRequest.HttpResponseHandler(this, true) {

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    // On an unsuccessful result the method returns before clearing, so the list
                    // keeps the rows it already had.
                    if (!HttpConfig.isHttpResultSuccess(RoomStatisticsActivity.this, data)) {
                        data.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }

                    // Cleared before refilling, so switching tabs replaces the rows rather than
                    // appending to them.
                    mAdapter.clear();
                    // A missing or non-object "stats" throws JSONException, which the outer catch
                    // logs, leaving the list cleared and empty.
                    if (data.getJSONObject("stats").length() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.getJSONObject("stats").toString());
                            for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
                                String key = it.next().toString();//每间酒店的id
                                Object value = jsonObject.get(key);//每间酒店对应的数据

                                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                // Linear search by id, compared as strings; for stats {"7": {...}}
                                // and a hotel with id 7 named A, the row becomes A to the text of
                                // {...}.
                                for (int i = 0; i < mHotel.size(); i++) {
                                    if (key.equals(String.valueOf(mHotel.get(i).id))) {
                                        map.put(mHotel.get(i).name, value.toString());
                                        break;
                                    }
                                }

                                // Added even when no hotel matched, in which case it is an empty
                                // map that bindView skips.
                                mAdapter.add(map);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
    public void onClick(View v) {
        super.onClick(v);
        // Each tab swaps the orange and white colours of the two labels, then reloads the stats:
        // tv_assigned with 100, tv_be_assigned with 50.
        switch (v.getId()) {
            case R.id.tv_assigned://已经分配
                tvAssigned.setTextColor(getResources().getColor(R.color.white));
                tvAssigned.setBackgroundResource(R.color.orange);
                tvBeAssigned.setTextColor(getResources().getColor(R.color.orange));
                tvBeAssigned.setBackgroundResource(R.color.white);
                getHotelstats(100);
                break;
            case R.id.tv_be_assigned://待分配
                tvBeAssigned.setTextColor(getResources().getColor(R.color.white));
                tvBeAssigned.setBackgroundResource(R.color.orange);
                tvAssigned.setTextColor(getResources().getColor(R.color.orange));
                tvAssigned.setBackgroundResource(R.color.white);
                getHotelstats(50);
                break;
        }
    }
}
