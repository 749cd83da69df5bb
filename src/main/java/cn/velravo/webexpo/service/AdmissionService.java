/*
 * Retrofit calls on admissions: deleting one, paging the check-in log of a checkpoint, and marking
 * a badge as made. Each sends the caller's common parameters as a query map beside its own query
 * fields; answers parse into BaseResponse or a ListResult page of Person.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import network.user.model.Person;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AdmissionService {

    /**
     * The admission id goes into the path; the answer's fields are not read.
     */
    @DELETE("v1/admission/{id}")
    Call<BaseResponse> deleteAdmission(@Path("id") long id, @QueryMap Map<String, String> params);

    /** The people checked in at a checkpoint of the event. */
    @GET("v1/admission/chkinlogs")
    Call<ListResult<Person>> getChkinlogs(@QueryMap Map<String, String> params, @Query("eventid") long eventId,
                                          @Query("chkpid") long checkpointId, @Query("start") int start, @Query("num") int num);

    /** Marks the admission's badge as made. */
    @POST("v1/admission/{id}/badge")
    Call<BaseResponse> updateBadge(@Path("id") long id, @QueryMap Map<String, String> params,
                                   @Query("eventid") long eventId, @Query("uid") long uid);
}
