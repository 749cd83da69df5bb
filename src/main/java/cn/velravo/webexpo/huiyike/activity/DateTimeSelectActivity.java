/*
 * A picker screen that returns a chosen date as a yyyy-MM-dd string. initViews reads the caller's
 * "mPosition" extra, hides the first inner container of the DatePicker, and starts the picker on
 * today. Each date change rewrites timeStr from a shared Calendar. The confirm button returns
 * timeStr and the position to the caller. The NumberPicker resize helpers find pickers inside a
 * container and give each a fixed size.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期界面
 */
public class DateTimeSelectActivity extends WebExpoActivity {
    @BindView(R.id.datePicker)
    DatePicker datePicker;

    /**
     * Reused by the change listener, which overwrites year, month and day while keeping the time
     * of day from creation.
     */
    Calendar calendar;
    private String timeStr;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_date_time_select);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTopView.setLeftText("返回");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("确定");
        setTitle("选择时间");

        //获取mPosition
        Intent mIntent = getIntent();
        // Defaults to -1 when absent. It is returned unchanged so the caller can tell which field
        // the date belongs to.
        mPosition = mIntent.getIntExtra("mPosition", -1);

        // Assumes the picker's first child is a ViewGroup whose first child is a LinearLayout.
        // That inner layout is hidden.
        ViewGroup fl = (ViewGroup) datePicker.getChildAt(0);          //外层容器
        LinearLayout ll = (LinearLayout) fl.getChildAt(0);
        ll.setVisibility(View.GONE);

        //获取开始时间
        calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The initial value is zero-padded, e.g. "2024-03-05". Values from onDateChanged are
        // padded the same way.
        timeStr = dateFormat.format(calendar.getTime());

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // monthOfYear is 0-based. Index 2, day 5 gives "...-03-05".
                        timeStr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                    }
                });

    }

    /**
     * Applies the fixed size to every NumberPicker found under the given container.
     */
    private void resizePicker(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Depth-first search. The first nested LinearLayout that yields any pickers is returned at
     * once, and pickers already collected at the current level are dropped.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void resizeNumberPicker(NumberPicker np) {
        // Sets a width of 50 px with 10 px margins on every side. LayoutParams values are raw
        // pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        np.setLayoutParams(params);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        Intent intent = new Intent();
        // If the user never changed the date, the result is today's date from initViews.
        intent.putExtra("result", timeStr);
        intent.putExtra("position", mPosition);
        setResult(RESULT_OK, intent);
        finish();
    }
}
