/*
 * Lets a super manager refund part or all of an order. The order is parsed from the "key_contact"
 * extra, and its number and total are shown. On submit, the typed yuan amount is checked,
 * converted to cents and passed to refundHandle. refundHandle posts it to the order endpoint with
 * a status chosen by whether the refund covers the whole amount. A successful reply closes the
 * screen with RESULT_OK.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款界面
 */
public class RefundActivity extends WebExpoActivity {


    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.et_refund_price)
    EditText etRefundPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Order mOrder;

    public static final int REQUEST_CODE_REFUND = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_refund);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftEnabled(true);
        mTopView.setLeftText("订单信息");
        setTitle("退款操作");
        Gson gson = new Gson();
        mOrder = gson.fromJson(getIntent().getStringExtra("key_contact"), Order.class);
        tvOrderNo.setText("订单编号："+ mOrder.id);
        // Cents to yuan: a dealamount of 10000 shows "订单总额：¥100.00".
        tvOrderPrice.setText("订单总额：¥"+String.format("%.2f", mOrder.dealamount/100f));
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every click; only the submit button is handled further
        // here.
        super.onClick(v);
        if(v.getId() == R.id.tv_submit){
            String price = etRefundPrice.getText().toString();
            if(TextUtils.isEmpty(price)){
                showCustomToast("请输入退款金额");
                return;
            }
            // The permission flag is read from a static MainTabActivity instance, so that activity
            // must already exist.
            if(MainTabActivity.sInstance.mIsSuperManager){
                // Yuan input is turned into cents, so "12.5" becomes 1250.0. Text that is not a
                // number asks the user to enter the amount again.
                float refundAmount;
                try {
                    refundAmount = new BigDecimal(price).multiply(new BigDecimal(100)).floatValue();
                } catch (NumberFormatException e) {
                    showCustomToast("请输入退款金额");
                    return;
                }
                // Only the upper bound is checked, so zero, or a negative entry such as "-1"
                // (-100.0), passes on.
                if(refundAmount > mOrder.dealamount){
                    showCustomToast("退款金额不能超过订单金额！");
                    return;
                }
                refundHandle(refundAmount);
            }else{
                showCustomToast("无权限");
            }
        }
    }


    public void refundHandle(float value){
        RequestParams params = HttpConfig.getSystemParams();
        // With a dealamount of 10000, a refund of 2500 sends status 50 and a refund of 10000 sends
        // 100.
        if(value<mOrder.dealamount){
            params.put("refundstatus", 50);
        }else{
            params.put("refundstatus", 100);
        }
        // The amount goes out in cents as a float, for example 1250.0.
        params.put("refundamount", value);

        HttpRequest.post("/v1/order/"+mOrder.id, params, new HttpRequest.HttpResponseHandler(RefundActivity.this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // On a failure reported inside the reply, the method returns without a toast
                    // and without closing the screen.
                    if (!HttpConfig.isHttpResultSuccess(RefundActivity.this, response)) {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    showCustomToast("操作成功");
                    Intent intent = new Intent();
                    // An empty intent is returned; the caller only learns that the refund went
                    // through.
                    setResult(RESULT_OK, intent);
                    finish();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
            }
        });
    }
}
