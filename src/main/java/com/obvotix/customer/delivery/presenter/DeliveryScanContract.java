package com.obvotix.customer.delivery.presenter;

import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.obvotix.customer.opencard.presenter.IBasePresenter;
import com.obvotix.customer.opencard.presenter.IBaseView;

import java.util.List;

/**
 * Groups the view and presenter interfaces for the delivery scan list.
 */
public class DeliveryScanContract {

    public interface View extends IBaseView<Presenter> {

        void showList(int pullType,List<DeliverScanEntity> list);

        void tipMsg(int str);

        void onGetListFail(int pullType);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showFaileData();
    }

    public interface Presenter extends IBasePresenter {

        /**
         * REFRESH restarts at page 1 and LOADMORE moves one page on. Other values keep the
         * current page.
         */
        void getDeliveryList(int pullType, String phonenum);

    }
}
