/*
 * Declares one Retrofit GET of v1/survey/listing that answers a page of surveys; the map carries
 * the shared query parameters, and start and num pick the page.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.Survey;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SurveyService {

    @GET("v1/survey/listing")
    Call<ListResult<Survey>> getSurveyList(@QueryMap Map<String, String> map,
                                           @Query("start") int start,
                                           @Query("num") int num);
}
