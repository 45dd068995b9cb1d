/*
 * Declares the presenter and view for opening a card. The presenter uploads front and back
 * identity-card images and a video, submits a JSON form and requests a verify code for a phone.
 * The view has a callback for each result, for upload progress as total and current amounts, and
 * for showing and dismissing a dialog chosen by an int reason.
 */
package com.obvotix.customer.opencard.presenter;

import android.content.Context;

import com.obvotix.customer.opencard.data.OpenCardEntity;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.opencard.data.UploadVideoInfo;

import org.json.JSONObject;

public class OpenCardContract {
    public interface Presenter extends IBasePresenter {
        void uploadIdentityFront(String path, String cardType);

        void uploadIdentityBack(String path, String cardType);

        void uploadVideo(String path, String fileName);

        void submitInfo(JSONObject json);

        void getVerifyCode(String phone);
    }

    public interface View extends IBaseView<Presenter> {
        void onUpload();

        void onValidateFrontSuccess(UploadFrontResultInfo instance);

        void onValidateBackSuccess(String name);

        void onGetVerifyCodeSuccess();

        void onGetVerifyCodeFail();

        void onValidateVideo(UploadVideoInfo instance);

        void onUploading(int total, int now);

        void onUploadSuccess();

        void onUploadFail();

        void onSubmitInfoSuccess(OpenCardEntity mOpenCardEntity);

        void onSubmitInfoFail();

        void showMikaDialog(int reason);

        void dismissMikaDialog();

        Context getContext();
    }
}
