/*
 * Receives the outcome of offline payments and of online charges with their order number.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.ChargeBean;

public interface IPayCallback {
    void onCreateOfflinePay(boolean succeed, String msg);

    void onCreatePingxxPay(boolean succeed, ChargeBean charge, String order_num, String msg);
}
