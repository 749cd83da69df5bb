/*
 * A PopupWindow whose rows are built once in the constructor from the item list; the caller
 * positions and shows it. A tap dismisses the window and then, if a listener is set, passes the
 * row's position and the text at that position. Each click reads the listener field at the moment
 * it happens, so the listener can be set after construction.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down menu of texts (with the item's icon at its left when icons are given). A tap
 * reports the position and the text, then closes the menu.
 */
public class CommonDropDownWindow extends PopupWindow {

    private OnDropDownItemClickListener mListener;

    public CommonDropDownWindow(Context context, int width, int height, final List<String> items, List<Integer> icons) {
        super(width, height);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The padding is 12 dp in pixels, with twice that at the sides, for example 24 and 48 px
        // at density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setText(items.get(i));
            if (icons != null) {
                // When icons is non-null it needs a drawable id for every item index, and an id of
                // 0 leaves that row without an icon.
                row.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onDropDownItemClick(position, items.get(position));
                    }
                }
            });
            content.addView(row);
        }
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Outside touch, focus and the background together let a touch outside or the back key
        // close the menu.
        setFocusable(true);
    }

    public void setOnDropDownItemClickListener(OnDropDownItemClickListener listener) {
        mListener = listener;
    }

    public interface OnDropDownItemClickListener {
        void onDropDownItemClick(int position, String item);
    }
}
