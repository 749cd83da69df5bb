/*
 * Builds a horizontal title bar in code, at least 48 dp high. It holds a left text button, a
 * centred title that fills the remaining width, and a right text button. The left button starts
 * with preset text, and the right one stays invisible until text or a background is set. The
 * fields are public for direct access, and mNavigationLayout points at the bar itself.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of BaseActivity (its mTopView): a left button, the title and a right button.
 */
public class TopView extends LinearLayout {

    public TextView mTitleView;
    public View mNavigationLayout;
    public TextView mLeftView;
    public TextView mRightView;

    public TopView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E88E5);
        // 48 dp in pixels, truncated; it is both the bar's minimum height and each child's fixed
        // height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        mLeftView = button(context);
        mTitleView = button(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mRightView = button(context);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        // Width 0 with weight 1 gives the title all the width the two buttons leave, which keeps
        // it between them.
        addView(mTitleView, new LayoutParams(0, height, 1));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        mNavigationLayout = this;
        mLeftView.setText("\u8fd4\u56de");
        // INVISIBLE keeps the right button's slot in the row, unlike GONE.
        mRightView.setVisibility(INVISIBLE);
    }

    private TextView button(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    public void setLeftText(String text) {
        mLeftView.setText(text);
        mLeftView.setVisibility(VISIBLE);
    }

    public void setLeftNullBgText(String text) {
        // Removes any background before setting the text, so only the text shows.
        mLeftView.setBackground(null);
        setLeftText(text);
    }

    public void setLeftEnabled(boolean enabled) {
        // Only visibility changes here, and a hidden button still holds its space.
        mLeftView.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
        mRightView.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int colorRes) {
        // colorRes is a colour resource id, resolved here into a colour value.
        mRightView.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightBackground(int drawableRes) {
        // The text is cleared so that only the drawable shows.
        mRightView.setText(null);
        mRightView.setBackgroundResource(drawableRes);
        mRightView.setVisibility(VISIBLE);
    }

    public void setRightEnabled(boolean enabled) {
        mRightView.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void hideActionBar() {
        // GONE takes the whole bar out of the layout.
        setVisibility(GONE);
    }
}
