/*
 * Shows and edits the signed-in user's profile: photo, sex, birthday, and whether WeChat and
 * Alipay accounts are bound. onCreate binds the views, listens for sex changes and fetches the
 * profile; updateView then renders whatever is in personInfoWrapper. Edits are staged in newSex,
 * newBrith and newPhotoPath and sent together by updatePersonInfo, which clears them only on
 * success. Each binding row is a toggle: a bound account sends an unbind request, an unbound one
 * runs third-party authorization and then a bind request. Each reply flips the local flag and
 * re-renders.
 */
package com.obvotix.customer.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.MikaService;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.data.AlipayAuthResultWrapper;
import com.obvotix.customer.home.data.ImageUploadResult;
import com.obvotix.customer.misc.ActivityRequestCode;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.profile.data.PersonInfo;
import com.obvotix.customer.profile.data.PersonInfoWrapper;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.CommonUtils;
import com.obvotix.customer.widget.ChangeDayPopwindow;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorization;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorizeResult;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Alipay authorization results come back through alipayAuthSuccess and alipayAuthFaild because
 * this activity registers itself as the AlipayUtils callback.
 */
public class ProfileActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AlipayUtils.AliPayAuthCallBack {

    /**
     * Passed as the state value of each WeChat authorization request.
     */
    private static final String WEIXIN_STATE = "login_wx";

    /**
     * Reloaded on every updateView and only checked for null there.
     */
    private UserInfo userInfo;

    /**
     * Holds the profile from the server; it stays null until requsetPersonInfo succeeds, and every
     * edit and binding path checks it or writes into it.
     */
    private PersonInfoWrapper personInfoWrapper;

    @BindView(R.id.rl_main_container)
    RelativeLayout mMainView;

    @BindView(R.id.dv_pic_item)
    SimpleDraweeView draweeView;
    @BindView(R.id.rb_sex_man)
    RadioButton mSexManRB;
    @BindView(R.id.rb_sex_woman)
    RadioButton mSexWomanRB;

    @BindView(R.id.tv_user_brith)
    TextView mBrithTV;

    @BindView(R.id.tv_wx_value)
    TextView mWxBindTV;

    @BindView(R.id.tv_alipay_value)
    TextView mAlipayBindTV;

    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;

    private WeChatAuthorization weChatAuthorization;

