/*
 * Declares Retrofit endpoints that all return a ListResult of Hotel, covering POI hotels, rooms of
 * one POI and hotels of one event; each call merges the shared query map with its own id parameter
 * and runs only once executed or enqueued.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HotelService {

    //获取酒店信息列表
    @GET("v1/poi/listing")
    Call<ListResult<Hotel>> getPoiList(@QueryMap Map<String, String> map);

    //获取所有酒店房间信息列表
    @GET("v1/room/listing")
    Call<ListResult<Hotel>> getHotelList(@QueryMap Map<String, String> map,
                                         @Query("poiid") long poiid);

    //根据邀请函ID找打酒店信息（酒店列表）
    @GET("v1/hotel/listing")
    Call<ListResult<Hotel>> getEventHotelList(@QueryMap Map<String, String> map,
                                              @Query("eventid") long eventid);
}
