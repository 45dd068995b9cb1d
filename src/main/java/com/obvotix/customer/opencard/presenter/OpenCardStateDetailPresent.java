package com.obvotix.customer.opencard.presenter;

import android.support.annotation.NonNull;

import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.opencard.data.OpenCardStateEntity;

import retrofit2.Call;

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

    /**
     * The view is required; unsubscribe is the only place that clears it.
     */
    public OpenCardStateDetailPresent(@NonNull OpenCardStateDetailContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {

    }

    /**
     * Drops the view reference; the presenter keeps no other link to the view.
     */
    @Override
    public void unsubscribe() {
        mView = null;
    }


    public boolean isLastPage() {
        return mIsLastPage;
    }


    @Override
    public void getStateDetail(String sessionId) {
    }

}