    /**
     * Pending edits; null means unchanged. newBrith holds "year-month-day" text from the date
     * picker.
     */
    private String newBrith;
    private String newPhotoPath;
    /**
     * Integer rather than int so that null can mean no pending sex change; 1 is set when the man
     * button is checked, 0 otherwise.
     */
    private Integer newSex;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_layout);
        getNavigationBar().setMiddleText(getString(R.string.profile));
        // Must run before mRgSex is used below, because the bound fields are null until this call.
        ButterKnife.bind(this);
        weChatAuthorization =
            new WeChatAuthorization(getString(R.string.wechat_appid), getString(R.string.wechat_appsecret),
                WEIXIN_STATE);

        // Registered before any data arrives, so the setChecked calls in updateView will also
        // reach onCheckedChanged.
        mRgSex.setOnCheckedChangeListener(this);
        requsetPersonInfo();
    }

    /**
     * Renders the loaded profile; if the user info, the wrapper or its PersonInfo is missing, it
     * shows a data error and leaves the views as they are.
     */
    private void updateView() {
        userInfo = MikaAuthorization.getUserInfo(this);//获取用户信息
        if (userInfo == null || personInfoWrapper == null || personInfoWrapper.getPersonInfo() == null) {
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }

        PersonInfo personInfo = personInfoWrapper.getPersonInfo();
        if (!TextUtils.isEmpty(personInfo.getPhotoImg())) {
            // The stored photo path is appended directly to the base image path with no separator
            // added.
            draweeView.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + personInfo.getPhotoImg()));
        }

        // Only a sex of 1 checks the man button; any other value checks the woman button. The
        // resulting onCheckedChanged call finds the value unchanged and sends nothing, but newSex
        // stays set to it, so a later update resends the sex.
        if (personInfo.getSex() == 1) {
            mSexManRB.setChecked(true);
            mSexWomanRB.setChecked(false);
        } else {
            mSexManRB.setChecked(false);
            mSexWomanRB.setChecked(true);
        }

        mBrithTV.setText(DateUtils.date2String(personInfo.getBirthday(), DateUtils.DATE_FORMAT));

        if (personInfo.isBindWx()) {
            mWxBindTV.setText(getResources().getString(R.string.bind));
        } else {
            mWxBindTV.setText(getResources().getString(R.string.unbind));
        }

        if (personInfo.isBindAli()) {
            mAlipayBindTV.setText(getResources().getString(R.string.bind));
        } else {
            mAlipayBindTV.setText(getResources().getString(R.string.unbind));
        }
    }

    /**
     * 打开选择日期的对话框
     */
    ChangeDayPopwindow mChangeDayDialog;

    /**
     * Opens the picker at today's date. Calendar.MONTH counts from zero, so March (2) is shown as
     * "3". The listener is attached after the window is shown.
     */
    private void openChooseDayDialog(final View view) {
        //选择日期对话框
        mChangeDayDialog = new ChangeDayPopwindow(ProfileActivity.this);
        Calendar calendar = Calendar.getInstance();
        mChangeDayDialog.setDate(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "",
            calendar.get(Calendar.DAY_OF_MONTH) + "");
        mChangeDayDialog.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mChangeDayDialog.setBirthdayListener(new ChangeDayPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {

                StringBuilder sb = new StringBuilder();
                // The parts are joined as given, with no zero padding added here; for example
                // "1990", "5" and "7" become "1990-5-7".
                sb.append(year + "-" + month + "-" + day);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setText(sb.toString());
                }
                ProfileActivity.this.newBrith = sb.toString();
                // A chosen date is sent at once instead of waiting for other edits.
                updatePersonInfo();
            }
        });
    }

    /**
     * Sends an empty JSON object; on success it stores the reply and renders it, and any error
     * handling is left to SimpleCallback.
     */
    private void requsetPersonInfo() {
        Map<String, Object> param = new HashMap<>();

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<PersonInfoWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getPersonInfo(requestBody);
        enqueue(call, new SimpleCallback<PersonInfoWrapper>(this) {
            @Override public void onRequestSuccess(Response<PersonInfoWrapper> response, PersonInfoWrapper result) {
                personInfoWrapper = result;

                updateView();
            }
        });
    }

    /**
     * Sends only the staged fields, so an empty map still produces a request. The staged values
     * are written into the local PersonInfo before sending, which lets onCheckedChanged compare
     * later taps against the new sex.
     */
    private void updatePersonInfo() {
        showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        PersonInfo personInfo = personInfoWrapper == null ? null : personInfoWrapper.getPersonInfo();

        if (newSex != null) {
            // Sex is sent as text, so 1 goes out as "1".
            param.put("sex", newSex + "");
            if (personInfo != null) personInfo.setSex(newSex);
        }
        if (newBrith != null) {
            param.put("birthday", newBrith);
            // The staged text is parsed with the "yyyy-MM-dd" pattern to keep the local copy as a
            // date.
            if (personInfo != null) personInfo.setBirthday(DateUtils.string2Date(newBrith, "yyyy-MM-dd"));
        }
        if (newPhotoPath != null) {
            param.put("photoImg", newPhotoPath);
            if (personInfo != null) personInfo.setPhotoImg(newPhotoPath);
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).updatePersonInfo(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override public void onRequestSuccess(Response<Result> response, Result result) {
                // Clearing the staged fields on success means the next update carries only newer
                // edits; on error they stay staged and are resent with the next update.
                dismissLoadingDialog();
                newSex = null;
                newBrith = null;
                newPhotoPath = null;
                ToastUtils.showToast(ProfileActivity.this, R.string.profile_update_success);
            }

            @Override public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                ToastUtils.showToast(ProfileActivity.this, R.string.profile_update_failed);
            }
        });
    }

    /**
     * Reached through the ViewBinder's debounced listeners; the view id picks the action.
     */
    @OnClick({R.id.rl_head_container, R.id.rl_birth_container, R.id.rl_wx_container, R.id.rl_alipay_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_container:
                openHeadIconChoose();

                break;
            case R.id.rl_birth_container:
                // mBrithTV is passed so that the chosen date appears on screen before the server
                // replies.
                openChooseDayDialog(mBrithTV);
                break;
            case R.id.rl_wx_container:
                bindWx();
                break;
            case R.id.rl_alipay_container:
                bindAlipay();
                break;
        }
    }

    /**
     * The chosen picture comes back through onActivityResult under REQUEST_CODE_SELECT_PHOTO.
     */
    public void openHeadIconChoose() {
        Intent intent = new Intent(this, ChoosePictureActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SELECT_PHOTO);
    }

    /**
     * Acts as a toggle based on the loaded isBindWx flag, and refuses to run until the profile has
     * loaded.
     */
    public void bindWx() {

        if (personInfoWrapper == null || personInfoWrapper.getPersonInfo() == null) {
            ToastUtils.showToast(this, R.string.no_info);
            return;
        }
        if (personInfoWrapper.getPersonInfo().isBindWx()) {
            unBindWx();
        } else {
            openWXAuthorization();
        }
    }

    /**
     * Sends userType 2. On success it clears the local WeChat flag and re-renders; on error it
     * only hides the loading dialog after SimpleCallback's own handling.
     */
    private void unBindWx() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("userType", 2);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AlipayAuthResultWrapper> call = XTRetrofit.getTargetService(MikaService.class).unBindWx(requestBody);
        enqueue(call, new SimpleCallback<AlipayAuthResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<AlipayAuthResultWrapper> response, AlipayAuthResultWrapper result) {
                dismissLoadingDialog();
                ToastUtils.showToast(ProfileActivity.this, R.string.unbind_wx_success);
                personInfoWrapper.getPersonInfo().setBindWx(false);
                updateView();
            }

            @Override public void onRequestError(int code, String message, Response<AlipayAuthResultWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The same toggle for Alipay, using the loaded isBindAli flag.
     */
    public void bindAlipay() {
        if (personInfoWrapper == null || personInfoWrapper.getPersonInfo() == null) {
            ToastUtils.showToast(this, R.string.no_info);
            return;
        }
        if (personInfoWrapper.getPersonInfo().isBindAli()) {
            unBindAli();
        } else {
            openAliAuthorization();
        }
    }

    /**
     * Mirrors unBindWx for Alipay, including userType 2 and the local flag update on success.
     */
    private void unBindAli() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("userType", 2);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AlipayAuthResultWrapper> call = XTRetrofit.getTargetService(MikaService.class).unBindAli(requestBody);
        enqueue(call, new SimpleCallback<AlipayAuthResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<AlipayAuthResultWrapper> response, AlipayAuthResultWrapper result) {
                dismissLoadingDialog();
                ToastUtils.showToast(ProfileActivity.this, R.string.unbind_ali_success);
                personInfoWrapper.getPersonInfo().setBindAli(false);
                updateView();
            }

            @Override public void onRequestError(int code, String message, Response<AlipayAuthResultWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches an authorization string from the server and hands it to AlipayUtils.authV2; the
     * outcome arrives later in alipayAuthSuccess or alipayAuthFaild.
     */
    private void openAliAuthorization() {
        showLoadingDialog();

        Map<String, Object> param = new HashMap<>();

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AlipayAuthResultWrapper> call = XTRetrofit.getTargetService(MikaService.class).getAlipayAuthStr(
                requestBody);
        enqueue(call, new SimpleCallback<AlipayAuthResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<AlipayAuthResultWrapper> response, AlipayAuthResultWrapper result) {
                dismissLoadingDialog();

                AlipayUtils alipayUtils = new AlipayUtils(ProfileActivity.this);
                alipayUtils.setmAuthCallBack(ProfileActivity.this);
                alipayUtils.authV2(result.getAuthStr());
            }

            @Override public void onRequestError(int code, String message, Response<AlipayAuthResultWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The loading dialog covers the WeChat authorization step and is dismissed on success, error
     * and cancel alike. A result that is not a WeChatAuthorizeResult is ignored.
     */
    public void openWXAuthorization() {
        showLoadingDialog();
        weChatAuthorization.authorize(this, new IAuthorizeCallback() {
            @Override public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
                dismissLoadingDialog();
                if (authorizeResult instanceof WeChatAuthorizeResult) {
                    WeChatAuthorizeResult weChatAuthorizeResult = (WeChatAuthorizeResult) authorizeResult;

                    // The openid is read from the result by key through CommonUtils.getValue
                    // instead of a typed getter.
                    String openId = (String) CommonUtils.getValue(weChatAuthorizeResult, "openid");

                    if (TextUtils.isEmpty(openId)) {
                        ToastUtils.showToast(ProfileActivity.this, R.string.none_openid);
                        return;
                    }

                    if (TextUtils.isEmpty(weChatAuthorizeResult.getAccessToken())) {
                        ToastUtils.showToast(ProfileActivity.this, R.string.none_token);
                        return;
                    }

                    // Binding goes ahead only when both the openid and the access token are
                    // present.
                    requestBindWx(openId, weChatAuthorizeResult.getAccessToken());
                }
            }

            @Override public void onAuthorizeError(int code, String message, String detail) {
                dismissLoadingDialog();
            }

            @Override public void onAuthorizeCancel() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Checks its inputs again, token first and then openid, each with its own message. It then
     * sends both with userType 2 and marks WeChat as bound locally on success.
     */
    private void requestBindWx(String openId, String token) {
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast(this, R.string.access_token_error);
            return;
        }

        if (TextUtils.isEmpty(openId)) {
            ToastUtils.showToast(this, R.string.none_openid);
            return;
        }

        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("openid", openId);
        param.put("accessToken", token);
        param.put("userType", 2);

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).requestBindWx(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override public void onRequestSuccess(Response<Result> response, Result result) {
                ToastUtils.showToast(ProfileActivity.this, R.string.bind_wx_success);
                personInfoWrapper.getPersonInfo().setBindWx(true);
                updateView();
            }

            @Override public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends the Alipay authorization code with userType 2; an empty code stops here with the
     * auth-failed message.
     */
    private void requestBindAli(String authCode) {
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showToast(this, R.string.ali_auth_failed);
            return;
        }

        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("code", authCode);
        param.put("userType", 2);

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).requestBindAli(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override public void onRequestSuccess(Response<Result> response, Result result) {
                ToastUtils.showToast(ProfileActivity.this, R.string.bind_ali_success);
                // Relies on personInfoWrapper already being loaded, which bindAlipay checked
                // before authorization began.
                personInfoWrapper.getPersonInfo().setBindAli(true);
                updateView();
            }

            @Override public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from openHeadIconChoose that come back with a chosen picture; the
        // picked file path is in the "picPath" extra.
        if (requestCode == ActivityRequestCode.REQUEST_CODE_SELECT_PHOTO
            && resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_PIC_SUCCESS) {

            // The chosen file path arrives in the "picPath" extra.
            String picPath = data.getStringExtra("picPath");
            uploadImage(picPath);
        }
    }

    /**
     * Uploads the picture as a multipart "file" part declared as image/png, plus a "type" part set
     * to "businessApp". On success the preview shows the local file, and the server's returned
     * path is staged as newPhotoPath and saved through updatePersonInfo.
     */
    public void uploadImage(String picPath) {
        final File file = new File(picPath);
        // A missing file stops here, before any loading dialog is shown.
        if (!file.exists()) {
            ToastUtils.showToast(this, R.string.image_not_exist);
            return;
        }
        showLoadingDialog();
        HashMap<String, RequestBody> paramMap = new HashMap<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody requestBody = new MultipartBody.Builder().addFormDataPart("file", file.getName(), fileBody).build();
        paramMap.put("file", requestBody);

        String type = "businessApp";
        RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), type);
        paramMap.put("type", typeBody);

        Call<ImageUploadResult> call = XTRetrofit.getTargetService(FileService.class).uploadFile(paramMap);
        enqueue(call, new SimpleCallback<ImageUploadResult>(this) {
            @Override public void onRequestSuccess(Response<ImageUploadResult> response, ImageUploadResult data) {
                ToastUtils.showToast(getContext(), "上传文件成功");
                String fileUrlPath = "file://" + file.getAbsolutePath();
                draweeView.setImageURI(Uri.parse(fileUrlPath));
                ProfileActivity.this.newPhotoPath = data.getFilePath();

                // Dismissed before updatePersonInfo shows its own loading dialog.
                dismissLoadingDialog();

                updatePersonInfo();
            }

            @Override public void onRequestError(int code, String message, Response<ImageUploadResult> response) {
                super.onRequestError(code, message, response);
                ToastUtils.showToast(getContext(), "上传文件失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The new value comes from the man button's state, not from checkedId. It is staged even
     * before the profile loads, but it is only sent when it differs from the loaded sex; for
     * example, a loaded 0 and a tap on man gives 1, which triggers an update.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mSexManRB.isChecked()) {
            newSex = 1;
        } else {
            newSex = 0;
        }

        if (personInfoWrapper == null || personInfoWrapper.getPersonInfo() == null) {
            return;
        }

        if (personInfoWrapper.getPersonInfo().getSex() == newSex) {
            return;
        } else {
            updatePersonInfo();
        }
    }

    @Override public void alipayAuthSuccess(String authCode) {
        // An empty code is handled in requestBindAli.
        requestBindAli(authCode);
    }

    @Override public void alipayAuthFaild() {
        ToastUtils.showToast(this, R.string.ali_auth_failed);
    }
}
