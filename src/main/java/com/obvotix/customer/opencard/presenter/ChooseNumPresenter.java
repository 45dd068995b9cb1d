/*
 * Sends a release request for a phone number to a fixed server endpoint and reports the result to
 * its view. releasePnumber builds the Retrofit call, shows the loading dialog and passes the call
 * to the hosting activity through enqueue. Each callback dismisses the dialog before it reports
 * success or failure. unsubscribe drops the view; after that, the callbacks do nothing and enqueue
 * queues nothing.
 */
package com.obvotix.customer.opencard.presenter;

import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.opencard.OpenCardService;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.app.TGActionBarActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseNumPresenter implements ChooseNumContract.Presenter {

    private ChooseNumContract.View mView;

    private String url = ServerUrls.SUBMIT_CODE_BASE_URL + "/app/mika/applyOffline/releasePnumber";

    private Call<BaseResult<Object>> mReleaseCall;

    public ChooseNumPresenter(ChooseNumContract.View view) {
        this.mView = view;
    }

    @Override
    public void releasePnumber(String phoneNum) {
        mReleaseCall = XTRetrofit
                .getTargetService(OpenCardService.class)
                .releasePnumber(url, phoneNum);
        mView.showLoadingDialog();
        // The callback takes the view's context when it is created, so the view must still be set
        // when releasePnumber runs.
        enqueue(mReleaseCall, new SimpleCallback<BaseResult<Object>>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<BaseResult<Object>> response, BaseResult<Object> data) {
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.onRequestSuccess();
                }
            }

            @Override
            public void onRequestError(int resultCode, String message, Response<BaseResult<Object>> response) {
                // The base class handles the error first, and then the view is told.
                super.onRequestError(resultCode, message, response);
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.onRequestFail();
                }
            }

        });
    }


    public void enqueue(Call call, Callback callback) {
        if (mView != null && mView.getContext() != null) {
            // The context must be a TGActionBarActivity because the call is queued through it; any
            // other context fails this cast.
            TGActionBarActivity tgActionBarActivity = (TGActionBarActivity) mView.getContext();
            tgActionBarActivity.enqueue(call, callback);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
    }
}
