/*
 * Lists events in a RecyclerView, filling each row with the event's name, date range, address,
 * first ticket price and four counters. Tapping the row opens the event tab screen with the whole
 * event as JSON. Tapping a counter area opens the admission list screen with the event id and a
 * type string. The constructor registers every click handler once by view id, and the base adapter
 * passes the bound item to each handler as object.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.AdmissionListActivity;
import cn.velravo.webexpo.huiyike.activity.EventTabActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.List;

public class ChildEventAdapter extends BaseRecyclerViewAdapter<EventItem> {

    private BaseActivity mActivity;

    public ChildEventAdapter(BaseActivity activity, List<EventItem> list) {
        super(activity, list);
        mActivity = activity;
        // The item is serialized with Gson under "event", so the receiving screen has to parse
        // that JSON back into an event.
        setOnInViewClickListener(R.id.ll_event_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(object));
                mActivity.startActivity(EventTabActivity.class, bundle);
            }
        });
        // The total customer and total register areas both send type_person with no scope, so they
        // open the same list.
        setOnInViewClickListener(R.id.ll_total_customer, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                EventItem eventItem = (EventItem) object;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_person");
                bundle.putLong("event_id", eventItem.id);
                mActivity.startActivity(AdmissionListActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_total_register, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                EventItem eventItem = (EventItem) object;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_person");
                bundle.putLong("event_id", eventItem.id);
                mActivity.startActivity(AdmissionListActivity.class, bundle);
            }
        });
        // The badge and sign-in areas add scope 0 besides their own type string.
        setOnInViewClickListener(R.id.ll_total_badge, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                EventItem eventItem = (EventItem) object;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", eventItem.id);
                bundle.putInt("scope", 0);
                mActivity.startActivity(AdmissionListActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_sign_in, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View group, Integer position, Object object) {
                EventItem eventItem = (EventItem) object;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_sign_in");
                bundle.putLong("event_id", eventItem.id);
                bundle.putInt("scope", 0);
                mActivity.startActivity(AdmissionListActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        EventItem event = getItem(position);
        TextView tvEventName = holder.get(R.id.tv_event_name);
        TextView tvEventTime = holder.get(R.id.tv_event_time);
        TextView tvEventAddress = holder.get(R.id.tv_event_address);
        TextView tvTicketPrice = holder.get(R.id.tv_ticket_price);
        TextView tvTotalCustomer = holder.get(R.id.total_customer);
        TextView tvTotalRegister = holder.get(R.id.total_register);
        TextView tvTotalBadge = holder.get(R.id.total_badge);
        TextView tvTotalArrive = holder.get(R.id.total_arrive);
        tvEventName.setText(event.fullname);
        tvEventTime.setText(Utils.getDateString(event.opentime, event.closetime));
        tvEventAddress.setText(event.address);
        // Only the first ticket is shown. Its price is divided by 100 and printed with two
        // decimals, so a price of 1999 shows as ¥ 19.99; with no tickets the text is emptied.
        if (event.tickets != null && event.tickets.size() > 0) {
            Float f = Float.valueOf(event.tickets.get(0).price);
            tvTicketPrice.setText("¥ " + String.format("%.2f", f / 100));
        } else {
            tvTicketPrice.setText("");
        }
        // Assumes num is non-null whenever eventstats is; prefixing "" turns each count into text
        // before setText.
        if (event.eventstats != null) {
            tvTotalCustomer.setText("" + event.eventstats.num.totalpiece);
            tvTotalRegister.setText("" + event.eventstats.num.register);
            tvTotalBadge.setText("" + event.eventstats.num.badge);
            tvTotalArrive.setText("" + event.eventstats.num.chkin);
        } else {
            // Counters are cleared rather than left alone, because a recycled row could still show
            // a previous event's numbers.
            tvTotalCustomer.setText("");
            tvTotalRegister.setText("");
            tvTotalBadge.setText("");
            tvTotalArrive.setText("");
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.layout_child_event_item, parent, false);
    }
}
