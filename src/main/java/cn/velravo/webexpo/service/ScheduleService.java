package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import network.user.model.Schedule;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ScheduleService {

    /**
     * The people who asked for a service of the type (5 hotel, 2 and 1 traffic, 7 seat) at an event.
     */
    @GET("v1/person/schedule/listing")
    Call<ListResult<Schedule>> getPersonScheduleList(@QueryMap Map<String, String> params, @Query("start") int start, @Query("num") int num,
                                                     @Query("word") String word, @Query("typeid") int typeId, @Query("eventid") long eventId);
}
