package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.EventStats;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StatisticsService {

    // 活动数据统计
    @GET("v1/event/stats")
    Call<EventStats> getEventStatus(@QueryMap Map<String, String> map, @Query("eventid") long eventid);
}
