package cn.velravo.webexpo.model;

/**
 * A bare answer; its fields are not read.
 */
public class BaseResponse {
}
