/*
 * Fetches card applications for a phone number one page at a time and tracks paging for the
 * delivery scan screen. getDeliveryList moves mPageIndex according to the pull type and shows the
 * loading dialog. It posts userMobile, page and limit as JSON to the applySummary URL and enqueues
 * the call on the view, which must be both a TGActionBarActivity and a Context. On success it
 * records whether this is the last page and passes the rows with the pull type to showList. On
 * error it undoes a LOADMORE step and calls onGetListFail.
 */
package com.obvotix.customer.delivery.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obvotix.customer.delivery.DeliveryService;
import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.data.PullType;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeliveryScanPresent implements DeliveryScanContract.Presenter {
    private DeliveryScanContract.View mView;
    private boolean mIsLastPage = false;
    private int mPageIndex;
    private static final int PAGE_SIZE = 10;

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

        mView = null;
    }

    @Override
    public void getDeliveryList(int pullType, String phonenum) {
        // Example: REFRESH sets page 1, and two LOADMORE calls after it request pages 2 and 3.
        switch (pullType) {
            case PullType.REFRESH:
                mPageIndex = 1;
                break;
            case PullType.LOADMORE:
                mPageIndex++;
                break;
            default:
                break;
        }
        if (mView == null) {
            return;
        }
        mView.showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("userMobile", phonenum);
        param.put("page", mPageIndex);
        param.put("limit", PAGE_SIZE);
        observable = XTRetrofit.getTargetService(DeliveryService.class).getDeliveryList(URL,
                TGRequestBodyBuilder.buildApplicationJson(new JSONObject(param).toString()));
        ((TGActionBarActivity) mView).enqueue(observable, new SimpleCallback<BaseResult<List<DeliverScanEntity>>>((Context) mView) {
            // Null data also marks the last page; with PAGE_SIZE 10, a page of 7 rows sets
            // mIsLastPage true and a full page of 10 rows leaves it false.
            @Override
            public void onRequestSuccess(Response<BaseResult<List<DeliverScanEntity>>> response, BaseResult<List<DeliverScanEntity>> data) {
                // A page shorter than PAGE_SIZE is the last one.
                mIsLastPage = data.getData() == null || data.getData().size() < PAGE_SIZE;
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.showList(pullType, data.getData());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<List<DeliverScanEntity>>> response) {
                super.onRequestError(code, message, response);
                if (pullType == PullType.LOADMORE) {
                    // Undoing the increment makes a retried LOADMORE ask for the same page; for
                    // example, a failed load of page 3 puts mPageIndex back at 2.
                    mPageIndex--;
                }
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.onGetListFail(pullType);
                }
            }
        });
    }

}
