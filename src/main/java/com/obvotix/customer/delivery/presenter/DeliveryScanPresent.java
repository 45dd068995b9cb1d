package com.obvotix.customer.delivery.presenter;

import android.support.annotation.NonNull;

import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.opencard.data.BaseResult;

import java.util.List;

import retrofit2.Call;

/**
 * mView is cleared in unsubscribe, so later callbacks must check it for null.
 */
public class DeliveryScanPresent implements DeliveryScanContract.Presenter {
    private DeliveryScanContract.View mView;
    private boolean mIsLastPage = false;
    private int mPageIndex;

    /**
     * The endpoint path is appended directly to ServerUrls.BASE_URL.
     */
    private static final String URL = ServerUrls.BASE_URL + "/app/mika/applyCard/applySummary";

    private Call<BaseResult<List<DeliverScanEntity>>> observable;

    private Call<BaseResult<Object>> mDeleteObservable;

    public DeliveryScanPresent(@NonNull DeliveryScanContract.View view) {
        mView = view;
    }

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
    public void getDeliveryList(int type, String phonenum) {
        // 1 restarts from the first page, 2 moves to the next page
        switch (type) {
            case 1:
                mPageIndex = 1;
                break;
            case 2:
                mPageIndex++;
                break;
            default:
                break;
        }
    }

}
