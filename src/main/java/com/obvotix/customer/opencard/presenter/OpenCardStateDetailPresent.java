/*
 * Loads the detail of one card application and passes it to the view. getStateDetail opens the
 * loading dialog and posts a JSON body through the hosting activity. The callback closes the
 * dialog and shows either the detail or the failure state. After unsubscribe clears mView, results
 * reach no view method.
 */
package com.obvotix.customer.opencard.presenter;

import android.support.annotation.NonNull;

import com.obvotix.customer.opencard.OpenCardService;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.opencard.data.OpenCardStateEntity;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 卡状态详情-
 * <p>
 */

public class OpenCardStateDetailPresent implements OpenCardStateDetailContract.Presenter {


    private OpenCardStateDetailContract.View mView;


    private int mPageIndex;


    private Call<BaseResult<OpenCardStateEntity>> observable;
    private Call<BaseResult<Object>> mDeleteObservable;
    private boolean mIsLastPage = false;

    public OpenCardStateDetailPresent(@NonNull OpenCardStateDetailContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
    }


    public boolean isLastPage() {
        return mIsLastPage;
    }


    /**
     * Asks for one application by its number: {"applyPhoneNum": applyPhoneNum}. The view is
     * the hosting activity, which sends the call.
     */
    @Override
    public void getStateDetail(String applyPhoneNum) {
        // With no view, nothing is sent and no dialog is opened.
        if (mView == null) {
            return;
        }
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("applyPhoneNum", applyPhoneNum);
        observable = XTRetrofit.getTargetService(OpenCardService.class)
                .getApplyDetail(TGRequestBodyBuilder.buildApplicationJson(new JSONObject(map).toString()));
        TGActionBarActivity activity = (TGActionBarActivity) mView;
        activity.enqueue(observable, new SimpleCallback<BaseResult<OpenCardStateEntity>>(activity) {
            @Override
            public void onRequestSuccess(Response<BaseResult<OpenCardStateEntity>> response, BaseResult<OpenCardStateEntity> data) {
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    // The inner data is passed without a null check, so showDetail must accept
                    // null.
                    mView.showDetail(data.getData());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<OpenCardStateEntity>> rawResponse) {
                // Errors run the base handling first, then close the dialog and switch to
                // showFaileData rather than onGetListFail.
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.showFaileData();
                }
            }
        });
    }

}
