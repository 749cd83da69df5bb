package cn.velravo.webexpo.model;

/**
 * A bare answer: its code and message.
 */
public class BaseResponse {
    public int code;
    public String message;
}
