package android.pattern.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The ListView/GridView twin of BaseRecyclerViewAdapter: clicks on a view id inside the rows go to
 * the listener set for that id with (the clicked view, the row view, the position, the item).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<T> list;
    private final SparseArray<OnInternalClickListener> mInViewClickListeners = new SparseArray<>();

    public BaseListAdapter(Context context, List<T> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row = bindView(position, convertView, parent);
        for (int i = 0; i < mInViewClickListeners.size(); i++) {
            final OnInternalClickListener listener = mInViewClickListeners.valueAt(i);
            View view = ViewHolder.get(row, mInViewClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v, row, position, getItem(position));
                    }
                });
            }
        }
        return row;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void addAllWithoutDuplicate(List<T> items) {
        for (T item : items) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnInViewClickListener(int viewId, OnInternalClickListener listener) {
        mInViewClickListeners.put(viewId, listener);
    }

    public interface OnInternalClickListener {
        void onClick(View v, View itemView, Integer position, Object item);
    }
}
