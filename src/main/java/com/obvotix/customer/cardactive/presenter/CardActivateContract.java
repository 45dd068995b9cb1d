/*
 * Pairs the card activation screen with its presenter. The View receives results, upload progress,
 * dialog and toast requests, and supplies the Context that the presenter needs to send calls. The
 * Presenter exposes the four server steps: number lookup, ID-card front upload, cid validation and
 * activation. After a successful validation, the presenter calls activation itself.
 */
package com.obvotix.customer.cardactive.presenter;

import android.content.Context;

import com.obvotix.customer.cardactive.data.CardActiveInfo;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.opencard.presenter.IBasePresenter;
import com.obvotix.customer.opencard.presenter.IBaseView;

import java.util.List;

public class CardActivateContract {

    public interface View extends IBaseView<Presenter>
    {
        /**
         * Receives the listNum of a successful lookup, which may be null if the response had no
         * data.
         */
        void onNumsReceived(List<String> activeNum);

        void onGetListFail();

        void onUpload();

        /**
         * CardActivatePresent passes the content length as the first argument and the bytes written
         * as the second.
         */
        void onUploading(int total, int progress);

        void onUploadSuccess();

        /**
         * Called only when the server returned non-null upload data.
         */
        void onUploadFinish(UploadFrontResultInfo resultInfo);

        void onActiveFinish();

        void onUploadFail();

        void onActiveFailed();

        /**
         * The argument is a string resource id for the dialog text, such as R.string.loading or
         * R.string.validating.
         */
        void showMikaDialog(int isMaterialId);

        void dismissMikaDialog();

        void tipMsg(int resourceId);

        void showFaileData();

        Context getContext();
    }

    /**
     * interface relative to CardActivate Presenter.
     */
    public interface Presenter extends IBasePresenter
    {
        void getActiveNum(String mobile);

        void uploadIdentityFront(String path);

        void validateCidNum(String cidNum, String applyPhoneNum,String iccdNum);

        void activateNum(CardActiveInfo activeInfo);
    }
}
