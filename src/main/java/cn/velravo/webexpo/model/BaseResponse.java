package cn.velravo.webexpo.model;

public class BaseResponse {
}
