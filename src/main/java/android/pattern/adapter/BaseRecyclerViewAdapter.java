package android.pattern.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list. Clicks on a view id inside the rows go to the listener set
 * for that id with (the clicked view, the row view, the position, the item).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected LayoutInflater mInflater;
    protected List<T> list;
    private final SparseArray<OnInternalClickListener<T>> mInViewClickListeners = new SparseArray<>();

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public abstract void bindView(RecyclerViewHolder holder, int position);

    public abstract View createView(ViewGroup parent, int viewType);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(createView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        bindView(holder, position);
        for (int i = 0; i < mInViewClickListeners.size(); i++) {
            final OnInternalClickListener<T> listener = mInViewClickListeners.valueAt(i);
            View view = holder.get(mInViewClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onClick(v, holder.itemView, position, getItem(position));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds the item unless an equal one is already in the list.
     */
    public void addWithoutDuplicate(T item) {
        if (!list.contains(item)) {
            add(item);
        }
    }

    /**
     * Adds the items that are not yet in the list (by equals).
     */
    public void addAllWithoutDuplicate(List<T> items) {
        for (T item : items) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnInViewClickListener(int viewId, OnInternalClickListener<T> listener) {
        mInViewClickListeners.put(viewId, listener);
    }

    public interface OnInternalClickListener<T> {
        void onClick(View v, View itemView, Integer position, T item);
    }
}
