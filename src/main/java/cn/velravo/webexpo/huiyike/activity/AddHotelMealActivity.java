/*
 * Builds the screen where a contact books rooms and meal vouchers for the current event, then
 * places the order. initEvents loads the event's hotels through Retrofit. Once that answer
 * arrives, it asks VoucherController for meals, which come back in onGetMealList and fill both
 * mealList and the meal adapter. Room rows are appended to roomList in onActivityResult and edited
 * in place through row buttons and result screens. Submitting turns both lists into HotelGoods and
 * MealGoods objects and posts them as one order. On success it charges the order offline and
 * finishes with RESULT_OK.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.HttpRequest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.huiyike.adapter.HotelAdapter;
import cn.velravo.webexpo.huiyike.callback.IVoucherCallback;
import cn.velravo.webexpo.huiyike.controller.VoucherController;
import cn.velravo.webexpo.huiyike.model.Goods;
import cn.velravo.webexpo.huiyike.model.Meal;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IVoucherCallback so the VoucherController built below can hand the meal list back
 * through onGetMealList.
 */
public class AddHotelMealActivity extends WebExpoActivity implements IVoucherCallback {

  /**
   * Built from the application's shared Retrofit instance and used only for the hotel list
   * request.
   */
  private HotelService mHotelService = WebExpoApplication.retrofit.create(HotelService.class);
  /**
   * Receives this activity twice; meal results return through onGetMealList.
   */
  private VoucherController mVoucherController = new VoucherController(this, this);

  private HotelAdapter mHotelAdapter;
  private BaseRecyclerViewAdapter<Goods> mRoomAdapter;
  private BaseRecyclerViewAdapter<Meal> mAdapter;//餐券报名适配器

  private ArrayList<Hotel> hotelRooms = new ArrayList<>();
  private int dayCount = 0;
  private int roomCount = 0;

  @BindView(R.id.ll_root_container)
  LinearLayout llRootContainer;
  @BindView(R.id.rv_hotel)
  RecyclerView rvHotel;
  @BindView(R.id.rv_hotel_room)
  RecyclerView rvHotelRoom;
  @BindView(R.id.rv_hotel_meal)
  RecyclerView rvHotelMeal;
  @BindView(R.id.tv_submit_order)
  TextView tvSubmitOrder;
  @BindView(R.id.tv_submit_order_normal)
  TextView tvSubmitOrderNormal;
  @BindView(R.id.ll_select_room_tips)
  LinearLayout llSelectRoomTips;

