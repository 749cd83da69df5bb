/*
 * Fills a PopupWindow in the constructor with one row per item, each inflated from itemLayoutRes
 * into a vertical list; the caller shows it. Each row layout must contain a TextView with id
 * popup_list_item, because the text is set through that view. A tap dismisses the window and then,
 * if a listener is set, hands over the tapped row view and its index.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import cn.velravo.webexpo.R;

/**
 * A popup list of texts, one row of itemLayoutRes each (its TextView R.id.popup_list_item shows
 * the text, with the item's icon at its left when icons are given). A tap reports the row and its
 * position, then closes the popup.
 */
public class CommonPopupListWindow extends PopupWindow {

    private OnPopupItemClickListener mListener;

    public CommonPopupListWindow(Context context, View anchor, int width, int height, List<String> items, List<Integer> icons, int itemLayoutRes) {
        super(width, height);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // The row is inflated against the list as parent but not attached, so its own layout
            // params are kept when addView adds it.
            View row = LayoutInflater.from(context).inflate(itemLayoutRes, content, false);
            TextView text = row.findViewById(R.id.popup_list_item);
            text.setText(items.get(i));
            if (icons != null) {
                // When icons is non-null it needs a drawable id for every item index, and an id of
                // 0 means no icon.
                text.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        // v is the whole inflated row, not the TextView inside it.
                        mListener.onPopupItemClick(v, position);
                    }
                }
            });
            content.addView(row);
        }
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Outside touch, focus and the white background together let a touch outside or the back
        // key close the popup.
        setFocusable(true);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        mListener = listener;
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(View view, int position);
    }
}
