/*
 * The base for the order screens. It parses the passed order, refreshes it from the server, and
 * leaves showing it to a subclass's setData. initViews must parse mOrder before initEvents,
 * because the refresh request builds its path from mOrder.id. A result of RESULT_OK from any
 * screen started from here reloads the order. price and receiptUrl are shared formatting helpers.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The base of the order screens: the "key_contact" Order, read again from /v1/order/{id} on start
 * and whenever a screen it opened changed the order; setData shows it.
 */
public abstract class BaseOrderDetailActivity extends WebExpoActivity {

    /**
     * First the order passed in the intent, then replaced by each successful reload.
     */
    protected OrderDetail mOrder;

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("订单");
        mTopView.setLeftEnabled(true);
        setTitle("订单信息");
        // If the extra is missing or unparseable, mOrder is unusable and getOrderDetail fails on
        // mOrder.id.
        mOrder = new Gson().fromJson(getIntent().getStringExtra("key_contact"), OrderDetail.class);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        getOrderDetail();
    }

    protected void getOrderDetail() {
        // The handler is created with true, unlike the controllers' false. A failed request has no
        // onFailure override here, so only the handler's own behaviour applies.
        HttpRequest.get("/v1/order/" + mOrder.id, HttpConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (HttpConfig.isHttpResultSuccess(BaseOrderDetailActivity.this, response)) {
                    // The whole response replaces mOrder before setData runs, so setData always
                    // sees the fresh order.
                    mOrder = new Gson().fromJson(response.toString(), OrderDetail.class);
                    setData();
                } else {
                    showCustomToast(HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * Called only after a successful reload, never with the intent's order alone.
     */
    protected abstract void setData();

    /**
     * Converts cents to yuan with two decimals, for example 12345 becomes "¥123.45" and 5 becomes
     * "¥0.05". The format uses the device's default locale.
     */
    static String price(float cents) {
        return "¥" + String.format("%.2f", cents / 100f);
    }

    /**
     * The first receipt picture of the order's offline payments, or null.
     */
    static String receiptUrl(OrderDetail order) {
        // Charges are searched in order, and the first one with a non-empty billurls list wins. A
        // null charge list, or no picture at all, gives null.
        if (order.charge != null) {
            for (OrderDetail.Charge charge : order.charge) {
                if (charge.billurls != null && !charge.billurls.isEmpty()) {
                    return charge.billurls.get(0);
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that reports RESULT_OK triggers a
        // reload.
        if (resultCode == RESULT_OK) {
            getOrderDetail();
        }
    }
}
