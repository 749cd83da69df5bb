/*
 * Binds one person's orders into RecyclerView rows, optionally preceded by a header row whose
 * contents come from an external callback. When a callback is given, a placeholder Order sits at
 * index 0, added in the constructor and again after clear(), and getItemViewType reports that
 * position as the header. Order rows show buyer, amounts, status, creator, recommender and promo
 * code. Recommender and promo details are fetched lazily through controllers, cached in two maps
 * keyed by id, and the list is redrawn when a lookup succeeds. A popup listener edits, views or
 * deletes mCurrentOrder, with deletion going through a Retrofit service.
 */
package cn.velravo.webexpo.butler.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.PayOrderDetailActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.service.OrderService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人的售票数据adapter
 */

public class OrderAdapter extends BaseRecyclerViewAdapter<Order> implements ITicketCallback,
        CommonPopupListWindow.OnPopupItemClickListener, IPersonCallback {

    /**
     * 推广码Map
     */
    private HashMap<String, Promos> mPromosMap = new HashMap<>();
    /**
     * 推荐人Map
     */
    private HashMap<Long, Person> mRecommendMap = new HashMap<>();
    /**
     * Read by every popup action, so it must be non-null before onPopupItemClick runs.
     */
    private Order mCurrentOrder;//当前选中的Item

    private BaseActivity mActivity;
    private TicketController mTicketController;
    //是否绑定了HeadView
    private boolean mIsHeadBinded;
    //实现数据绑定的头部View回调类
    private PersonAdapter.IBindHeadViewCallback mCallback;

    /**
     * The two view types share one layout; bindView switches between them by toggling containers.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    public OrderAdapter(BaseActivity activity, ArrayList<Order> list, final long eventId,
                        PersonAdapter.IBindHeadViewCallback callback) {
        super(activity, list);
        this.mActivity = activity;
        this.mCallback = callback;
        // The empty Order only reserves index 0 for the header, so real orders start at position
        // 1.
        if (mCallback != null)
            this.list.add(0, new Order());
        // The adapter is its own ticket callback, so promo lookups return to onGetPromosDetail.
        mTicketController = new TicketController(activity, this);
        setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object object) {
                Bundle bundle = new Bundle();
                Order data = (Order) object;
                // The whole order is serialized to JSON under "key_contact" for the pay-order
                // detail screen.
                bundle.putString("key_contact", new Gson().toJson(data));
                mActivity.startActivity(PayOrderDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public synchronized void clear() {
        // Clearing also drops the header placeholder, so the bound flag is reset and a fresh
        // placeholder is re-added to keep the header at index 0.
        super.clear();
        mIsHeadBinded = false;
        if (mCallback != null)
            add(new Order());
    }

    @Override
    public void bindView(RecyclerViewHolder viewHolder, int position) {
        /**
         * 判断当前是头部还是列表项
         */
        int viewType = getItemViewType(position);
        //head
        if (viewType == VIEW_HEADER) {
            // The header callback runs once until the next clear(); later binds of position 0 only
            // set container visibility.
            if (!mIsHeadBinded) {
                if (mCallback != null) {
                    mCallback.bindHeadView(viewHolder);
                }
                mIsHeadBinded = true;
            }
            // The header reuses the order-row layout, hiding the order container and showing the
            // header container.
            viewHolder.get(R.id.ll_root_container).setVisibility(View.GONE);
            viewHolder.get(R.id.header_view_container).setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.setVisibility(true);
        final Order data = getItem(position);
        TextView orderType = viewHolder.get(R.id.tv_order_type);
        ImageView avatar = viewHolder.get(R.id.iv_avatar);
        TextView name = viewHolder.get(R.id.tv_name);
        TextView mobile = viewHolder.get(R.id.tv_mobile);
        TextView companyAndTitle = viewHolder.get(R.id.tv_company_and_title);
        TextView orderCount = viewHolder.get(R.id.tv_order_count);
        TextView orderCost = viewHolder.get(R.id.tv_order_cost);
        TextView orderStatus = viewHolder.get(R.id.tv_order_status);
        TextView date = viewHolder.get(R.id.tv_date);
        TextView orderId = viewHolder.get(R.id.tv_order_id);
        TextView promosView = viewHolder.get(R.id.tv_promos);
        TextView creator = viewHolder.get(R.id.tv_creator);
        TextView recommendor = viewHolder.get(R.id.tv_recommendor);
        TextView originPrice = viewHolder.get(R.id.tv_origin_price);
        ImageView action = viewHolder.get(R.id.iv_action);

        orderType.setText(data.subject);
        // Person data takes precedence over the order's own fields. realname falls back to
        // fullname when empty.
        if (data.getPerson() != null) {
            Person person = data.getPerson();
            NetworkUtils.displayAvatar(person.avatarurl, person.gender, avatar, PixelUtil.dp2px(60));
            if(!TextUtils.isEmpty(person.realname)) {
                name.setText(person.realname);
            } else {
                name.setText(person.fullname);
            }
            mobile.setText(person.cellphone);
            // Company and title are joined with a space, e.g. "Acme" and "CTO" give "Acme CTO". A
            // null company becomes an empty string.
            companyAndTitle.setText((person.company != null ? person.company : "") + " " + person.title);
        } else {
            name.setText(data.realname);
            mobile.setText(data.cellphone);
            companyAndTitle.setText(((data.corp != null) ? data.corp : "") + " " + data.title);
        }
        orderCount.setText(data.summary);
        // Amounts are stored in hundredths, e.g. dealamount 12345 displays as 123.45.
        orderCost.setText("订单金额: ¥" + data.dealamount / 100f);
        date.setText("创建时间：" + Utils.getDateString(data.mtime));
        orderId.setText("订单号：" + data.id);

        List<Person> creatorList = data.getCreatorList();
        // Only the first creator is shown. An empty list or a null first entry clears the text.
        if (creatorList.size() > 0 && creatorList.get(0) != null) {
            creator.setText("创建人：" + creatorList.get(0).realname);
        } else {
            creator.setText("");
        }
        recommendor.setVisibility(View.GONE);

        // Recommender cache states: no entry means an empty Person is stored and a lookup is
        // started; an entry with id 0 means the lookup is pending or failed, so the line stays
        // hidden; otherwise the name is shown. Because failures leave the placeholder in place, a
        // failed recommender is not requested again.
        if (mRecommendMap.get(data.rcmduid) == null || mRecommendMap.get(data.rcmduid).id == 0) {
            if (mRecommendMap.get(data.rcmduid) == null) {
                mRecommendMap.put(data.rcmduid, new Person());
                new PersonController(mActivity, this).getPersonDetail(data.rcmduid);
            }
        } else {
            recommendor.setText("推荐人：" + Utils.getName(mRecommendMap.get(data.rcmduid)));
            recommendor.setVisibility(View.VISIBLE);
        }
        // A discounted order shows the list price struck through, e.g. amount 20000 against
        // dealamount 15000 shows 200 next to the 150 order amount. setFlags replaces the paint's
        // flags with strike-through plus anti-alias.
        if (data.dealamount != data.amount) {
            originPrice.setVisibility(View.VISIBLE);
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originPrice.setText("¥ " + Utility.formatDouble(data.amount / 100f, 2));
        } else {
            originPrice.setVisibility(View.GONE);
        }
        // promosid is turned into a string key, so an id of 0 is looked up as "0" like any other.
        Promos promos = getPromos(data.promosid + "");
        // id 0 marks a placeholder whose lookup has not yet succeeded, so the promo line stays
        // hidden.
        if (promos.id != 0) {
            promosView.setText(promos.code + " " + promos.title);
            promosView.setVisibility(View.VISIBLE);
        } else {
            promosView.setVisibility(View.GONE);
        }
        // paystatus 100 reads as paid, 4 as offline payment, and any other value as awaiting
        // payment.
        switch (data.paystatus) {
            case 100:
                orderStatus.setText("已付款");
                break;
            case 4:
                orderStatus.setText("线下支付");
                break;
            default:
                orderStatus.setText("待付款");
                break;
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_person_order, parent, false);
    }

    @Override
    public void onPopupItemClick(View view, int position) {
        // Positions map to the popup's entries: 0 edits the order, 1 opens the buyer's contact,
        // and 2 deletes the order.
        switch (position) {
            case 0: //编辑
                Bundle bundle2 = new Bundle();
                bundle2.putString("key_contact", new Gson().toJson(mCurrentOrder));
                mActivity.startActivity(PayOrderDetailActivity.class, bundle2);
                break;
            case 1: //查看该联系人信息
                Bundle bundle = new Bundle();
                bundle.putInt("fromPage", 0);
                bundle.putString("key_contact", new Gson().toJson(mCurrentOrder.getPerson()));
                mActivity.startActivity(PersonDetailActivity.class, bundle);
                break;
            case 2://删除订单
                OrderService service =
                        WebExpoApplication.retrofit.create(OrderService.class);
                LogUtil.d("zheng order delete");
                // Only an HTTP 200 response shows the success toast and, when hosted in
                // PersonActivity, refreshes its fragment to reload the list. Other status codes do
                // nothing, and network failures are only logged.
                service.deleteOrder(mCurrentOrder.id, NetworkConfig.getQueryMap()).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.code() == 200) {
                            mActivity.showCustomToast("订单删除成功");
                            if (mActivity instanceof PersonActivity)
                                ((PersonActivity) mActivity).mFragment.onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtil.d("zheng deleteOrder t:" + t.getMessage());
                        t.printStackTrace();
                    }
                });
                break;
        }
    }

    /**
     * 根据Id获取推广码
     */
    private Promos getPromos(final String promosId) {
        Promos promos;
        // The placeholder is stored before the request so repeated binds of the same order do not
        // start duplicate lookups. Until an answer arrives, callers get a Promos with id 0.
        if ((promos = mPromosMap.get(promosId)) == null) {
            promos = new Promos();
            mPromosMap.put(promosId, promos);
            mTicketController.getPromosDetail("" + promosId, null);
        }
        return promos;
    }

    /**
     * Of the ticket and person callbacks, only onGetPromosDetail and onGetPersonDetail change this
     * adapter; the rest are empty.
     */
    @Override
    public void onSetPerson(boolean success, Person person, String msg) {

    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> list, Pagination pagination, String msg) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String msg) {

    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> list, String msg) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String promosId, String msg) {
        // On success the result is stored under its own id, replacing the placeholder when that id
        // matches the requested one. On failure the placeholder is removed, so the next bind of
        // that order requests it again.
        if (success) {
            mPromosMap.put(promos.id + "", promos);
            notifyDataSetChanged();
        } else {
            mPromosMap.remove(promosId);
        }
    }

    @Override
    public void onGetModifyPromos(boolean success, Promos promos, String msg) {

    }

    @Override
    public void onFeedback(boolean success, String msg) {

    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String msg) {

    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> list, String msg) {

    }

    @Override
    public int getItemViewType(int position) {
        // A header row exists only when a callback was supplied, matching the placeholder inserted
        // at index 0.
        if (position == 0 && mCallback != null)
            return VIEW_HEADER;
        return VIEW_ITEM;
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String msg) {
        // On success the person is stored under the returned id, replacing the placeholder when it
        // equals rcmduid. On failure the placeholder stays, so that recommender stays hidden.
        if (success) {
            mRecommendMap.put(person.id, person);
            notifyDataSetChanged();
        }
    }

    /**
     * Search results are not used by this adapter.
     */
    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> list, Pagination pagination, String msg) {

    }

}
