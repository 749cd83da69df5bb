/*
 * Retrofit call that deletes an order by the id in its path, with the common parameters as its
 * query.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OrderService {

    @DELETE("v1/order/{id}")
    Call<BaseResponse> deleteOrder(@Path("id") long id, @QueryMap Map<String, String> params);
}
