/*
 * Drives the card activation screen by turning View requests into server calls and reporting the
 * outcome back through the View. Number lookup, cid validation and activation each show a progress
 * dialog, post a JSON body and dismiss the dialog when the answer arrives; a validation answer of
 * "1" chains straight into activation. The ID-card upload compresses the image, wraps the body so
 * write progress is reported, and routes every upload event through a Handler on the thread that
 * constructs the presenter. All calls are sent through the hosting activity, so the View's Context
 * must be a TGActionBarActivity.
 */
package com.obvotix.customer.cardactive.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obvotix.customer.R;
import com.obvotix.customer.cardactive.CardActiveService;
import com.obvotix.customer.cardactive.NumberResult;
import com.obvotix.customer.cardactive.data.CardActiveInfo;
import com.obvotix.customer.cardactive.data.ValidateCidResult;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.upload.ProgressRequestBody;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CardActivatePresent implements CardActivateContract.Presenter{
    public static final String TAG = CardActivatePresent.class.getSimpleName();
    /**
     * These codes are the "what" values posted to the handler, where START, UPLOADING,
     * UPLOAD_SUCCESS, UPLOAD_FAILED and UPLOAD_FINISH each map to one View callback.
     */
    public static final int MSG_START = 10;
    public static final int MSG_UPLOADING = 11;
    public static final int MSG_UPLOAD_SUCCESS = 12;
    public static final int MSG_UPLOAD_FAILED = 18;
    public static final int MSG_UPLOAD_FINISH = 13;
    public static final int MSG_UPLOAD_CANCELED = 17;
    private CardActivateContract.View mView;
    /**
     * These hold the last Call issued for each endpoint, and each new request overwrites its
     * field.
     */
    private Call<NumberResult> mNumsCall;
    private Call<BaseResult<UploadFrontResultInfo>> mFrontCall;
    private Call<ValidateCidResult> mValidateCall;
    private Call<Result> mActiveCall;

    public CardActivatePresent(@NonNull CardActivateContract.View view){
        mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // With the View gone, enqueue sends nothing, the handler drops every message, and
        // null-checked View updates are skipped.
        mView = null;
    }

    @Override
    public void getActiveNum(String contractMobile) {
        if (mView != null) {
            mView.showMikaDialog(R.string.loading);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userMobile", contractMobile);
        // The map serialises to a single-field body of the form {"userMobile": contractMobile}.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        mNumsCall = XTRetrofit.getTargetService(CardActiveService.class).getActiveNum(requestBody);
        // mView.getContext() is read here without a null check, so this method needs a live View.
        enqueue(mNumsCall, new SimpleCallback<NumberResult>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<NumberResult> response, NumberResult data) {
                if (mView != null) {
                    mView.onNumsReceived(data.getListNum());
                    mView.dismissMikaDialog();
                }

            }

            @Override
            public void onRequestError(int code, String message, Response<NumberResult> response) {
                // super keeps the shared error handling, and the toast and dismissal are added on
                // top of it.
                super.onRequestError(code, message, response);
                if (mView != null) {
                    ToastUtils.showToast(mView.getContext(),R.string.none_num_active);
                }
                if (mView != null) {
                    mView.dismissMikaDialog();
                }


            }
        });
    }

    @Override
    public void uploadIdentityFront(String filePath) {
        Log.d(TAG,"uploadIdentityFront start.........");
        String newFilePath;
        File oldFile = new File(filePath);
        // 对图片进行压缩，放置在指定文件夹
        newFilePath = oldFile.getParentFile().getAbsolutePath() + "/compress/" + oldFile.getName();
        BitmapUtils.compressBitmap(filePath, newFilePath, 60);
        File newFile = new File(newFilePath);
        // START is posted before the request is built, so the View enters its upload state before
        // any progress message can arrive.
        handler.sendEmptyMessage(MSG_START);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, new ProgressRequestBody.UploadProgressListener() {

            @Override
            public void onProgress(long contentLength, long bytesWritten, boolean done) {
                Log.d(TAG,"onProgress......... done ="+done);
                // Progress that is not yet done is forwarded as MSG_UPLOADING. The final progress
                // report posts UPLOAD_SUCCESS, which is separate from UPLOAD_FINISH, which waits
                // for the server's parsed reply.
                if (done) {
                    handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
                } else {
                    Message message = new Message();
                    // The message fields are ints, so lengths are cast, and a size above 2^31-1
                    // bytes would wrap to a negative value.
                    message.arg1 = (int) contentLength;
                    message.arg2 = (int) bytesWritten;
                    message.what = MSG_UPLOADING;
                    handler.sendMessage(message);
                }
            }
        });
        // The file becomes a form part named "file" that carries the compressed file's name.
        // @PartMap then sends each map entry as a part named by its key.
        MultipartBody requestFileBody = new MultipartBody.Builder()
                .addFormDataPart("file", newFile.getName(), progressRequestBody).build();
        HashMap<String, MultipartBody> paramMap = new HashMap<>();
        paramMap.put("file", requestFileBody);
        mFrontCall = XTRetrofit.getTargetService(CardActiveService.class).uploadScanIdCard(paramMap);
        enqueue(mFrontCall,new SimpleCallback<BaseResult<UploadFrontResultInfo>>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<BaseResult<UploadFrontResultInfo>> response, BaseResult<UploadFrontResultInfo> data) {
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                // If the reply or its data is null, the dialog is closed but the View gets no
                // further upload callback.
                if(data!=null&&data.getData()!=null){
                    Message message = new Message();
                    message.what = MSG_UPLOAD_FINISH;
                    message.obj = data.getData();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<UploadFrontResultInfo>> response) {
                super.onRequestError(code, message, response);
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                // The failure goes through the handler as well, so onUploadFail runs on the same
                // thread as the other upload events.
                handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            }
        });
    }

    @Override
    public void validateCidNum(final String cidNum,final String phone,final String iccd) {
        if (mView != null) {
            mView.showMikaDialog(R.string.validating);
        }
        // Only cidNum and the phone number are compared, and iccd is held back for the activation
        // step.
        Map<String, Object> param = new HashMap<>();
        param.put("cidNum", cidNum);
        param.put("applyPhoneNum", phone);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        mValidateCall = XTRetrofit.getTargetService(CardActiveService.class).compareCidPhone(requestBody);
        enqueue(mValidateCall, new SimpleCallback<ValidateCidResult>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<ValidateCidResult> response, ValidateCidResult data) {
                // Calling "1".equals also treats a null valResult as a mismatch.
                if ("1".equals(data.getValResult())) {
                    CardActiveInfo activeInfo = new CardActiveInfo();
                    activeInfo.setIccdNum(iccd);
                    activeInfo.setApplyPhoneNum(phone);
                    activeInfo.setCidNum(cidNum);
                    // activateNum keeps the dialog up (with its own text) until its answer.
                    activateNum(activeInfo);
                }else if (mView != null) {
                    ToastUtils.showToast(mView.getContext(),R.string.validate_failed);
                    mView.dismissMikaDialog();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<ValidateCidResult> response) {
                super.onRequestError(code, message, response);
                if (mView != null) {
                    ToastUtils.showToast(mView.getContext(),R.string.validate_failed);
                    mView.dismissMikaDialog();
                }
            }
        });
    }

    @Override
    public void activateNum(CardActiveInfo activeInfo) {
        if (mView != null) {
            // The dialog text switches to the activating string, even when activation follows
            // straight from validation.
            mView.showMikaDialog(R.string.activing);
        }
        Map<String, Object> param = new HashMap<>();
        // These three keys form the activation body, each taken from the matching CardActiveInfo
        // getter.
        param.put("applyPhoneNum", activeInfo.getApplyPhoneNum());
        param.put("iccdNum", activeInfo.getIccdNum());
        param.put("cidNum", activeInfo.getCidNum());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        mActiveCall = XTRetrofit.getTargetService(CardActiveService.class).activeNum(requestBody);
        enqueue(mActiveCall, new SimpleCallback<Result>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                if (mView != null) {
                    ToastUtils.showToast(mView.getContext(),R.string.active_success);
                    mView.dismissMikaDialog();
                    // The success toast and the dismissal come before onActiveFinish, so the View
                    // is already out of its dialog when it handles completion.
                    mView.onActiveFinish();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                if (mView != null) {
                    mView.dismissMikaDialog();
                    ToastUtils.showToast(mView.getContext(),R.string.active_failed);
                }
            }
        });
    }

    /**
     * A Handler built with no arguments uses the Looper of the constructing thread. Messages
     * arriving after unsubscribe are dropped, and codes not listed below are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START:
                    mView.onUpload();
                    break;
                case MSG_UPLOADING:
                    mView.onUploading(msg.arg1, msg.arg2);
                    break;
                case MSG_UPLOAD_SUCCESS:
                    mView.onUploadSuccess();
                    break;
                case MSG_UPLOAD_FAILED:
                    mView.onUploadFail();
                    break;
                case MSG_UPLOAD_FINISH:
                    mView.onUploadFinish((UploadFrontResultInfo) msg.obj);
                    break;
            }
        }
    };

    /**
     * Returns silently without sending if there is no View or Context. Otherwise the Context is
     * cast to TGActionBarActivity, which throws a ClassCastException for any other type, and the
     * call is handed to that activity's enqueue.
     */
    public void enqueue(Call call, retrofit2.Callback callback){
        if (mView == null || mView.getContext() == null) {
            return;
        }
        TGActionBarActivity activity = (TGActionBarActivity) mView.getContext();
        activity.enqueue(call, callback);
    }
}
