/*
 * Draws a scan overlay sized from the view's current dimensions. A centred square three fifths of
 * the shorter side is left clear and outlined in green, everything around it is dimmed with
 * translucent black, and the hint text set through setHint is centred below the square.
 */
package cn.camerascan.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan overlay: a dimmed screen with a clear square in the middle and a hint under it.
 */
public class ViewfinderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mHint = "";

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * invalidate schedules onDraw again so the new hint appears.
     */
    public void setHint(int stringRes) {
        mHint = getContext().getString(stringRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For 1080x1920 the side is 648, with left 216 and top 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        // Four rectangles dim everything except the square: full-width bands above and below it,
        // and side strips only as tall as the square, so no area is darkened twice.
        canvas.drawRect(0, 0, width, top, mPaint);
        canvas.drawRect(0, top, left, top + side, mPaint);
        canvas.drawRect(left + side, top, width, top + side, mPaint);
        canvas.drawRect(0, top + side, width, height, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(4);
        canvas.drawRect(left, top, left + side, top + side, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // 14sp converted to pixels with the font scale, so the hint follows the user's text size
        // setting.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits two text sizes below the square and is centred horizontally by the
        // CENTER alignment.
        canvas.drawText(mHint, width / 2f, top + side + mPaint.getTextSize() * 2, mPaint);
    }
}
