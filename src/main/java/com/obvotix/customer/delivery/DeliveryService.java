package com.obvotix.customer.delivery;

import com.obvotix.customer.cardactive.data.ListData;
import com.obvotix.customer.cardactive.data.TrackingInfoEntity;
import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.obvotix.customer.opencard.data.BaseResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the delivery screens: one page of my card applications with their posting
 * (at the URL DeliveryScanPresent names), and one posting's tracking history.
 */
public interface DeliveryService {
    @POST
    Call<BaseResult<List<DeliverScanEntity>>> getDeliveryList(@Url String url, @Body RequestBody requestBody);

    @POST("/app/mika/applyCard/trackInfo")
    Call<BaseResult<ListData<TrackingInfoEntity>>> getTrackingList(@Body RequestBody requestBody);
}
