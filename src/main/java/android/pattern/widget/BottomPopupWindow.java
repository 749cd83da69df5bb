/*
 * Builds a full-width action sheet in code and shows it at the bottom of the parent's window. The
 * title row takes no clicks, and the cancel row only closes the sheet. A tap on an item closes the
 * sheet and then reports the item's index. Each call builds a new popup.
 */
package android.pattern.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * An action sheet that rises from the bottom: a grey title, the items in the given colour and a
 * cancel row.
 */
public class BottomPopupWindow {

    public void popUpFromBottom(Activity activity, View parent, String title, String[] items, int colorRes, final OnBottomPopupWindowItemClickedListener listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes touches and the back key. Its
        // height follows the rows.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.addView(row(activity, title, Color.GRAY));
        for (int i = 0; i < items.length; i++) {
            // Each click listener captures its own copy of the index, so the second item reports
            // 1.
            final int position = i;
            // colorRes is a colour resource id and is resolved for each item row.
            TextView item = row(activity, items[i], activity.getResources().getColor(colorRes));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener can open
                    // another popup or screen.
                    window.dismiss();
                    listener.OnBottomPopupWindowItemClicked(position);
                }
            });
            content.addView(item);
        }
        TextView cancel = row(activity, "取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        content.addView(cancel);
        // A background drawable is set so that touches outside and the back key can close the
        // popup.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private TextView row(Activity activity, String text, int color) {
        TextView view = new TextView(activity);
        // Converts 14 dp to pixels and truncates, for example 42 at density 3.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    public interface OnBottomPopupWindowItemClickedListener {
        void OnBottomPopupWindowItemClicked(int position);
    }
}
