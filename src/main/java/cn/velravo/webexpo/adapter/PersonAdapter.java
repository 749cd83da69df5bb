/*
 * Shows people in a list whose items may be Person, Profile or Admission objects. When a header
 * callback is given, index 0 holds a placeholder Profile that the callback binds instead of a
 * person row. getItemViewType, createView and bindView all key on that slot, and clear() adds the
 * placeholder back so the header survives a reset. A tap on a row converts its item to a Person,
 * serializes it with Gson and opens PersonDetailActivity with it under "key_contact". Search mode
 * hides each row's creation time.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * The rows of a people list (customers, contacts, attendees, registrations), under a header row
 * that the callback binds. A tapped row opens the person.
 */
public class PersonAdapter extends BaseRecyclerViewAdapter<Object> {

    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    private IBindHeadViewCallback mCallback;
    private boolean mSearchMode;

    public PersonAdapter(final BaseActivity activity, ArrayList<Profile> list, long eventId, String type, IBindHeadViewCallback callback) {
        // The raw cast lets a list of Profile back an adapter of Object, so other item types such
        // as Admission can share it.
        super(activity, (List) list);
        mCallback = callback;
        if (mCallback != null) {
            // The placeholder only takes the header slot; its fields are never read, because
            // bindView hands position 0 to the callback.
            this.list.add(0, new Profile());
        }
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener<Object>() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object item) {
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(toPerson(item)));
                activity.startActivity(PersonDetailActivity.class, bundle);
            }
        });
    }

    private static Person toPerson(Object item) {
        // An Admission is converted with its own toPerson; any other item is cast to Person, so an
        // item of another type throws ClassCastException.
        return item instanceof Admission ? ((Admission) item).toPerson() : (Person) item;
    }

    public void setSearchMode(boolean searchMode) {
        mSearchMode = searchMode;
        // A full refresh is needed because the visibility of every row's creation time changes.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        super.clear();
        if (mCallback != null) {
            // Adding the placeholder back keeps position 0 as the header after a clear.
            add(new Profile());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a callback, positions 0, 1 and 2 give header, item and item; without one, every
        // position is an item.
        return position == 0 && mCallback != null ? VIEW_HEADER : VIEW_ITEM;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_HEADER) {
            // The header's content is bound entirely by the callback.
            mCallback.bindHeadView(holder);
            return;
        }
        Person person = toPerson(getItem(position));
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, (ImageView) holder.get(R.id.avatar), PixelUtil.dp2px(60));
        Utils.setNameView((TextView) holder.get(R.id.name), person);
        ((TextView) holder.get(R.id.tv_company_title)).setText((person.company != null ? person.company : "") + "  " + (person.title != null ? person.title : ""));
        TextView createTime = holder.get(R.id.tv_create_time);
        createTime.setVisibility(mSearchMode ? View.GONE : View.VISIBLE);
        // Only a Profile has a creation time; other items keep whatever text the recycled view
        // already held.
        if (person instanceof Profile) {
            // ctime is in seconds, so it is multiplied by 1000 to get milliseconds. The 1000L
            // makes the product long, so a value like 1,600,000,000 seconds does not overflow int.
            createTime.setText(Utility.getDateTimeByMillisecond(((Profile) person).ctime * 1000L));
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(viewType == VIEW_HEADER ? R.layout.header_person_list : R.layout.adapter_item_person, parent, false);
    }

    public interface IBindHeadViewCallback {
        void bindHeadView(RecyclerViewHolder holder);
    }
}
