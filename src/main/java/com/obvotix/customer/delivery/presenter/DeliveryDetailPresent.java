package com.obvotix.customer.delivery.presenter;

import android.support.annotation.NonNull;

import com.obvotix.customer.cardactive.data.ListData;
import com.obvotix.customer.cardactive.data.TrackingInfoEntity;
import com.obvotix.customer.opencard.data.BaseResult;

import retrofit2.Call;

/**
 * mView is cleared in unsubscribe, so any later callback must check it for null first.
 */
public class DeliveryDetailPresent implements DeliveryDetailContract.Presenter {
    private DeliveryDetailContract.View mView;
    private boolean mIsLastPage = false;
    private int mPageIndex;
    private Call<BaseResult<ListData<TrackingInfoEntity>>> observable;

    private Call<BaseResult<Object>> mDeleteObservable;

    public DeliveryDetailPresent(@NonNull DeliveryDetailContract.View view) {
        mView = view;
    }


    /**
     * mIsLastPage is never set here, so this always returns false.
     */
    public boolean isLastPage() {
        return mIsLastPage;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

        // Drops the view reference so the presenter does not keep the screen alive.
        mView = null;
    }


    @Override
    public void getTrackingList() {

    }


}
