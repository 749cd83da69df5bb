/*
 * Shows the activity_pdfdatabase layout, sets the top bar's left text and the title, and reads the
 * "pdfUrl" intent extra.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class PDFDatabaseActivity extends WebExpoActivity {

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pdfdatabase);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initViews() {
        super.initViews();

        mTopView.setLeftText("查看发票");
        mTopView.setLeftEnabled(true);
        setTitle("发票");

        String pdf_url = getIntent().getStringExtra("pdfUrl");

    }


}
