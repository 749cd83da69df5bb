/*
 * Shows a paged list of member orders and, when started with the "importing" extra, lets the user
 * pick one to hand back to the caller. getList asks OrderController for a page starting at mStart.
 * The reply comes back through onGetOrderList, which wraps the orders and pagination into a
 * ListResult for the base list screen. Rows are drawn by the adapter built in initViews, and a row
 * tap in import mode finishes the screen with the chosen order as JSON.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

public class MemberOrderActivity extends WebExpoListActivity
	implements IOrderCallback{
	
	/**
	 * Read once from the intent in initViews; it stays false unless the caller passes "importing"
	 * as true.
	 */
	private boolean mIsImportingPersons = false;
	private OrderController mOrderController = new OrderController(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.fragment_base_list);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("会员订单");
		
		mIsImportingPersons = getIntent().getBooleanExtra("importing", false);
		
		mAdapter = new BaseRecyclerViewAdapter<Order>(this, new ArrayList<Order>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Order<?> data = getItem(position);
				ImageView avatar = holder.get(R.id.iv_avatar);
				TextView name = holder.get(R.id.tv_name);
				TextView memberType = holder.get(R.id.tv_member_type);
				TextView orderStatus = holder.get(R.id.tv_order_status);
				TextView createTime = holder.get(R.id.tv_create_time);
				TextView companyAndTitle = holder.get(R.id.tv_company_and_title);
				
				// The avatar comes from the first person attached to the order, with
				// default_avatar as the fallback image.
				NetworkUtils.displayPictureWithoutResize(data.personList.get(0).avatarurl, R.drawable.default_avatar, avatar);
				name.setText(data.realname);
				memberType.setText(data.summary);
				companyAndTitle.setText(data.corp + " " + data.title);

				// A paystatus of 100 shows the paid label and 4 shows the offline-payment label;
				// every other value, including 0, shows unpaid.
				switch (data.paystatus) {
					case 100:
						orderStatus.setText("已支付");
						break;
					case 4:
						orderStatus.setText("线下支付");
						break;
					default:
						orderStatus.setText("未支付");
						break;
				}
				// amount is divided by 100 as a float and shown with two decimals under the
				// status, so 12345 displays as 123.45 after the ¥ sign.
				orderStatus.append("\n¥ " + Utility.formatDouble(((float)data.amount / 100), 2));
				
				// ctime is treated as seconds; the long literal makes the millisecond product a
				// long, and only the year-month-day part is shown.
				createTime.setText(Utility.getDateTimeByMillisecond(data.ctime * 1000L, 
					new SimpleDateFormat("yyyy-MM-dd")));
			}
			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_memberorder, parent, false);
			}
		};
		
		// Taps on a row's root_container view reach this listener with that row's position.
		mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View itemView, Integer position, Object model) {
				// Outside import mode a tap does nothing. The result is a JSON array holding only
				// the tapped order, stored under "result", and the screen closes with it.
				if (mIsImportingPersons) {
					Order data = (Order) mAdapter.getItem(position);
					
					ArrayList<Order> result = new ArrayList<>();
					result.add(data);
					String json = new Gson().toJson(result);
					Intent intent = new Intent();
					intent.putExtra("result", json);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	
	@Override
	protected void initEvents() {
		super.initEvents();

	}
	
	@Override
	protected void getList() {
		// Requests one page of COUNT_PER_PAGE orders starting at mStart; the remaining arguments
		// are fixed values passed as they stand.
		mOrderController.getOrderList(mStart, NetworkConfig.COUNT_PER_PAGE, -1, 2, -1, -1, -1, -1, -1);
	}

	@Override
	public void onAddOrderCatalog(boolean isSuccess, Catalog catalog, String message) {
	}

	@Override
	public void onCreateOrder(boolean isSuccess, OrderDetail order, String message) {
	}

	@Override
	public void onDelOrderCatalog(boolean isSuccess, String message) {
	}

	@Override
	public void onGetOrderCatalogList(boolean isSuccess, ArrayList<Catalog> list, String message) {
	}

	@Override
	public void onGetOrderDetail(boolean isSuccess, OrderDetail orderDetail, String message) {
	}

	@Override
	public void onGetOrderList(boolean isSuccess, ArrayList<OrderDetail> orders, Pagination pagination, String message) {
		// On success the orders and pagination are packed into a ListResult for the base class; on
		// failure null is passed instead and the message is not used.
		if (isSuccess) {
			ListResult<OrderDetail> result = new ListResult<>();
			result.list = orders;
			result.pagination = pagination;
			onGetListResult(result);
		} else {
			onGetListResult(null);
		}
	}

	@Override
	public void onGetUserOrderList(boolean isSuccess, ArrayList<OrderDetail> list, Pagination pagination, String message) {
		
	}

	@Override
	public void onSearchOrder(boolean isSuccess, ArrayList<OrderDetail> orders, Pagination pagination, String message) {
		
	}
}
