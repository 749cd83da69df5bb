package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * A screen that the present code only opens: its title bar and title.
 */
public class PayOrderDetailActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle("订单详情");
    }
}
