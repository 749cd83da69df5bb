package cn.velravo.webexpo.model;

/**
 * A Ping++ charge, handed to IPayCallback.onCreatePingxxPay.
 */
public class ChargeBean {
}
