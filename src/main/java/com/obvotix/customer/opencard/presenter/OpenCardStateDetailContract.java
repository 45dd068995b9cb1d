/*
 * Declares the contract for the card-state detail screen: the presenter loads one application by
 * its number, and the view shows the detail, a failure state, a loading dialog or a message by
 * resource id.
 */
package com.obvotix.customer.opencard.presenter;

import com.obvotix.customer.opencard.data.OpenCardStateEntity;

/**
 * 卡状态详情-通告
 * <p>
 */

public class OpenCardStateDetailContract {
    public interface View extends IBaseView<Presenter> {

        void showDetail(OpenCardStateEntity detail);

        void onGetListFail();

        void showFaileData();

        void dismissLoadingDialog();

        void showLoadingDialog();

        void tipMsg(int msgResId);
    }

    public interface Presenter extends IBasePresenter {
        void getStateDetail(String applyPhoneNum);

    }
}
