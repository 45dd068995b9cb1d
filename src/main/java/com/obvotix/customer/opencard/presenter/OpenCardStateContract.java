/*
 * Declares the contract between the card-state list screen and its presenter: the presenter
 * fetches application states for a mobile number, and the view shows the list, a failure state, a
 * loading dialog or a message by resource id.
 */
package com.obvotix.customer.opencard.presenter;

import android.content.Context;

import com.obvotix.customer.opencard.data.CardStateInfo;

import java.util.List;

/**
 * 卡状态列表-通告
 * <p>
 */

public class OpenCardStateContract {
    public interface View extends IBaseView<Presenter> {

        void showList(List<CardStateInfo> list);

        void onGetListFail();

        void showFaileData();

        Context getContext();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void tipMsg(int msgResId);

    }

    public interface Presenter extends IBasePresenter {
        /**
         * An activeStatus of 0 adds no status key to the request; see OpenCardStatePresent.
         */
        void getStateList(int activeStatus,String mobile);

    }
}
