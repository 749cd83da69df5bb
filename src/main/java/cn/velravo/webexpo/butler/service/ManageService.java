/*
 * Retrofit definition for posting an event manager as a form; shared parameters go in through the
 * field map, uid and eventid as their own fields.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.model.ResponseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ManageService {

    /**
     * Records the user as a manager of the event.
     */
    @FormUrlEncoded
    @POST("v1/event/manager")
    Call<ResponseResult> postEventManager(@FieldMap Map<String, String> params, @Field("uid") long uid, @Field("eventid") long eventId);
}
