/*
 * Backs an auto-complete dropdown with a list of strings that callers fill, showing each one as a
 * plain black TextView. The filter does not narrow the list by the typed prefix. It returns the
 * current list and its size, and publishing then either refreshes the dropdown or marks it invalid
 * when the list is empty.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoTextViewAdapter extends BaseAdapter implements Filterable {
	private Context mContext;
	/**
	 * Public so callers can fill or replace the suggestions directly; getCount and getItem treat
	 * null as an empty list.
	 */
	public List<String> mList;

	public AutoTextViewAdapter(Context context) {
		mContext = context;
		mList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new TextView(mContext);
			// Padding is in pixels, and this styling runs only for a new view; recycled views keep
			// it.
			convertView.setPadding(15, 15, 15, 15);
			((TextView) convertView).setTextColor(Color.BLACK);
			((TextView) convertView).setTextSize(18);
		}
		((TextView) convertView).setText(mList.get(position));
		return convertView;
	}

	private MyFilter mFilter;

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new MyFilter();
		}
		return mFilter;
	}

	private class MyFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// A null list is replaced with an empty one, so the results report count 0 instead of
			// failing.
			if (mList == null) {
				mList = new ArrayList<String>();
			}
			results.values = mList;
			results.count = mList.size();
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A count of 0 calls notifyDataSetInvalidated, so an empty list makes the dropdown
			// treat its data as no longer valid rather than just changed.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}

		}

	}

}
