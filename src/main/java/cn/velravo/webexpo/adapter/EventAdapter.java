/*
 * Recycler adapter that shows events as cards, filling each with name, image, address, dates, type
 * label and an ended or ongoing badge. The row layout comes from the constructor, either a
 * flavor-based default or an explicit id. Click listeners registered once in init share the event
 * or open PersonActivity for ticket, sign-up, sign-in or badge lists. When the host is
 * EventMeetingInfoActivity, per-event counts are fetched on first bind from StatisticsService and
 * kept in mMap keyed by event id. A successful fetch rebinds the list, and the same map decides
 * whether the count areas respond to taps.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MeetingRecordActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.fragment.EventDetailFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.HashMap;
import java.util.List;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventAdapter extends BaseRecyclerViewAdapter<EventItem> {

    private BaseActivity mActivity;

    private int mAdapterLayoutId;
    private String[] mEventTypes;
    private int mScope;
    private boolean mIsLinearStyle = false;
    private boolean mShowAttend;

    /**
     * 展会简要数据缓存
     */
    private HashMap<Long, EventStats> mMap = new HashMap<>();

    /**
     * The default layout is the CIEA card in that flavor and the generic event card otherwise.
     */
    public EventAdapter(BaseActivity activity, List<EventItem> types, int scope, boolean isLinearStyle) {
        super(activity, types);
        init(activity, types, scope, isLinearStyle, (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIEA)? R.layout.adapter_item_ciea_event : R.layout.adapter_item_event);
    }

    public EventAdapter(BaseActivity activity, List<EventItem> types, int scope, boolean isLinearStyle, int layoutId) {
        super(activity, types);
        init(activity, types, scope, isLinearStyle, layoutId);
    }

    /**
     * Shared setup for both constructors; loads the type labels that EventItem.type indexes and
     * registers click handlers by child view id.
     */
    private void init(final BaseActivity activity, List<EventItem> types, int scope, boolean isLinearStyle, int layoutId) {
        mActivity = activity;
        mEventTypes = activity.getResources().getStringArray(R.array.event_type);
        mScope = scope;
        mIsLinearStyle = isLinearStyle;
        mAdapterLayoutId = layoutId;
        OnInternalClickListener shareClickListener = new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                // The share handler takes the event from the values argument, while the count
                // handlers look it up by position.
                EventItem event = (EventItem) values;
                EventDetailFragment.shareToFriends(mActivity, event);
            }
        };
        setOnInViewClickListener(R.id.share, shareClickListener);
        setOnInViewClickListener(R.id.ll_ticket_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                EventItem event = getItem(position);
                // Taps are ignored until mMap holds a non-null entry for the event; the empty
                // placeholder stored while loading counts, but a failed fetch stores null and does
                // not.
                EventStats eventStats = mMap.get(event.id);
                if (eventStats==null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_ticket");
                bundle.putLong("event_id", event.id);
                bundle.putInt("scope", 0);
                // Only the ticket list receives the cached stats, as JSON under event_stats;
                // ticket and badge pass scope 0, sign-up and sign-in pass scope 1.
                Gson gson = new Gson();
                String json = gson.toJson(eventStats);
                bundle.putString("event_stats", json);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_sign_up_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                EventItem event = getItem(position);
                EventStats eventStats = mMap.get(event.id);
                if (eventStats==null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_sign_up");
                bundle.putLong("event_id", event.id);
                bundle.putInt("scope", 1);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_sign_in_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                EventItem event = getItem(position);
                EventStats eventStats = mMap.get(event.id);
                if (eventStats==null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_sign_in");
                bundle.putLong("event_id", event.id);
                bundle.putInt("scope", 1);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_badge_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                EventItem event = getItem(position);
                EventStats eventStats = mMap.get(event.id);
                if (eventStats==null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", event.id);
                bundle.putInt("scope", 0);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void showAttend(boolean show) {
        mShowAttend = show;
        notifyDataSetChanged();
    }

    /**
     * 根据 RecyclerViewHolder 刷新展会 Adapter 数据项
     */
    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        EventItem event = getItem(position);

        // A holder without the picture view has not yet received the shared card body; it is
        // inflated into the linear or frame container by mIsLinearStyle, and later binds of that
        // holder skip this step.
        if (holder.get(R.id.picture) == null) {
            ViewGroup containerView;
            if (mIsLinearStyle) {
                containerView = holder.get(R.id.linear_container);
            } else {
                containerView = holder.get(R.id.frame_container);
            }

            mInflater.inflate(R.layout.layout_adapter_item_event, containerView, true);
        }

        final ImageView picture = holder.get(R.id.picture);
        final ImageView share = holder.get(R.id.share);
        TextView abbrname = holder.get(R.id.abbrname);
        TextView address = holder.get(R.id.address);
        TextView date = holder.get(R.id.date);
        TextView status = holder.get(R.id.tv_event_status);
        final TextView conference = holder.get(R.id.conference);

        // Bind data
        abbrname.setText(event.fullname);
        String imagePath = event.logourl;
        // Falls back to the first slider image when there is no logo; if both are missing, the
        // empty or null path still goes to the image loader.
        if (TextUtils.isEmpty(imagePath) && event.sliderurls!=null && event.sliderurls.size()>0) {
            imagePath = event.sliderurls.get(0);
        }
        if (!Utils.showShare() && share!=null) {
            share.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(imagePath, picture, ImageLoadOptions.getOptions());

        if (conference!=null) {
            // Type -1 hides the label; any other value indexes the event_type array, so type 2
            // shows its third entry.
            if (event.type==-1) {
                conference.setVisibility(View.GONE);
            } else {
                conference.setText(mEventTypes[event.type]);
                conference.setVisibility(View.VISIBLE);
            }
        }

        String addressStr = event.address;
        address.setText(addressStr);
        date.setText(Utils.getDateString(event.opentime, event.closetime));
        // The bottom action bar is hidden in the meeting record screen, the discover layout and
        // the BIGDATA and CHIC flavors; it is made visible again otherwise because holders are
        // reused across these cases.
        if (mActivity instanceof MeetingRecordActivity || mAdapterLayoutId == R.layout.adapter_item_discover_event
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC) {
            holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
        } else {
            holder.get(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
        }

        // closetime is scaled from seconds to milliseconds: closetime 1,700,000,000 becomes
        // 1,700,000,000,000 ms, and any current time later than that shows the ended badge.
        if (System.currentTimeMillis() > event.closetime * 1000L) {
            status.setText("已结束");
            status.setBackgroundResource(R.drawable.red_theme_color_rectangle);
        } else {
            status.setText("进行中");
            status.setBackgroundResource(R.drawable.green_rectangle);
        }

        LinearLayout llRootContainer = holder.get(R.id.ll_root_container);
        // A lone item is widened to the full parent width.
        if (llRootContainer!=null && getItemCount() == 1) {
            llRootContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            llRootContainer.invalidate();
        }
        if (mActivity instanceof EventMeetingInfoActivity) {
            // 在 EventMeetingInfoActivity 页面加载展会数据总数
            ViewGroup llContainer = holder.get(R.id.ll_event_meeting_info);
            TextView tvTicketCount = holder.get(R.id.tv_ticket_count);
            TextView tvSignUpCount = holder.get(R.id.tv_sign_up_count);
            TextView tvBadgeCount = holder.get(R.id.tv_badge_count);
            TextView tvSignInCount = holder.get(R.id.tv_sign_in_count);
            llContainer.setVisibility(View.VISIBLE);
            EventStats eventStats = mMap.get(event.id);
            // Counts are cleared first so a reused holder does not keep another event's numbers.
            tvTicketCount.setText("");
            tvSignInCount.setText("");
            tvSignUpCount.setText("");
            tvBadgeCount.setText("");
            if (eventStats!=null && eventStats.num!=null) {
                tvTicketCount.setText("" + eventStats.num.order);
                // Sign-in shows check-ins plus ec, so chkin 12 and ec 3 give 12+3.
                tvSignInCount.setText(eventStats.num.chkin + "+" + eventStats.num.ec);
                tvSignUpCount.setText(eventStats.num.register + "");
                tvBadgeCount.setText(eventStats.num.badge + "");
            } else if (eventStats == null) {
                // An empty EventStats is cached before the request, so rebinds while it is in
                // flight do not start a second one; an entry that is non-null but has no num
                // leaves the counts blank and sends nothing.
                mMap.put(event.id, new EventStats());
                WebExpoApplication.retrofit.create(StatisticsService.class)
                        .getEventStatus(NetworkConfig.getQueryMap(), event.id)
                        .enqueue(new Callback<EventStats>() {
                            @Override
                            public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                                EventStats mEventStats = response.body();
                                LogUtil.d("mEventStats:" + new Gson().toJson(mEventStats));
                                if (mEventStats !=null ) {
                                    mMap.put(event.id, mEventStats);
                                    // Rebinding all rows lets the row for this event read the
                                    // cached counts.
                                    notifyDataSetChanged();
                                } else {
                                    // Storing null makes the next bind of this event request
                                    // again, and its count taps stay ignored until then.
                                    mMap.put(event.id, null);
                                }
                            }

                            @Override
                            public void onFailure(Call<EventStats> call, Throwable t) {
                                mMap.put(event.id, null);
                            }
                        });
            }
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflates the row root from mAdapterLayoutId without attaching it; the parent only
        // supplies layout params.
        return mActivity.getLayoutInflater().inflate(mAdapterLayoutId, parent, false);
    }
}
