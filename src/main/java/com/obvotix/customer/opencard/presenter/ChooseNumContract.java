/*
 * Pairs a presenter that releases a phone number with the view callbacks it drives: show the
 * loading dialog, dismiss it, then report success or failure.
 */
package com.obvotix.customer.opencard.presenter;

import android.content.Context;

public class ChooseNumContract {
    public interface Presenter extends IBasePresenter {
        void releasePnumber(String phoneNum);
    }

    public interface View extends IBaseView<Presenter> {
        void onUpload();

        void onRequestSuccess();

        void onRequestFail();

        void showLoadingDialog();

        void dismissLoadingDialog();

        Context getContext();
    }
}
