/*
 * Declares Retrofit endpoints for listing and deleting posters and for creating a check-in point;
 * every method takes a map of shared parameters alongside its own ids.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Poster;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PosterService {

    //所有的
    @GET("v2/event/poster")
    Call<ListResult<Poster>> getPosterList(@QueryMap Map<String, String> map,
                                           @Query("kind") long kind,
                                           @Query("objid") long objid);

    //获取展结相关海报
    @GET("v2/event/poster")
    Call<ListResult<Poster>> getEventPosterList(@QueryMap Map<String, String> map,
                                           @Query("eventid") long eventid);

    //删除海报
    @DELETE("v1/event/poster/{id}")
    Call<JsonElement> deleteEventPoster(@Path("id") long id,
                                       @QueryMap Map<String, String> map,
                                       @Query("eventid") long eventid);

    //创建签到点
    @FormUrlEncoded
    @POST ("v1/")
    Call<JsonElement> createCheckPoint(@FieldMap Map<String, String> map,
                                       @Field("eventid") long eventid,
                                       @Field("name") String name);

}
