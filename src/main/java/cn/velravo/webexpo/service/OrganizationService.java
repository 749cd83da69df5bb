/*
 * Retrofit calls for the app's registration (AppInfo) and the organization listing
 * (OrganizationList), each sending the common parameters as a query map.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.AppInfo;
import cn.velravo.webexpo.model.OrganizationList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface OrganizationService {

    @GET("v1/app")
    Call<AppInfo> getApp(@QueryMap Map<String, String> params);

    @GET("v1/organization/listing")
    Call<OrganizationList> getOrganizationListing(@QueryMap Map<String, String> params);
}
