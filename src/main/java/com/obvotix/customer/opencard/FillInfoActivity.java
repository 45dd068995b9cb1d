/*
 * Collects a card-opening application on one form and sends it through OpenCardPresenter as a JSON
 * object. Tapping an upload view opens a requirements screen; its success result leads to a
 * permission check, then camera or video capture, then a preview and an upload. Presenter
 * callbacks then drive the progress state of currentUploadView and store the server results. Those
 * results gate later steps: the ID front must validate before the back, both before the video, and
 * all three before submit. isFront and currentUploadView are shared across that asynchronous chain
 * to tell which image is in flight.
 */
package com.obvotix.customer.opencard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.misc.AppSettings;
import com.obvotix.customer.opencard.data.FrontIdentityInfo;
import com.obvotix.customer.opencard.data.OpenCardEntity;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.opencard.data.UploadVideoInfo;
import com.obvotix.customer.opencard.presenter.OpenCardContract;
import com.obvotix.customer.opencard.presenter.OpenCardPresenter;
import com.obvotix.customer.utils.ClickUtils;
import com.obvotix.customer.utils.PhoneUtils;
import com.obvotix.customer.utils.PhotoCameraUtils;
import com.obvotix.customer.widget.CountDownTimeView;
import com.obvotix.customer.widget.UploadImageView;
import com.obvotix.customer.widget.dialog.AreaSelectDialog;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class FillInfoActivity extends BaseActivity implements OpenCardContract.View, CountDownTimeView.OnTimeChangedListener {

    /**
     * Request codes route each screen's answer in onActivityResult. A requirement, package or
     * number screen counts as completed only when it returns the paired RESULT_CODE_* value.
     */
    public static final int REQUEST_CODE_PIC_REQUIRED = 150;
    public static final int REQUEST_CODE_CAMERA_FRONT = 151;
    public static final int REQUEST_CODE_CAMERA_BACK = 152;
    public static final int REQUEST_CODE_VIDEO_REQUIRED = 155;
    public static final int REQUEST_CODE_VIDEO = 156;
    public static final int REQUEST_CODE_SET_MENU = 157;
    public static final int REQUEST_CODE_CHOOSE_NUM = 158;
    public static final int RESULT_CODE_PIC_REQUIRED = 250;
    public static final int RESULT_CODE_VIDEO_REQUIRED = 251;
    public static final int RESULT_CODE_SET_MENU = 252;
    public static final int RESULT_CODE_CHOOSE_NUM = 253;

    /**
     * Matched in onRequestPermissionsResult to resume the capture that was waiting for camera
     * permission.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 10;


    /**
     * Output file of the latest photo capture; setIdentityBg previews and uploads it. It is
     * replaced on each takePhoto call.
     */
    private File cameraFile;
    private File videoFile;
    /**
     * Set when the front or back view is tapped. takePhoto uses it to pick the camera request
     * code, and setIdentityBg uses it to pick the preview view and the upload call.
     */
    private boolean isFront;
    /**
     * Copied from the front validation result and passed with any later front upload; it is null
     * on the first one.
     */
    private String frontUserId;
    /**
     * Non-null once the front image has validated. It gates back upload, video upload and submit,
     * and supplies userId and the fileData JSON read at submit.
     */
    private UploadFrontResultInfo uploadFrontResultInfo;
    /**
     * Server result string for the back image; an empty value blocks video upload and submit.
     */
    private String uploadBackPath;
    private UploadVideoInfo upVideoResult;

    @BindView(R.id.et_name)
    EditText mNameET;
    @BindView(R.id.uiv_front)
    UploadImageView mFrontUpIV;
    @BindView(R.id.uiv_back)
    UploadImageView mBackUpIV;
    @BindView(R.id.uiv_video)
    UploadImageView mVideoUpIV;
    @BindView(R.id.btn_get_check_code)
    CountDownTimeView countDownView;
    @BindView(R.id.et_validate_code)
    EditText mValiteCodeET;
    @BindView(R.id.et_phone)
    EditText mPhoneET;
    @BindView(R.id.et_address_details)
    EditText mAdrressDetailET;
    @BindView(R.id.tv_choose_area)
    TextView mChooseArea;
    /**
     * Created lazily and set to null after confirm or cancel, so each opening after that builds a
     * new dialog.
     */
    AreaSelectDialog mAreaSelectDialog;
    @BindView(R.id.rg_get_card_type)
    RadioGroup mGetCardTypeRG;
    @BindView(R.id.rb_post_card)
    RadioButton mPostCardRB;
    @BindView(R.id.ll_post_card_container)
    LinearLayout mPostCardContainer;
    @BindView(R.id.ll_offline_card_container)
    LinearLayout mOfflineContainer;
    @BindView(R.id.tv_offline_tips)
    TextView mOfflineTipsTV;
    @BindView(R.id.rg_role)
    RadioGroup mRoleRG;
    @BindView(R.id.rb_manager)
    RadioButton mManagerRB;
    @BindView(R.id.et_role_phone)
    EditText mRolePhone;
    @BindView(R.id.et_intro_phone)
    EditText mCommandPhone;
    @BindView(R.id.sv_container)
    ScrollView scrollView;
    @BindView(R.id.tv_choose_set_menu_value)
    TextView mSetMenuTV;
    @BindView(R.id.tv_choose_num_value)
    TextView mPhoneNumberTV;
    @BindView(R.id.rl_choose_num_container)
    RelativeLayout mChooseNumContainerRL;
    @BindView(R.id.cb_read_attention)
    CheckBox mAttentionCB;
    @BindView(R.id.tv_attention)
    TextView mAttentionTV;

    /**
     * Ids of the last confirmed area, passed back to the dialog so it reopens on that selection.
     * The matching names below are what submit sends.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;

    private String provinceName;
    private String cityName;
    private String areaName;

    /**
     * cityCode and transationId come back from the number chooser. transationId is sent to the
     * chooser again on reopen and submitted as holdTransationId.
     */
    private String cityCode;
    private String transationId;
    /**
     * Filled from the package screen's result extras and copied into the submit map unchanged.
     */
    private String applyPackageId;
    private String addPacketids;
    private String iqiyiCount;
    private String iqiyiThreshold;
    private String packageType;
    /**
     * Name read from the validated ID front; submit requires the typed name to equal it, ignoring
     * case.
     */
    private String idName;

    private LoadingDialog mLoadingDialog;

    @NonNull
    private OpenCardPresenter openCardPresenter;
    /**
     * Target of every upload progress callback; set when an upload view is tapped. After a
     * permission grant it also decides between video and photo capture.
     */
    private UploadImageView currentUploadView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_info);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the default radio checks set there fire no change listeners.
        setListener();
    }

    private void initView() {
        getNavigationBar().setMiddleText(getString(R.string.fill_info));
        mPostCardRB.setChecked(true);
        mManagerRB.setChecked(true);
        // Every network action on this screen goes through this presenter, and its results return
        // through the OpenCardContract.View methods below.
        openCardPresenter = new OpenCardPresenter(this);
        getIntentData();
    }

    @OnClick({R.id.uiv_front, R.id.uiv_back, R.id.uiv_video, R.id.btn_get_check_code, R.id.btn_submit,
            R.id.rl_choose_area_container, R.id.rl_choose_set_menu_container, R.id.rl_choose_num_container,
            R.id.tv_attention})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.uiv_front:
                // Recorded now because the capture happens two activity results later, after the
                // requirements screen returns.
                isFront = true;
                Intent intentFront = new Intent(this, PicRequireActivity.class);
                intentFront.putExtra("isFront", true);
                startActivityForResult(intentFront, REQUEST_CODE_PIC_REQUIRED);
                currentUploadView = mFrontUpIV;
                break;
            case R.id.uiv_back:
                // The back cannot be captured until the front has validated, because its upload
                // needs the front's userId.
                if (uploadFrontResultInfo == null) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_upload_front));
                    return;
                }
                isFront = false;
                Intent intentBack = new Intent(this, PicRequireActivity.class);
                intentBack.putExtra("isFront", false);
                startActivityForResult(intentBack, REQUEST_CODE_PIC_REQUIRED);
                currentUploadView = mBackUpIV;
                break;
            case R.id.uiv_video:
                // The video needs both sides of the ID done first; its upload is also tied to the
                // front's userId.
                if (uploadFrontResultInfo == null || TextUtils.isEmpty(uploadBackPath)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_upload_identity));
                    return;
                }
                Intent intentVideo = new Intent(this, VideoRequireActivity.class);
                startActivityForResult(intentVideo, REQUEST_CODE_VIDEO_REQUIRED);
                currentUploadView = mVideoUpIV;
                break;
            case R.id.btn_get_check_code:
                getVerifyCode();
                break;
            case R.id.btn_submit:
                // Returns early when ClickUtils reports this as a repeated tap on submit, so one
                // tap sends one request.
                if (ClickUtils.isReClick(R.id.btn_submit)) {
                    return;
                }
                submitInfo();
                break;
            case R.id.rl_choose_area_container:
                showAreaSelectDialog();
                break;
            case R.id.rl_choose_num_container:
                Intent intentChooseNum = new Intent(this, ChooseNumWebActivity.class);
                // Only non-empty values are passed, so the chooser gets no extras on the first
                // visit.
                if (!TextUtils.isEmpty(mPhoneNumberTV.getText())) {
                    intentChooseNum.putExtra("applyPhoneNum", mPhoneNumberTV.getText().toString());
                }
                if (!TextUtils.isEmpty(transationId)) {
                    intentChooseNum.putExtra("transationId", transationId);
                }
                startActivityForResult(intentChooseNum, REQUEST_CODE_CHOOSE_NUM);
                break;
            case R.id.rl_choose_set_menu_container:
                Intent intentSetMenu = new Intent(this, SetMenuWebActivity.class);
                startActivityForResult(intentSetMenu, REQUEST_CODE_SET_MENU);
                break;

            case R.id.rl_main_container:
                // Hides the soft keyboard of the window the clicked view belongs to.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;

            case R.id.tv_attention:
                Intent intent = new Intent(this, OpenCardNoticeWebActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast and, for the
     * upper fields, a scroll to top. The order is: ID images, video, name, name match, phone, code
     * presence, package, number, agreement box, then introducer phone. Only after every check
     * passes is the parameter map built and submitted.
     */
    public void submitInfo() {
        if (uploadFrontResultInfo == null || TextUtils.isEmpty(uploadBackPath)) {
            ToastUtils.showToast(this, getResources().getString(R.string.please_upload_identity_info));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (upVideoResult == null || TextUtils.isEmpty(upVideoResult.getImgPath()) || TextUtils.isEmpty(upVideoResult.getVideoPath())) {
            ToastUtils.showToast(this, getResources().getString(R.string.please_upload_identity_video));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (TextUtils.isEmpty(mNameET.getText())) {
            ToastUtils.showToast(this, getResources().getString(R.string.name_not_fill));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        // idName is set together with uploadFrontResultInfo, which the first check already
        // required. The comparison is case-insensitive, so "Li" matches "LI".
        if (!mNameET.getText().toString().equalsIgnoreCase(idName)) {
            ToastUtils.showToast(this, getResources().getString(R.string.name_not_same));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (TextUtils.isEmpty(mPhoneET.getText())) {
            mPhoneET.requestFocus();
            ToastUtils.showToast(this, getResources().getString(R.string.phone_login_input_mobile));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (!PhoneUtils.isPhone(mPhoneET.getText().toString())) {
            mPhoneET.requestFocus();
            ToastUtils.showToast(this, getString(R.string.please_input_right_phone));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        // Only the presence of the code is checked here; the server checks the code itself.
        if (TextUtils.isEmpty(mValiteCodeET.getText().toString())) {
            mValiteCodeET.requestFocus();
            ToastUtils.showToast(this, getString(R.string.please_input_verify_code));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (TextUtils.isEmpty(mSetMenuTV.getText())) {
            ToastUtils.showToast(this, getString(R.string.please_choose_set_menu));
            mSetMenuTV.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mPhoneNumberTV.getText())) {
            ToastUtils.showToast(this, getString(R.string.please_choose_num));
            mPhoneNumberTV.requestFocus();
            return;
        }
        if (!mAttentionCB.isChecked()) {
            mAttentionCB.requestFocus();
            ToastUtils.showToast(this, getString(R.string.please_read));
            return;
        }
        // These three are sent as the constant 1 on every submission.
        int activeStatus = 1;
        int applyType = 1;
        int auditStatus = 1;
        // Address detail and area are not checked, so they are sent as they stand.
        String address = mAdrressDetailET.getText().toString();
        String userId = uploadFrontResultInfo.getUserId();
        String contractMobile = mPhoneET.getText().toString();
        String applyPackage = mSetMenuTV.getText().toString();
        String applyPhoneNum = mPhoneNumberTV.getText().toString();
        int getType;
        // Post-card radio checked gives getType 1; any other choice gives 2.
        if (mPostCardRB.isChecked()) {
            getType = 1;
        } else {
            getType = 2;
        }
        String introducerMobile;
        // With post-card delivery the introducer phone is optional and checked only when filled.
        // Otherwise the role phone is required and must pass PhoneUtils.isPhone.
        if (mPostCardRB.isChecked()) {
            introducerMobile = mCommandPhone.getText().toString();
            if (!TextUtils.isEmpty(introducerMobile)) {
                if (!PhoneUtils.isPhone(introducerMobile)) {
                    ToastUtils.showToast(this, getString(R.string.please_input_right_phone));
                    mCommandPhone.requestFocus();
                    return;
                }
            }
        } else {
            introducerMobile = mRolePhone.getText().toString();
            if (TextUtils.isEmpty(introducerMobile)) {
                ToastUtils.showToast(this, getString(R.string.please_input_right_phone));
                mRolePhone.requestFocus();
                return;
            }
            if (!PhoneUtils.isPhone(introducerMobile)) {
                ToastUtils.showToast(this, getString(R.string.please_input_right_phone));
                mRolePhone.requestFocus();
                return;
            }
        }
        Gson gson = new Gson();
        // Birth date and ID number are read by parsing the front result's fileData JSON again into
        // FrontIdentityInfo.
        FrontIdentityInfo identityInfo = gson.fromJson(uploadFrontResultInfo.getFileData(), FrontIdentityInfo.class);
        String birthday = identityInfo.getBirth();
        String cid = identityInfo.getNum();
        String cardPathFront = uploadFrontResultInfo.getPath();
        String cardPathBack = uploadBackPath;
        String imgPath = upVideoResult.getImgPath();
        String cardPathVideo = upVideoResult.getVideoPath();
        int introducerType;
        // Manager radio checked gives introducerType 1; any other choice gives 2.
        if (mManagerRB.isChecked()) {
            introducerType = 1;
        } else {
            introducerType = 2;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The account's own mobile comes from the application's stored user info, separate from
        // the contact phone typed in the form.
        params.put("userMobile", MikaApplication.getUserInfo(this).getMobile());
        params.put("activeStatus", activeStatus);
        params.put("applyType", applyType);
        params.put("auditStatus", auditStatus);
        params.put("address", address);
        params.put("userId", userId);
        params.put("applyPackage", applyPackage);
        params.put("applyPhoneNum", applyPhoneNum);
        params.put("contractMobile", contractMobile);
        params.put("getType", getType);
        params.put("birthday", birthday);
        params.put("cidNum", cid);
        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("companyCity", cityCode);
        params.put("area", areaName);
        params.put("cardPathFront", cardPathFront);
        params.put("cardPathBack", cardPathBack);
        params.put("cardPathVideo", cardPathVideo);
        params.put("cardPathHold", imgPath);
        params.put("verifyCode", mValiteCodeET.getText().toString());
        params.put("introducerMobile", introducerMobile);
        params.put("introducerType", introducerType);
        params.put("applyPackageId", applyPackageId);
        params.put("addPacketids", addPacketids);
        params.put("iqiyiCount", iqiyiCount);
        params.put("iqiyiThreshold", iqiyiThreshold);
        params.put("nickName", mNameET.getText().toString());
        params.put("holdTransationId", transationId);


        // The map becomes a JSONObject here; the outcome comes back through onSubmitInfoSuccess or
        // onSubmitInfoFail.
        openCardPresenter.submitInfo(new JSONObject(params));

    }

    /**
     * Validates the phone the same way submit does, then starts the countdown before the request
     * is made. onGetVerifyCodeFail stops the countdown so the button is usable again.
     */
    public void getVerifyCode() {
        if (TextUtils.isEmpty(mPhoneET.getText())) {
            mPhoneET.requestFocus();
            ToastUtils.showToast(this, getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isPhone(mPhoneET.getText().toString())) {
            mPhoneET.requestFocus();
            ToastUtils.showToast(this, getString(R.string.please_input_right_phone));
            return;
        }
        // 60000 ms gives a 60-second wait; this activity, as OnTimeChangedListener, receives the
        // start, tick, end and stop events that relabel the button.
        countDownView.setDeltaTime(60000L, this);
        countDownView.start();
        openCardPresenter.getVerifyCode(mPhoneET.getText().toString());
    }

    private void showAreaSelectDialog() {
        if (mAreaSelectDialog == null) {
            mAreaSelectDialog = new AreaSelectDialog(this);
            mAreaSelectDialog.setOnBtnClickCallback(new AreaSelectDialog.OnBtnClickCallback() {
                @Override
                public void onSureClick(AreaSelectDialog.Provice provice, AreaSelectDialog.City city, AreaSelectDialog.Area area) {
                    // Ids are kept for reselection and names for the submit map; the label joins
                    // the three names with spaces.
                    mProvinceId = provice.getId();
                    provinceName = provice.getName();
                    mCityId = city.getId();
                    cityName = city.getName();
                    mAreaId = area.getId();
                    areaName = area.getName();
                    mChooseArea.setText(provice.getName() + " " + city.getName() + " " + area.getName());
                    mAreaSelectDialog.dismiss();
                    mAreaSelectDialog = null;
                }

                @Override
                public void onCancelClick() {
                    mAreaSelectDialog = null;
                }
            });
        }
        // setArea follows show and passes the last confirmed ids; they are null until an area has
        // been confirmed once.
        if (!mAreaSelectDialog.isShowing()) {
            mAreaSelectDialog.show();
            mAreaSelectDialog.setArea(mProvinceId, mCityId, mAreaId);
        }
    }

    public void getIntentData() {

    }

    /**
     * Registers listeners that keep dependent views in step with user input. They are set after
     * the default checks, so they react only to later changes.
     */
    protected void setListener() {
        mGetCardTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Post-card delivery shows its container; any other choice shows the offline
                // container and its tips instead.
                if (checkedId == R.id.rb_post_card) {
                    mPostCardContainer.setVisibility(View.VISIBLE);
                    mOfflineContainer.setVisibility(View.GONE);
                    mOfflineTipsTV.setVisibility(View.GONE);
                } else {
                    mPostCardContainer.setVisibility(View.GONE);
                    mOfflineContainer.setVisibility(View.VISIBLE);
                    mOfflineTipsTV.setVisibility(View.VISIBLE);
                }
            }
        });

        mRoleRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the role phone's hint changes with the role choice; which phone field
                // submit reads depends on the delivery choice.
                if (checkedId == R.id.rb_manager) {
                    mRolePhone.setHint(getString(R.string.fill_info_open_card_phone_hint1));
                } else {
                    mRolePhone.setHint(getString(R.string.fill_info_open_card_phone_hint2));
                }
            }
        });

        mSetMenuTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number row is shown only when a package label is present. The package result
                // sets that label, so the number chooser becomes reachable only after a package is
                // picked.
                if (TextUtils.isEmpty(s)) {
                    mChooseNumContainerRL.setVisibility(View.GONE);
                } else {
                    mChooseNumContainerRL.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button is enabled only while the text passes PhoneUtils.isPhone;
                // empty text disables it.
                if (TextUtils.isEmpty(s)) {
                    countDownView.setEnabled(false);
                } else {
                    if (PhoneUtils.isPhone(s.toString())) {
                        countDownView.setEnabled(true);
                    } else {
                        countDownView.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PIC_REQUIRED:
                if (resultCode == RESULT_CODE_PIC_REQUIRED) {
                    toTakePhoto();
                }
                break;

            case REQUEST_CODE_VIDEO_REQUIRED:
                if (resultCode == RESULT_CODE_VIDEO_REQUIRED) {
                    toRecordVideo();
                }
                break;

            case REQUEST_CODE_CAMERA_FRONT:
            case REQUEST_CODE_CAMERA_BACK:
                setIdentityBg();
                break;

            case REQUEST_CODE_VIDEO:
                setVideoBg();
                break;
            case REQUEST_CODE_SET_MENU:
                if (resultCode == RESULT_CODE_SET_MENU) {
                    // data is read only when the screen returned its success code, which is when
                    // these extras are expected.
                    String checkedPagckage = data.getStringExtra("checkedPagckage");
                    applyPackageId = data.getStringExtra("applyPackageId");
                    addPacketids = data.getStringExtra("addPacketids");
                    iqiyiCount = data.getStringExtra("iqiyiCount");
                    iqiyiThreshold = data.getStringExtra("iqiyiThreshold");
                    packageType = data.getStringExtra("packageType");
                    mSetMenuTV.setText(checkedPagckage);
                }
                break;
            case REQUEST_CODE_CHOOSE_NUM:
                if (resultCode == RESULT_CODE_CHOOSE_NUM) {
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    cityCode = data.getStringExtra("cityCode");
                    transationId = data.getStringExtra("transationId");
                    mPhoneNumberTV.setText(phoneNumber);
                }
                break;
        }
    }


    /**
     * Needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing it requests both, and
     * onRequestPermissionsResult resumes the capture.
     */
    private void toTakePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            // Adds a toast when the system reports that camera permission was refused before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ToastUtils.showToast(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void toRecordVideo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
            recordVideo();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ToastUtils.showToast(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }


    /**
     * Creates a new video file in AppSettings.VIDEO_FOLDER for each recording; setVideoBg reads it
     * when REQUEST_CODE_VIDEO returns.
     */
    private void recordVideo() {
        if (PhoneUtils.isExistSDCard()) {
            videoFile = new File(AppSettings.VIDEO_FOLDER, PhotoCameraUtils.getNewVideoFileName(this));
            //录制视频
            PhotoCameraUtils.recordVideo(this, videoFile, REQUEST_CODE_VIDEO);
        } else {
            ToastUtils.showToast(this, "设备没有SD卡！");
        }
    }

    /**
     * A new image file per capture. The request code carries isFront through the camera so
     * onActivityResult can hand it on, and setIdentityBg reads isFront again.
     */
    private void takePhoto() {
        if (PhoneUtils.isExistSDCard()) {
            //拍照回调的文件
            cameraFile = new File(AppSettings.IMAGE_FOLDER, PhotoCameraUtils.getNewImgFileName(this));

            if (isFront) {
                PhotoCameraUtils.selectPicFromCamera(this, cameraFile, REQUEST_CODE_CAMERA_FRONT);
            } else {
                PhotoCameraUtils.selectPicFromCamera(this, cameraFile, REQUEST_CODE_CAMERA_BACK);
            }
        } else {
            ToastUtils.showToast(this, "设备没有SD卡！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE: {
                // Only the first grant result, CAMERA, is checked. The capture resumed is chosen
                // by comparing currentUploadView with the video view.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    if (currentUploadView == mVideoUpIV) recordVideo(); else takePhoto();
                } else {
                    ToastUtils.showToast(this, "请允许打开相机！！");
                }
                break;
            }
        }
    }

    /**
     * Makes a thumbnail of the recorded video, saves it under a thumb folder, previews it, then
     * uploads the video under the front's userId. If the recording file does not exist, it shows a
     * toast instead.
     */
    private void setVideoBg() {
        if (videoFile == null) {
            return;
        }
        Uri videoUri;
        Uri imageUri;
        File file = new File(videoFile.getAbsolutePath());
        if (file.exists()) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MINI_KIND);
            // Example: /x/videos/a1.mp4 gives /x/videos/thumb/a1, taking the name up to its last
            // dot.
            String thumbFilePath = videoFile.getParentFile().getAbsolutePath()
                    + "/thumb/"
                    + videoFile.getName().substring(0, videoFile.getName().lastIndexOf("."));
            File f = new File(thumbFilePath);
            f.getParentFile().mkdirs();
            BitmapUtils.saveBitmapToFile(bitmap, thumbFilePath);
            // From API 24 a content Uri from FileProvider is used for the files; older versions
            // use a file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                videoUri = FileProvider.getUriForFile(this, "com.evvorix.mika.fileprovider", videoFile);
                imageUri = FileProvider.getUriForFile(this, "com.evvorix.mika.fileprovider", f);
            } else {
                videoUri = Uri.fromFile(videoFile);
                imageUri = Uri.fromFile(f);
            }
            if (videoUri == null || imageUri == null) {
                ToastUtils.showToast(this, "Uri 有问题");
                return;
            }
            mVideoUpIV.setImageURI(imageUri);
            // uploadFrontResultInfo is non-null here because the video tap required it.
            openCardPresenter.uploadVideo(videoFile.getAbsolutePath(), uploadFrontResultInfo.getUserId());
        } else {
            ToastUtils.showToast(this, "未选择图片");
        }
    }

    /**
     * Previews the captured photo on the front or back view according to isFront, then uploads it.
     * A missing file produces a toast and no upload.
     */
    private void setIdentityBg() {
        if (cameraFile == null) {
            return;
        }
        File file = new File(cameraFile.getAbsolutePath());
        if (file.exists()) {
            Uri resultUri;
            if (Build.VERSION.SDK_INT >= 24) {
                resultUri = FileProvider.getUriForFile(this, "com.evvorix.mika.fileprovider", cameraFile);
            } else {
                resultUri = Uri.fromFile(cameraFile);
            }
            if (resultUri == null) {
                ToastUtils.showToast(this, "Uri 有问题");
                return;
            }
            if (isFront) {
                mFrontUpIV.setImageURI(resultUri);
                // frontUserId is null on the first front upload and holds the previous result's
                // userId on a retake.
                openCardPresenter.uploadIdentityFront(cameraFile.getAbsolutePath(), frontUserId);
            } else {
                mBackUpIV.setImageURI(resultUri);
                // The back upload is made only when a front userId exists; otherwise only the
                // preview is set.
                if (uploadFrontResultInfo != null && !TextUtils.isEmpty(uploadFrontResultInfo.getUserId())) {
                    openCardPresenter.uploadIdentityBack(cameraFile.getAbsolutePath(), uploadFrontResultInfo.getUserId());
                }
            }
        } else {
            ToastUtils.showToast(this, "未选择图片");
        }
    }

    @Override
    public void showMikaDialog(int strResId) {
        // A single loading dialog is reused and only its text changes. It is non-cancelable, so it
        // stays up until a dismiss call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, getString(strResId));
        } else {
            mLoadingDialog.setTipText(getString(strResId));
        }
        mLoadingDialog.setCancelable(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissMikaDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Puts currentUploadView into its uploading state on a 0–100 progress scale before onUploading
     * reports bytes.
     */
    @Override
    public void onUpload() {
        showMikaDialog(R.string.is_uploading);
        currentUploadView.setMaxProgress(100);
        currentUploadView.setState(UploadImageView.STATE_ADD_IMG_UPLOADING);
    }

    @Override
    public void onUploadFail() {
        dismissLoadingDialog();
        currentUploadView.setState(UploadImageView.STATE_EMPTY);
    }

    /**
     * The file transfer is finished, but the dialog stays up with a new message until an
     * onValidate* callback closes it.
     */
    @Override
    public void onUploadSuccess() {
        currentUploadView.setProgressFinished();
        mLoadingDialog.setTipText(getString(R.string.is_identity));
    }

    @Override
    public void onValidateFrontSuccess(UploadFrontResultInfo resultInfo) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        uploadFrontResultInfo = resultInfo;
        String fileDataStr = resultInfo.getFileData();
        FrontIdentityInfo frontIdentityInfo = new Gson().fromJson(fileDataStr, FrontIdentityInfo.class);
        frontUserId = resultInfo.getUserId();
        idName = frontIdentityInfo.getName();
    }

    @Override
    public void onValidateBackSuccess(String result) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        uploadBackPath = result;
    }

    @Override
    public void onValidateVideo(UploadVideoInfo result) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        upVideoResult = result;
    }

    /**
     * Forwards the byte counts to the current upload view and keeps it in the uploading state.
     */
    @Override
    public void onUploading(int total, int writtenBytes) {
        currentUploadView.setState(UploadImageView.STATE_ADD_IMG_UPLOADING);
        currentUploadView.setProgress(total, writtenBytes);
    }

    @Override
    public void onSubmitInfoFail() {
        ToastUtils.showToast(this, getResources().getString(R.string.submit_info_failed));
    }

    /**
     * Opens the success screen with the applied number and finishes this form, so Back does not
     * return to it.
     */
    @Override
    public void onSubmitInfoSuccess(OpenCardEntity data) {
        ToastUtils.showToast(this, getResources().getString(R.string.submit_info_success));
        Intent intent = new Intent(this, OpenCardSuccessActivity.class);
        intent.putExtra("apply_number", data.getApplyPhoneNum());
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        ToastUtils.showToast(this, getResources().getString(R.string.verify_success));
    }

    @Override
    public void onGetVerifyCodeFail() {
        ToastUtils.showToast(this, getResources().getString(R.string.verify_failed));
        // Stopping the countdown triggers onStop, which restores the retry text and enables the
        // button.
        countDownView.stop();
    }

    @Override
    public void setPresenter(OpenCardContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onTimeStart(View mView, long lastTime) {
        // Whole seconds by integer division: 60000 ms gives "60" and 59999 ms gives "59", followed
        // by the retry suffix. The button stays disabled while counting.
        String textStr = lastTime / 1000 + getResources().getString(R.string.verify_retry);
        ((TextView) mView).setText(textStr);
        mView.setEnabled(false);
    }

    @Override
    public void onTimeChanged(View mView, long lastTime) {
        String textStr = lastTime / 1000 + getString(R.string.verify_retry);
        ((TextView) mView).setText(textStr);
        mView.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View mView) {
        // Countdown finished, so the label changes to the retry text and the button is enabled
        // again.
        String textStr = getResources().getString(R.string.verify_to_retry);
        ((TextView) mView).setText(textStr);
        mView.setEnabled(true);
    }

    @Override
    public void onStop(View mView, long lastTime) {
        // Same result as onTimeEnd when the countdown is stopped early, as after a failed code
        // request.
        String textStr = getResources().getString(R.string.verify_to_retry);
        ((TextView) mView).setText(textStr);
        mView.setEnabled(true);
    }
}
