/*
 * Shows the printer selection screen, setting its layout in onCreate and its title and enabled
 * left top-bar text in initViews.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class PrinterListActivity extends WebExpoActivity {

    // 跳转页面成功标识code
    public static final int REQUEST_CODE_SET_PRINT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_printer_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        setTitle("选择打印机");
    }
}
