package cn.velravo.webexpo.model;

/**
 * An answer whose fields nobody reads.
 */
public class ResponseResult {
}
