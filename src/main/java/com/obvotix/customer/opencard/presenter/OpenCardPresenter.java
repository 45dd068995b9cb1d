/*
 * Drives the first step of opening a card: it uploads the front and back of an identity document
 * and a video as multipart requests, requests a verification code for a mobile number, and submits
 * the filled-in JSON form. Each network call goes to the hosting TGActionBarActivity through
 * enqueue. Results reach the view either directly from the callback or through a Handler that
 * turns upload progress and validation results into view calls. All these paths share the view
 * reference mView, and after unsubscribe clears it, no view method is called.
 */
package com.obvotix.customer.opencard.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.opencard.OpenCardService;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.opencard.data.OpenCardEntity;
import com.obvotix.customer.opencard.data.UploadBackResultInfo;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.opencard.data.UploadVideoInfo;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.upload.ProgressRequestBody;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开卡第一步，上传信息
 * <p>
 */

public class OpenCardPresenter implements OpenCardContract.Presenter {
    public static final String TAG = OpenCardPresenter.class.getSimpleName();
    private static final String verifyCodeUrl = ServerUrls.VERIFY_CODE_BASE_URL + "/app/client/user/mobile/verifyCode";
    private static final String submitInfoUrl = ServerUrls.SUBMIT_CODE_BASE_URL + "/app/mika/applyOffline/submitUserInfo ";

    /**
     * Message codes for the handler below: the upload methods post MSG_START, the progress
     * listener posts MSG_UPLOADING and MSG_UPLOAD_SUCCESS, and the result callbacks post
     * MSG_UPLOAD_FAILED or one of the MSG_VALIDATE_* codes with the parsed result in obj.
     */
    public static final int MSG_START = 10;
    public static final int MSG_UPLOADING = 11;
    public static final int MSG_UPLOAD_SUCCESS = 12;
    public static final int MSG_VALIDATE_FRONT_SUCCESS = 13;
    public static final int MSG_VALIDATE_BACK_SUCCESS = 14;
    public static final int MSG_VALIDATE_VIDEO_SUCCESS = 15;
    public static final int MSG_VALIDATE_SUCCESS = 16;
    public static final int MSG_UPLOAD_CANCELED = 17;
    public static final int MSG_UPLOAD_FAILED = 18;
    /**
     * Set in the constructor and cleared by unsubscribe; every asynchronous path checks it for
     * null before touching the view.
     */
    private OpenCardContract.View mView;

    /**
     * Each field holds the latest request of its kind and is overwritten by the next call to the
     * matching method.
     */
    private Call<BaseResult<UploadFrontResultInfo>> mFrontInfoCall;
    private Call<UploadBackResultInfo> mBackInfoCall;
    private Call<BaseResult<UploadVideoInfo>> mVideoCall;
    Call<BaseResult<Object>> mVerifyCodeCall;
    Call<BaseResult<OpenCardEntity>> mSubmitInfoCall;

