/*
 * Shows the potential customers of one event, with counters for today's, this week's and all-time
 * scans above a list of client rows. The constructor builds a BusinessController that calls back
 * into this activity. initViews parses the event from the intent and sets up the row adapter and
 * its click handlers. getList asks the controller for a page of clients for that event and today's
 * date. onGetBusinessList fills the counters from the first Business in the reply and hands its
 * client list and pagination to the list base class.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.huiyike.callback.IBusinessCallback;
import cn.velravo.webexpo.huiyike.controller.BusinessController;
import cn.velravo.webexpo.huiyike.model.Business;
import cn.velravo.webexpo.huiyike.model.BusinessClient;
import cn.velravo.webexpo.huiyike.model.WXUser;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import network.user.model.Pagination;

/**
 * 潜在客户界面
 */
public class BusinessActivity extends WebExpoListActivity implements IBusinessCallback {
    /**
     * Created with this activity as both context and callback, so the controller's results come
     * back through onGetBusinessList.
     */
    private BusinessController mBusinessController;
    /**
     * Parsed from the "event" extra in initViews. getBusinessList reads its id, so the extra must
     * hold event JSON before any page is requested.
     */
    private EventItem mEventItem;

    /**
     * These three counters are overwritten on every successful reply from the first Business
     * element's day, week and total figures.
     */
    @BindView(R.id.tv_today_scan)
    TextView tvTodayScan;
    @BindView(R.id.tv_week_scan)
    TextView tvWeekScan;
    @BindView(R.id.tv_total_scan)
    TextView tvTotalScan;

    /**
     * The controller is built at construction, so it exists before the base class triggers any
     * list request.
     */
    public BusinessActivity() {
        mBusinessController = new BusinessController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_business);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        setTitle("潜在客户");
        String activityItem = getIntent().getStringExtra("event");
        // Gson turns the caller's JSON string back into an EventItem. A missing extra yields null.
        mEventItem = new Gson().fromJson(activityItem, EventItem.class);

        // 初始化 mAdapter
        mAdapter = new BaseRecyclerViewAdapter<BusinessClient>(BusinessActivity.this, new ArrayList<BusinessClient>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_potential_customers, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                BusinessClient bc = getItem(position);
                final WXUser wxUser = bc.wxuser;

                //获取控件
                ImageView iv_avatar = holder.get(R.id.iv_avatar);
                ImageView iv_gender = holder.get(R.id.iv_gender);
                TextView tv_name = holder.get(R.id.tv_name);
                ImageView iv_phone = holder.get(R.id.iv_phone);
                ImageView iv_wechat_nick = holder.get(R.id.iv_wechat_nick);
                TextView tv_read_num = holder.get(R.id.tv_read_num);
                TextView tv_time = holder.get(R.id.tv_time);
                TextView tv_address = holder.get(R.id.tv_address);
                LinearLayout ll_depth = holder.get(R.id.ll_depth);
                TextView tv_depth = holder.get(R.id.tv_depth);


                //设置微信头像
                ImageLoader.getInstance().displayImage(wxUser.avatarurl, iv_avatar, ImageLoadOptions.getRoundedBitmapOptions(R.drawable.default_img));

                //设置性别和微信昵称
                if (wxUser.gender == 1) { //男
                    iv_gender.setVisibility(View.VISIBLE);
                    iv_gender.setBackgroundResource(R.drawable.icon_male);
                } else if (wxUser.gender == 2) { //女
                    iv_gender.setVisibility(View.VISIBLE);
                    iv_gender.setBackgroundResource(R.drawable.icon_female);
                } else { //未知
                    iv_gender.setVisibility(View.GONE);
                }
                tv_name.setText(wxUser.nickname);

                //设置是否显示手机
                if (bc.person != null) {
                    if (!TextUtils.isEmpty(bc.person.cellphone)) {
                        iv_phone.setVisibility(View.VISIBLE);
                    } else {
                        iv_phone.setVisibility(View.GONE);
                    }
                } else {
                    iv_phone.setVisibility(View.GONE);
                }

                //设置时间
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String timeString = Utility.getDateTimeByMillisecond(bc.mtime * 1000L, simpleDateFormat);
                tv_time.setText(timeString);

                //设置阅读次数和时间
                tv_read_num.setText("阅读" + bc.readnum + "次，浏览时长" + DateUtils.cal(bc.totaltime));

                //设置地址信息
                tv_address.setText(wxUser.country + " " + wxUser.province + " " + wxUser.city);

                //设置分享层级信息
                if (bc.tracking != null) {
                    if (bc.tracking.depth > 0) {
                        ll_depth.setVisibility(View.VISIBLE);
                        tv_depth.setText(bc.tracking.depth + 1 + "级");//等级少1
                    } else {
                        ll_depth.setVisibility(View.GONE);
                    }
                } else {
                    ll_depth.setVisibility(View.GONE);
                }
            }
        };

        // 设置adapter内部的View点击的监听器
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                BusinessClient item = (BusinessClient) values;

                Bundle bundle = new Bundle();
                if (item.person != null && !TextUtils.isEmpty(item.person.cellphone)) {
                    bundle.putString("key_contact", new Gson().toJson(item.person));
                    startActivity(PersonDetailActivity.class, bundle);
                }
            }
        });

        // Passes the WeChat nickname to Utility.copy, then tells the user to paste it into
        // WeChat's search box.
        mAdapter.setOnInViewClickListener(R.id.iv_wechat_nick, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                BusinessClient bc = (BusinessClient) values;
                Utility.copy(bc.wxuser.nickname, BusinessActivity.this);
                showCustomToast("微信昵称已复制，去微信搜索框粘贴，跟微信好友交流");
            }
        });

        // 打开级别来源列表
        mAdapter.setOnInViewClickListener(R.id.tv_depth_source, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                BusinessClient bc = (BusinessClient) values;
                ShareLevelActivity.startActivity(BusinessActivity.this, bc, null);
            }
        });
    }

    @Override
    protected void getList() {
        getBusinessList();
    }

    /**
     * 获取潜在客户列表
     */
    public void getBusinessList() {
        // The server takes event ids as a JSON array, so the single id 42 is sent as "[42]".
        ArrayList<Long> eventIds = new ArrayList<>();
        eventIds.add(mEventItem.id);
        int type = 0;

        // queryDate is today in the device's default time zone, formatted as yyyy-MM-dd.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String queryDate = formatter.format(curDate);

        // mStart comes from the list base class and selects which page is requested.
        mBusinessController.getBusinessList(mStart, new Gson().toJson(eventIds), type, queryDate);
    }

    @Override
    public void onGetBusinessList(boolean success, ArrayList<Business> business, Pagination pagination, String res) {
        // Only element 0 is read, so a successful reply must contain at least one Business.
        if (success) {
            Business bus = business.get(0);

            // Appending "" turns the count into a String. setText(int) would treat the number as a
            // resource id.
            tvTodayScan.setText(bus.day.total + "");
            tvWeekScan.setText(bus.week.total + "");
            tvTotalScan.setText(bus.total.total + "");

            // The client list and pagination are repacked into a ListResult so the shared
            // onGetListResult path can consume them.
            ListResult<BusinessClient> mListResult = new ListResult<>();
            mListResult.list = bus.list;
            mListResult.pagination = pagination;
            onGetListResult(mListResult);
        } else {
            // Passing null reports the failure to the list base class.
            onGetListResult(null);
        }
    }
}
