/*
 * Shows Product items in a RecyclerView as one-line text rows, each filled with the product's
 * name, and starts with an empty list.
 */
package cn.velravo.webexpo.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;

import java.util.ArrayList;

/**
 * A company's products by name.
 */
public class ProductAdapter extends BaseRecyclerViewAdapter<Product> {

    public ProductAdapter(BaseActivity activity, boolean isGrid) {
        // The adapter is built on a new empty list, so no rows show until the base adapter is
        // given products.
        super(activity, new ArrayList<Product>());
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        ((TextView) holder.get(android.R.id.text1)).setText(getItem(position).name);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
}