    public OpenCardPresenter(OpenCardContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void uploadIdentityFront(String path, String userId) {
        // The front upload needs the logged-in user's info because its mobile number is sent as
        // the mobile part; without a context or user info, nothing is shown or sent.
        if (mView.getContext() == null || MikaApplication.getUserInfo(mView.getContext()) == null)
            return;
        Log.d(TAG, "uploadIdentityFront start.........");
        if (mView != null) {
            mView.showMikaDialog(R.string.is_uploading);
        }
        File file = new File(path);
        // The image is compressed into a compress folder beside the original under the same name,
        // so /a/b/id.jpg becomes /a/b/compress/id.jpg, and that copy is what gets uploaded; path
        // must have a parent directory for getParentFile to return one.
        String parent = file.getParentFile().getAbsolutePath();
        String oldPath = parent + "/compress/" + file.getName();

        BitmapUtils.compressBitmap(path, oldPath, 60);
        File uploadFile = new File(oldPath);
        // MSG_START is posted before the body is built so the view enters its upload state first;
        // the request itself is sent later by enqueue.
        handler.sendEmptyMessage(MSG_START);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        // Wraps the file body so that writing it reports progress; the listener only posts
        // messages, and the handler delivers them on its own looper's thread.
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestBody.UploadProgressListener() {
            @Override
            public void onProgress(long max, long progress, boolean done) {
                Log.d(TAG, "onProgress......... done =" + done);

                if (done) {
                    handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
                } else {
                    Message msg = new Message();
                    // The counts are cast to int to fit the Message args, so max 2000 and progress
                    // 500 reach the view as onUploading(2000, 500).
                    msg.arg1 = (int) max;
                    msg.arg2 = (int) progress;
                    msg.what = MSG_UPLOADING;
                    handler.sendMessage(msg);
                }
            }
        });

        // The file gets its own multipart body under the name file, which is then stored as the
        // file entry of the part map beside the plain-text parts.
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", uploadFile.getName(), fileRequestBody)
                .build();
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("file", requestBody);

        // Here userId is optional and is sent only when non-empty, while mobile is always sent.
        if (!TextUtils.isEmpty(userId)) {
            RequestBody requestUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
            map.put("userId", requestUserId);
        }
        RequestBody requestUserId = RequestBody.create(
                MediaType.parse("text/plain"), MikaApplication.getUserInfo(mView.getContext()).getMobile());

        map.put("mobile", requestUserId);


        mFrontInfoCall = XTRetrofit.getTargetService(OpenCardService.class).uploadIdentityFront(map);

        enqueue(mFrontInfoCall, new SimpleCallback<BaseResult<UploadFrontResultInfo>>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<BaseResult<UploadFrontResultInfo>> response, BaseResult<UploadFrontResultInfo> data) {
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                // An empty result only hides the dialog: no failure message is posted, so the view
                // gets neither a validation result nor onUploadFail.
                if (data == null || data.getData() == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_VALIDATE_FRONT_SUCCESS;
                msg.obj = data.getData();
                handler.sendMessage(msg);

            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<UploadFrontResultInfo>> rawResponse) {
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                // After the base callback's own handling, every request error ends in
                // onUploadFail.
                handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            }
        });

    }

    @Override
    public void uploadIdentityBack(String path, String userId) {
        Log.d(TAG, "uploadIdentityBack start.........");
        if (mView != null) {
            mView.showMikaDialog(R.string.is_uploading);
        }
        File file = new File(path);
        String parent = file.getParentFile().getAbsolutePath();
        String oldPath = parent + "/compress/" + file.getName();

        BitmapUtils.compressBitmap(path, oldPath, 60);
        File uploadFile = new File(oldPath);
        handler.sendEmptyMessage(MSG_START);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestBody.UploadProgressListener() {
            @Override
            public void onProgress(long max, long progress, boolean done) {
                Log.d(TAG, "onProgress......... done =" + done);

                if (done) {
                    handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
                } else {
                    Message msg = new Message();
                    msg.arg1 = (int) max;
                    msg.arg2 = (int) progress;
                    msg.what = MSG_UPLOADING;
                    handler.sendMessage(msg);
                }
            }
        });
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", uploadFile.getName(), fileRequestBody)
                .build();
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("file", requestBody);

        RequestBody requestUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        map.put("userId", requestUserId);

        mBackInfoCall = XTRetrofit.getTargetService(OpenCardService.class).uploadIdentityBack(map);

        enqueue(mBackInfoCall, new SimpleCallback<UploadBackResultInfo>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<UploadBackResultInfo> response, UploadBackResultInfo data) {
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                // Unlike the front upload, a missing path counts as a failure and posts
                // MSG_UPLOAD_FAILED; a present path reaches onValidateBackSuccess as a String.
                if (data == null || data.getPath() == null) {
                    handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
                } else {
                    Message msg = new Message();
                    msg.what = MSG_VALIDATE_BACK_SUCCESS;
                    msg.obj = data.getPath();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<UploadBackResultInfo> rawResponse) {
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            }
        });
    }

    @Override
    public void uploadVideo(String path, String userId) {
        Log.d(TAG, "uploadVideo start.........");

        final File file = new File(path);
        handler.sendEmptyMessage(MSG_START);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestBody.UploadProgressListener() {
            @Override
            public void onProgress(long max, long progress, boolean done) {
                Log.d(TAG, "onProgress......... done =" + done);

                if (done) {
                    handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
                } else {
                    Message msg = new Message();
                    msg.arg1 = (int) max;
                    msg.arg2 = (int) progress;
                    msg.what = MSG_UPLOADING;
                    handler.sendMessage(msg);
                }
            }
        });
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), fileRequestBody)

                .build();

        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("file", requestBody);
        RequestBody requestUserId = RequestBody.create(null, userId);
        map.put("userId", requestUserId);

        mVideoCall = XTRetrofit.getTargetService(OpenCardService.class).uploadVideo(map);

        enqueue(mVideoCall, new SimpleCallback<BaseResult<UploadVideoInfo>>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<BaseResult<UploadVideoInfo>> response, BaseResult<UploadVideoInfo> data) {
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                // As with the front image, an empty result is dropped without a failure message.
                if (data == null || data.getData() == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_VALIDATE_VIDEO_SUCCESS;
                msg.obj = data.getData();
                handler.sendMessage(msg);
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<UploadVideoInfo>> rawResponse) {
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissMikaDialog();
                }
                handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Once the view is cleared, later handler messages and callbacks skip all view calls.
        mView = null;
    }

    @Override
    public void getVerifyCode(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("prefix", "applycard_auth");
        JSONObject jsonObject = new JSONObject(map);

        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        mVerifyCodeCall = XTRetrofit.getTargetService(OpenCardService.class).getVerifyCode(requestBody);
        mView.showMikaDialog(R.string.loading);
        enqueue(mVerifyCodeCall, new SimpleCallback<BaseResult<Object>>(mView.getContext()) {
            @Override

            public void onRequestSuccess(Response<BaseResult<Object>> response, BaseResult<Object> data) {
                if (mView != null) {
                    mView.dismissMikaDialog();
                    mView.onGetVerifyCodeSuccess();
                }
            }

            @Override

            public void onRequestError(int code, String message, Response<BaseResult<Object>> rawResponse) {
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissMikaDialog();
                    mView.onGetVerifyCodeFail();
                }
            }
        });
    }

    @Override
    public void submitInfo(JSONObject jsonObject) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        mSubmitInfoCall = XTRetrofit.getTargetService(OpenCardService.class).submitInfo(requestBody);
        mView.showMikaDialog(R.string.loading);
        enqueue(mSubmitInfoCall, new SimpleCallback<BaseResult<OpenCardEntity>>(mView.getContext()) {
            @Override

            public void onRequestSuccess(Response<BaseResult<OpenCardEntity>> response, BaseResult<OpenCardEntity> data) {
                if (mView != null) {
                    mView.dismissMikaDialog();
                    if (data.getData() != null) {
                        mView.onSubmitInfoSuccess(data.getData());
                    }
                }
            }

            @Override

            public void onRequestError(int code, String message, Response<BaseResult<OpenCardEntity>> rawResponse) {
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissMikaDialog();
                    mView.onSubmitInfoFail();
                }
            }
        });
    }

    /**
     * Hands the call to the activity behind the view's context, which must be a
     * TGActionBarActivity; with no view or no context, the call is never sent and no callback
     * fires.
     */
    public void enqueue(Call call, Callback callback) {
        if (mView == null || mView.getContext() == null)
            return;
        TGActionBarActivity activity = (TGActionBarActivity) mView.getContext();
        activity.enqueue(call, callback);
    }

    /**
     * Built with the no-argument Handler constructor when the presenter is created, so messages
     * run on the looper of the constructing thread; codes not listed in the switch are ignored.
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
                case MSG_VALIDATE_FRONT_SUCCESS:
                    mView.onValidateFrontSuccess((UploadFrontResultInfo) msg.obj);
                    break;
                case MSG_VALIDATE_BACK_SUCCESS:
                    mView.onValidateBackSuccess((String) msg.obj);
                    break;
                case MSG_VALIDATE_VIDEO_SUCCESS:
                    mView.onValidateVideo((UploadVideoInfo) msg.obj);
                    break;
            }
        }
    };
}
