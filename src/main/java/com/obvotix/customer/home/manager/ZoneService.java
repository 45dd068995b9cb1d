/*
 * Retrofit lookups for area data: a GET for provinces with their cities, and a form-encoded POST
 * for the zones under one city code. Both replies parse as ZoneInfoListWrapper.
 */
package com.obvotix.customer.home.manager;

import com.obvotix.customer.home.data.ZoneInfoListWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ZoneService {

    /**
     * 获取城市列表
     */
    @GET("/admin/area/findProvinceAndCity")
    Call<ZoneInfoListWrapper> getZoneList();

    /**
     * 获取区域列表
     */
    @FormUrlEncoded
    @POST("/admin/area/findZoneByCity")
    Call<ZoneInfoListWrapper> getRegionList(@Field("cityCode") String cityCode);
}
