/*
 * Pairs the delivery detail screen with its presenter. getTrackingList shows the loading dialog,
 * then reports back through showList on success or onGetListFail on error.
 */
package com.obvotix.customer.delivery.presenter;

import com.obvotix.customer.cardactive.data.TrackingInfoEntity;
import com.obvotix.customer.opencard.presenter.IBasePresenter;
import com.obvotix.customer.opencard.presenter.IBaseView;

import java.util.List;

public class DeliveryDetailContract {

    public interface View extends IBaseView<Presenter> {

        void showList(List<TrackingInfoEntity> list);

        void tipMsg(int str);

        void onGetListFail();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showFaileData();
    }

    public interface Presenter extends IBasePresenter {

        void getTrackingList();

    }
}
