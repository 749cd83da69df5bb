package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.EventStats;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StatisticsService {

    /**
     * The counts of one event: registrations, check-ins, badges, orders.
     */
    @GET("v1/event/stats")
    Call<EventStats> getEventStatus(@QueryMap Map<String, String> params, @Query("eventid") long eventId);
}