  /*==============================================================================================
   * Activity 生命周期函数 START
   *============================================================================================*/
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_add_hotel_meal);
  }

  @Override
  protected void initViews() {
    super.initViews();
    mTopView.setLeftText("报名信息");
    mTopView.setLeftEnabled(true);

    // The screen expects this extra to be present. The room-adding branch and submitInfo read its
    // fields with no null check.
    mPerson = (Person) getIntent().getSerializableExtra("key_contact");

    // Starts empty and is filled when the hotel request returns.
    mHotelAdapter = new HotelAdapter(this, new ArrayList<Hotel>(), true);
    rvHotel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvHotel.setAdapter(mHotelAdapter);

    mRoomAdapter = new BaseRecyclerViewAdapter<Goods>(this, new ArrayList<Goods>()) {
      @Override
      public void bindView(RecyclerViewHolder holder, int position) {
        // Shows the row's stored values only; the plus and minus images carry no state of their
        // own and are handled by the in-view click listeners below.
        final Goods hotel = getItem(position);
        TextView tvRoomType = holder.get(R.id.tv_room_type);
        TextView tvCheckinTime = holder.get(R.id.tv_checkin_time);
        ImageView d_ivDayReduce = holder.get(R.id.iv_day_reduce);
        TextView tvDayCount = holder.get(R.id.tv_day_count);
        ImageView d_ivDayAdd = holder.get(R.id.iv_day_add);
        ImageView r_ivRoomReduce = holder.get(R.id.iv_room_reduce);
        TextView tvRoomCount = holder.get(R.id.tv_room_count);
        ImageView r_ivRoomAdd = holder.get(R.id.iv_room_add);
        TextView tvRoomNo = holder.get(R.id.tv_room_no);

        tvRoomType.setText(hotel.room);
        tvCheckinTime.setText(hotel.fromdate);
        tvDayCount.setText(hotel.days + "");
        tvRoomCount.setText(hotel.num + "");
        tvRoomNo.setText(hotel.roomno);
      }

      @Override
      public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_hotel_room_select, parent, false);
      }
    };

    // Sends the row index as "mPosition"; onActivityResult reads the row index back from the
    // "position" extra under REQUEST_CODE_ROOM_TIME.
    mRoomAdapter.setOnInViewClickListener(R.id.ll_checkin_time, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Goods data) {
        Bundle bundle = new Bundle();
        bundle.putInt("mPosition", position);
        startActivityForResult(DateTimeSelectActivity.class, bundle, REQUEST_CODE_ROOM_TIME);
      }
    });

    mRoomAdapter.setOnInViewClickListener(R.id.iv_day_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Goods data) {

        // enddate is derived from fromdate, so nights cannot change until a start date exists.
        if (TextUtils.isEmpty(data.fromdate)) {
          showCustomToast("请先重新选择确认入住时间");
          return;
        }

        // Nights never go below 1. At 1 a tap leaves the count unchanged but still recomputes
        // enddate.
        if (data.days > 1) {
          data.days--;
        }

        // enddate is fromdate plus days calendar days, both as yyyy-MM-dd; with days 3 it becomes
        // three days after fromdate. A fromdate that fails to parse only logs, and enddate keeps
        // its old value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {

          Date parse = simpleDateFormat.parse(data.fromdate);

          Calendar instance = Calendar.getInstance();
          instance.setTime(parse);
          instance.add(Calendar.DATE, data.days);

          data.enddate = simpleDateFormat.format(instance.getTime());

        } catch (ParseException e) {
          e.printStackTrace();
        }

        mRoomAdapter.notifyDataSetChanged();

      }
    });

    mRoomAdapter.setOnInViewClickListener(R.id.iv_day_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Goods data) {

        if (TextUtils.isEmpty(data.fromdate)) {
          showCustomToast("请先重新选择确认入住时间");
          return;
        }

        // No upper limit is applied to nights.
        data.days++;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {

          Date parse = simpleDateFormat.parse(data.fromdate);

          Calendar instance = Calendar.getInstance();
          instance.setTime(parse);
          instance.add(Calendar.DATE, data.days);

          data.enddate = simpleDateFormat.format(instance.getTime());

        } catch (ParseException e) {
          e.printStackTrace();
        }

        mRoomAdapter.notifyDataSetChanged();
      }
    });

    mRoomAdapter.setOnInViewClickListener(R.id.iv_room_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Goods data) {

        // Room count stops at 0, not 1 as nights do, so a row can reach zero rooms and still stay
        // in the list.
        if (data.num > 0) {
          data.num--;
        }
        mRoomAdapter.notifyDataSetChanged();
      }
    });

    mRoomAdapter.setOnInViewClickListener(R.id.iv_room_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Goods data) {
        // No upper limit is applied to rooms.
        data.num++;
        mRoomAdapter.notifyDataSetChanged();
      }
    });

    mRoomAdapter.setOnInViewClickListener(R.id.ll_room_no, new BaseRecyclerViewAdapter.OnInternalClickListener<Goods>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Goods data) {
        Bundle bundle = new Bundle();
        bundle.putInt("mPosition", position);
        // The room number comes back under REQUEST_CODE_ROOM_NO and is written into this row.
        startActivityForResult(RoomNoInputActivity.class, bundle, REQUEST_CODE_ROOM_NO);
      }
    });

    rvHotelRoom.setLayoutManager(new LinearLayoutManager(this));
    rvHotelRoom.setAdapter(mRoomAdapter);

    //餐券报名适配器

    mAdapter = new BaseRecyclerViewAdapter<Meal>(this, new ArrayList<Meal>()) {
      @Override
      public void bindView(RecyclerViewHolder holder, int position) {
        final Meal meal = getItem(position);
        TextView tvMealName = holder.get(R.id.tv_meal_name);
        TextView tvMealPrice = holder.get(R.id.tv_meal_price);
        ImageView ivAdd = holder.get(R.id.iv_add);
        ImageView ivReduce = holder.get(R.id.iv_reduce);
        TextView tvCount = holder.get(R.id.tv_count);
        tvMealName.setText(meal.name);
        // Price is stored in hundredths; a price of 2550 is shown as "¥ 25.50".
        tvMealPrice.setText("¥ " + String.format("%.2f", ((float) meal.price) / 100.0f) + "");
        tvCount.setText(meal.count + "");
      }

      @Override
      public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_hotel_meal, parent, false);
      }
    };

    mAdapter.setOnInViewClickListener(R.id.iv_add, new BaseRecyclerViewAdapter.OnInternalClickListener<Meal>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Meal data) {

        // No upper limit is applied to the count.
        data.count++;
        mAdapter.notifyDataSetChanged();

        // Counts are kept at zero or above, so after the increment this is positive and the active
        // submit button is shown.
        if (data.count > 0) {
          tvSubmitOrder.setVisibility(View.VISIBLE);
          tvSubmitOrderNormal.setVisibility(View.GONE);
        } else {
          tvSubmitOrder.setVisibility(View.GONE);
          tvSubmitOrderNormal.setVisibility(View.VISIBLE);
        }

      }
    });

    mAdapter.setOnInViewClickListener(R.id.iv_reduce, new BaseRecyclerViewAdapter.OnInternalClickListener<Meal>() {
      @Override
      public void onClick(View v, View itemView, final Integer position, Meal data) {

        // Meal count stops at 0.
        if (data.count > 0) {
          data.count--;
        }

        mAdapter.notifyDataSetChanged();

        // The active submit button stays while any room row exists or any meal still has a
        // positive count; otherwise the plain button takes its place.
        if (!roomList.isEmpty() || hasMealSelected()) {
          tvSubmitOrder.setVisibility(View.VISIBLE);
          tvSubmitOrderNormal.setVisibility(View.GONE);
        } else {
          tvSubmitOrder.setVisibility(View.GONE);
          tvSubmitOrderNormal.setVisibility(View.VISIBLE);
        }

      }
    });

    rvHotelMeal.setLayoutManager(new LinearLayoutManager(this));
    rvHotelMeal.setAdapter(mAdapter);

  }

  @Override
  protected void initEvents() {
    super.initEvents();

    // The meal list is requested only after the hotel list arrives. If the hotel request fails,
    // a message shows and the meal list is never loaded.
    mHotelService.getEventHotelList(NetworkConfig.getQueryMap(), EventTabActivity.mEvent.id).enqueue(new Callback<ListResult<Hotel>>() {
      @Override
      public void onResponse(Call<ListResult<Hotel>> call, Response<ListResult<Hotel>> response) {
        // A null body adds no hotels, but the meal request below still runs.
        if (response.body() != null) {
          mHotelAdapter.addAllWithoutDuplicate(response.body().list);
        }

        // EventTabActivity.mEvent is static and must already be set when this screen opens.
        mVoucherController.getMealList(EventTabActivity.mEvent.id);

      }

      @Override
      public void onFailure(Call<ListResult<Hotel>> call, Throwable t) {
        showCustomToast("酒店列表加载失败");
      }
    });

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.tv_submit_order://提交酒店报名

        int size = roomList.size();

        // Holds HotelGoods and MealGoods together, so Gson writes each element with its own fields
        // into one JSON array.
        ArrayList<Object> goods = new ArrayList<>();

        // The loop runs over the adapter's size but reads roomList at the same index, so both
        // lists must keep the same length and order.
        if (mRoomAdapter.getList().size() > 0) {
          for (int i = 0; i < mRoomAdapter.getList().size(); i++) {
            HotelGoods hotelgoods = new HotelGoods();
            hotelgoods.id = roomList.get(i).id;
            hotelgoods.days = roomList.get(i).days;
            hotelgoods.num = roomList.get(i).num;
            hotelgoods.type = "hotel";
            hotelgoods.fromdate = roomList.get(i).fromdate;
            hotelgoods.enddate = roomList.get(i).enddate;
            hotelgoods.room = roomList.get(i).room;
            hotelgoods.roomno = roomList.get(i).roomno;
            hotelgoods.persons = roomList.get(i).persons;
            goods.add(hotelgoods);
          }
        }

        // Every meal rule is sent, including those with count zero. num is taken from the meal
        // adapter row at the same index, so mealList and mAdapter must line up index for index.
        if (mealList.size() > 0) {
          for (int i = 0; i < mealList.size(); i++) {
            MealGoods mealGoods = new MealGoods();
            mealGoods.id = mealList.get(i).id;
            mealGoods.num = mAdapter.getItem(i).count;
            mealGoods.type = "voucher";
            mealGoods.voucher = mealList.get(i).voucher;
            goods.add(mealGoods);
          }
        }

        submitInfo(goods);

        break;
      default:
        super.onClick(v);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Cancelled results are ignored, so the row keeps its earlier value.
    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {

      case REQUEST_CODE_ROOM_NO: {

        // The result screen must return a valid row index under "position".
        int mPosition = data.getIntExtra("position", -1);
        String roomNo = data.getStringExtra("result");

        // The room number is written into the adapter row only.
        mRoomAdapter.getList().get(mPosition).roomno = roomNo;
        mRoomAdapter.notifyDataSetChanged();
      }
      break;

      case REQUEST_CODE_ROOM_TIME: {

        int mPosition = data.getIntExtra("position", -1);
        String timeInfo = data.getStringExtra("result");

        // fromdate is written to both roomList and the adapter item. enddate is recomputed from
        // it and the current night count.
        roomList.get(mPosition).fromdate = timeInfo;

        // Same end-date rule as the day buttons: fromdate plus the row's current night count.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
          Calendar instance = Calendar.getInstance();
          instance.setTime(simpleDateFormat.parse(timeInfo));
          instance.add(Calendar.DATE, roomList.get(mPosition).days);
          String endDate = simpleDateFormat.format(instance.getTime());
          roomList.get(mPosition).enddate = endDate;
          mRoomAdapter.getList().get(mPosition).enddate = endDate;
        } catch (ParseException e) {
          e.printStackTrace();
        }

        mRoomAdapter.getList().get(mPosition).fromdate = timeInfo;

        mRoomAdapter.notifyDataSetChanged();
      }

      break;

      // The result carries a Hotel as JSON under "result". The new row starts at one night and one
      // room with empty dates. Its sole occupant is the contact, and the hotel title is used as
      // the room name.
      case 100: {//选择酒店后返回，添加一条住宿记录
        // The tips and the active submit button appear as soon as a row is added.
        llSelectRoomTips.setVisibility(View.VISIBLE);
        tvSubmitOrder.setVisibility(View.VISIBLE);
        tvSubmitOrderNormal.setVisibility(View.GONE);

        Gson gson = new Gson();
        String result = data.getStringExtra("result");
        Hotel hotelCallback = gson.fromJson(result, Hotel.class);

        Goods hotel = new Goods();
        hotel.id = hotelCallback.id;
        hotel.days = 1;
        hotel.num = 1;
        hotel.type = "hotel";
        hotel.fromdate = "";
        hotel.enddate = "";

        ArrayList<String> peoples = new ArrayList<>();
        peoples.add(mPerson.realname);
        hotel.persons = peoples;
        hotel.room = hotelCallback.title;
        roomList.add(hotel);

        // The whole roomList is passed each time, so earlier rows are offered to the adapter again
        // along with the new one.
        mRoomAdapter.addAllWithoutDuplicate(roomList);
        mRoomAdapter.notifyDataSetChanged();

      }
      break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Room rows in the order they were added; index i is expected to match row i of mRoomAdapter.
   */
  ArrayList<Goods> roomList = new ArrayList<>();//住宿报名list
  /**
   * One entry per meal rule, built in onGetMealList. num stays 0 here, and the counts that are
   * submitted come from mAdapter.
   */
  ArrayList<Goods> mealList = new ArrayList<>();//餐券报名list

  /**
   * Returns true at the first meal row whose count is above zero, and false when the list is
   * empty.
   */
  private boolean hasMealSelected() {
    for (int i = 0; i < mAdapter.getList().size(); i++) {
      if (mAdapter.getItem(i).count > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 获取餐券报名Rule列表
   */
  @Override
  public void onGetMealList(boolean success, ArrayList<Meal> meals, String errorMessage) {
    // On failure nothing is added and the meal section stays empty.
    if (success) {

      // mealList is built in the same order as meals, with the voucher field taken from the meal
      // name.
      for (int i = 0; i < meals.size(); i++) {

        Goods meal = new Goods();
        meal.id = meals.get(i).id;
        meal.num = 0;
        meal.type = "voucher";
        meal.voucher = meals.get(i).name;
        mealList.add(meal);
      }
      mAdapter.addAllWithoutDuplicate(meals);
    }
  }

  /**
   * Shape of a room line in the posted goods JSON. persons is typed Object, so Gson writes
   * whatever list it holds by its runtime type.
   */
  public class HotelGoods {
    public long id;
    public int days;
    public int num;
    public String type;
    public String fromdate;
    public String enddate;
    public Object persons;
    public String room;
    public String roomno;
  }

  /**
   * Shape of a voucher line in the posted goods JSON: rule id, quantity, type and voucher name.
   */
  public class MealGoods {
    public long id;
    public int num;
    public String type;
    public String voucher;
  }

  public static final int REQUEST_CODE_ROOM_NO = 200;
  public static final int REQUEST_CODE_ROOM_TIME = 201;
  public static final int REQUEST_CODE_ADD_HOTEL_ORDER = 202; // 创建酒店订单Code

  private Person mPerson;

  /**
   * Posts the order to /v1/order with the goods JSON and the contact's details; cuid comes from
   * MainTabActivity.sProfile. A successful result with a nonzero order id goes on to
   * createOfflinePay.
   */
  public void submitInfo(ArrayList<Object> goods) {

    RequestParams params = HttpConfig.getSystemParams();
    params.put("goods", new Gson().toJson(goods));
    params.put("eventid", EventTabActivity.mEvent.id);
    params.put("uid", mPerson.uid);
    params.put("cuid", MainTabActivity.sProfile.id);
    params.put("realname", mPerson.realname);
    params.put("cellphone", mPerson.cellphone);
    params.put("email", mPerson.email);
    params.put("type", 10);

    HttpRequest.post("/v1/order", params, new HttpRequest.HttpResponseHandler(this, true) {
      @Override
      public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
          if (HttpConfig.isHttpResultSuccess(AddHotelMealActivity.this, response)) {
            String result = response.toString();
            Gson gson = new Gson();
            OrderDetail detail = gson.fromJson(result, OrderDetail.class);
            // A null detail or an id of 0 means no payment call is made and the screen stays open.
            if (detail != null && detail.id != 0) {
              createOfflinePay(detail.id);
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

  /**
   * Charges the order through the offline channel. On success it shows a toast, returns RESULT_OK
   * with an empty "result" extra, and closes the screen. Any other outcome leaves the screen open.
   */
  public void createOfflinePay(long orderid) {
    RequestParams params = HttpConfig.getSystemParams();
    params.put("orderid", orderid);
    params.put("channel", "offline");
    HttpRequest.post("/v1/pay/offline/charge", params, new HttpRequest.HttpResponseHandler(this, true) {
      @Override
      public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
          if (HttpConfig.isHttpResultSuccess(AddHotelMealActivity.this, response)) {

            showCustomToast("提交成功！");
            Intent intent = new Intent();
            intent.putExtra("result", "");
            AddHotelMealActivity.this.setResult(RESULT_OK, intent);
            finish();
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
