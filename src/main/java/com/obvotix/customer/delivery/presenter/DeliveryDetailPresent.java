/*
 * Loads the tracking history of one postal number for the delivery detail screen. getTrackingList
 * shows the loading dialog and posts a JSON body holding postNum through DeliveryService. It
 * enqueues the call on the view, which must be both a TGActionBarActivity and a Context. The
 * callback hides the dialog, then passes the list (or null when the result has no data) to
 * showList, or calls onGetListFail on error. After unsubscribe drops the view, new requests return
 * at once and late replies are ignored.
 */
package com.obvotix.customer.delivery.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obvotix.customer.cardactive.data.ListData;
import com.obvotix.customer.cardactive.data.TrackingInfoEntity;
import com.obvotix.customer.delivery.DeliveryService;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeliveryDetailPresent implements DeliveryDetailContract.Presenter {
    private DeliveryDetailContract.View mView;
    private boolean mIsLastPage = false;
    private int mPageIndex;
    private Call<BaseResult<ListData<TrackingInfoEntity>>> observable;

    private Call<BaseResult<Object>> mDeleteObservable;

    private String mPostNum;

    public DeliveryDetailPresent(@NonNull DeliveryDetailContract.View view, String postNum) {
        mView = view;
        mPostNum = postNum;
    }


    public boolean isLastPage() {
        return mIsLastPage;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

        mView = null;
    }


    @Override
    public void getTrackingList() {
        if (mView == null) {
            return;
        }
        mView.showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("postNum", mPostNum);
        // Each call replaces the Call kept in observable.
        observable = XTRetrofit.getTargetService(DeliveryService.class).getTrackingList(
                TGRequestBodyBuilder.buildApplicationJson(new JSONObject(param).toString()));
        ((TGActionBarActivity) mView).enqueue(observable, new SimpleCallback<BaseResult<ListData<TrackingInfoEntity>>>((Context) mView) {
            @Override
            public void onRequestSuccess(Response<BaseResult<ListData<TrackingInfoEntity>>> response, BaseResult<ListData<TrackingInfoEntity>> data) {
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    // A missing data block gives showList null rather than an empty list, so the
                    // view must accept null.
                    mView.showList(data.getData() == null ? null : data.getData().getList());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<ListData<TrackingInfoEntity>>> response) {
                // super runs first, so SimpleCallback's own error handling happens before the view
                // is told.
                super.onRequestError(code, message, response);
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.onGetListFail();
                }
            }
        });
    }


}
