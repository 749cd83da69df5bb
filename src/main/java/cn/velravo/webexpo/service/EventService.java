/*
 * Retrofit call for the poster share counts by channel of an event, filtered by type; the answer
 * stays raw JSON.
 */
package cn.velravo.webexpo.service;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EventService {

    // 海报分享渠道统计
    @GET("v1/channel/count")
    Call<JsonElement> getEventPosters(@QueryMap Map<String, String> map, @Query("type") int type, @Query("eventid") long eventid);
}
