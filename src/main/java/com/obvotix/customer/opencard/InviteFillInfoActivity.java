/*
 * Runs the form that an invited user fills in to apply for a card. The incoming link string
 * decides between a personal invite, a company invite or handing off to a web page, and it
 * prefills the inviter and role. The ID front, ID back and video must be uploaded in that order,
 * because the later steps need the user id returned by the front upload. Each upload passes
 * through a requirements screen, a permission check, the camera, and OpenCardPresenter, whose
 * callbacks here update currentUploadView and store the results. Package, number and area come
 * back through onActivityResult or the area dialog. submitForm then validates everything and sends
 * one JSON object.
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
import android.text.Html;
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
import com.obvotix.customer.opencard.data.InviteOpenCardEntity;
import com.obvotix.customer.opencard.data.OpenCardEntity;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.opencard.data.UploadVideoInfo;
import com.obvotix.customer.opencard.presenter.OpenCardContract;
import com.obvotix.customer.opencard.presenter.OpenCardPresenter;
import com.obvotix.customer.utils.ClickUtils;
import com.obvotix.customer.utils.MikaDateUtils;
import com.obvotix.customer.utils.PhoneUtils;
import com.obvotix.customer.utils.PhotoCameraUtils;
import com.obvotix.customer.widget.CountDownTimeView;
import com.obvotix.customer.widget.UploadImageView;
import com.obvotix.customer.widget.dialog.AreaSelectDialog;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts both as the presenter's view and as the countdown button's listener. The presenter is
 * created in initView with this activity as its view, so every upload, verification and submit
 * result comes back through the callback methods near the end.
 */
public class InviteFillInfoActivity extends BaseActivity implements OpenCardContract.View,
        CountDownTimeView.OnTimeChangedListener {

    /**
     * Values for openCardType. initView picks one according to which invite marker the link string
     * contains.
     */
    public static final int OPEN_CARD_INVITE = 0x02;
    public static final int OPEN_CARD_COMPANY = 0x03;

    /**
     * Matched with contains against the whole link string, so the marker can appear anywhere in
     * it.
     */
    private String PERSON_INVITE = "inviteApplyCard";
    private String COMPANY_INVITE = "inviteCompanyCard";
    private int openCardType = OPEN_CARD_INVITE;
    /**
     * Identifies the camera/storage permission request in onRequestPermissionsResult.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 10;

    /**
     * Request codes paired with startActivityForResult and dispatched in onActivityResult. The two
     * REQUIRED codes open the requirements screens. CAMERA_FRONT, CAMERA_BACK and VIDEO cover the
     * capture itself. SET_MENU and CHOOSE_NUM open the pickers.
     */
    public static final int REQUEST_CODE_PIC_REQUIRED = 150;
    public static final int REQUEST_CODE_CAMERA_FRONT = 151;
    public static final int REQUEST_CODE_CAMERA_BACK = 152;
    public static final int REQUEST_CODE_VIDEO_REQUIRED = 155;
    public static final int REQUEST_CODE_VIDEO = 156;
    public static final int REQUEST_CODE_SET_MENU = 157;
    public static final int REQUEST_CODE_CHOOSE_NUM = 158;

    /**
     * Result codes that the requirements and picker screens must return before onActivityResult
     * acts. Any other code, including the cancel that a back press yields, leaves the form
     * unchanged.
     */
    public static final int RESULT_CODE_PIC_REQUIRED = 250;
    public static final int RESULT_CODE_VIDEO_REQUIRED = 251;
    public static final int RESULT_CODE_SET_MENU = 252;
    public static final int RESULT_CODE_CHOOSE_NUM = 253;


    /**姓名*/
    @BindView(R.id.et_name)
    EditText mNameET;
    /**身份证正面照上传*/
    @BindView(R.id.uiv_front)
    UploadImageView mFrontUpIV;
    /**身份证反面照上传*/
    @BindView(R.id.uiv_back)
    UploadImageView mBackUpIV;
    /**视频上传*/
    @BindView(R.id.uiv_video)
    UploadImageView mVideoUpIV;
    /**获取验证码*/
    @BindView(R.id.btn_get_check_code)
    CountDownTimeView countDownView;
    /**验证码输入*/
    @BindView(R.id.et_validate_code)
    EditText mValiteCodeET;
    /**手机号输入*/
    @BindView(R.id.et_phone)
    EditText mPhoneET;
    /**详细地址输入*/
    @BindView(R.id.et_address_details)
    EditText mAdrressDetailET;
    /**省市区选择*/
    @BindView(R.id.tv_choose_area)
    TextView mChooseArea;
    /**邮寄卡/线下收卡*/
    @BindView(R.id.rg_get_card_type)
    RadioGroup mGetCardTypeRG;
    /**邮寄卡*/
    @BindView(R.id.rb_post_card)
    RadioButton mPostCardRB;
    /**线下收卡*/
    @BindView(R.id.rb_offline_card)
    RadioButton mOfflineCardRB;
    /**角色*/
    @BindView(R.id.rg_role)
    RadioGroup mRoleRG;
    /**管理员*/
    @BindView(R.id.rb_manager)
    RadioButton mManagerRB;
    /**业务员*/
    @BindView(R.id.rb_seller)
    RadioButton mSellerRB;
     /**邮寄输入地址*/
    @BindView(R.id.ll_post_card_container)
    LinearLayout mPostCardContainer;
    /**线下收卡容器*/
    @BindView(R.id.ll_offline_card_container)
    LinearLayout mOfflineContainer;
    /**线下收卡提示*/
    @BindView(R.id.tv_offline_tips)
    TextView mOfflineTipsTV;
    /**经理业务员手机*/
    @BindView(R.id.et_role_phone)
    EditText mRolePhone;
    /**scroll 滚动容器*/
    @BindView(R.id.sv_container)
    ScrollView scrollView;
    /** 套餐选择 */
    @BindView(R.id.tv_choose_set_menu_value)
    TextView mSetMenuTV;
    /** 电话号码选择 */
    @BindView(R.id.tv_choose_num_value)
    TextView mPhoneNumberTV;
    /**电话号码选择容器*/
    @BindView(R.id.rl_choose_num_container)
    RelativeLayout mChooseNumContainerRL;
    /**勾选已阅读业务加入说明*/
    @BindView(R.id.cb_read_attention)
    CheckBox mAttentionCB;
    /**业务加入说明*/
    @BindView(R.id.tv_attention)
    TextView mAttentionTV;
    /**邀请人*/
    @BindView(R.id.tv_invite_person)
    TextView mInvitePersonTV;

    /**
     * Page background, recoloured in initView for company invites.
     */
    @BindView(R.id.ll_page_container)
    LinearLayout mPageContainer;


    /**
     * Name read from the front ID upload result. submitForm requires the typed name to equal it,
     * ignoring case.
     */
    private String idName;
    /**
     * User id returned by the last front validation. It is null before the first front upload and
     * is passed back on a retake of the front photo.
     */
    private String frontUserId;
    /**
     * Which ID side the current photo flow is for. It is set on tap and read in takePhoto and
     * setIdentityBg, so it must stay unchanged between the tap and the camera returning.
     */
    private boolean isFront;
    AreaSelectDialog mAreaSelectDialog;
    private LoadingDialog mLoadingDialog;
    private File videoFile;
    private File cameraFile;
    /**
     * Target of the upload progress callbacks. It also decides photo versus video after a
     * permission grant, and it is null until the first upload tap.
     */
    private UploadImageView currentUploadView;
    /**
     * Area ids are kept only to preselect the dialog when it reopens. The names are what get
     * submitted.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * cityCode and transationId come from the number picker. They are sent back to it when it
     * reopens and are included in the submission.
     */
    private String cityCode;
    private String transationId;
    /**
     * Filled from the package picker result and submitted unchanged. A packageType of "1" also
     * triggers the age check in submitForm.
     */
    private String applyPackageId;
    private String iqiyiCount;
    private String iqiyiThreshold;
    private String packageType;
    private String addPacketids;
    /**
     * Results of the three uploads. Submission is blocked until the front result, the back path,
     * and the video's image and video paths are all present.
     */
    private UploadFrontResultInfo uploadFrontResultInfo;
    private String uploadBackPath;
    private UploadVideoInfo upVideoResult;
    private String birthday;
    private String openCardUrl;
    /**
     * Built from the link string in initView and read for the inviter, company, role and manager
     * data.
     */
    private InviteOpenCardEntity inviteOpenCardEntity;

    /**
     * Assigned at the end of initView. It stays unset when initView closes the screen early for a
     * missing inviter mobile.
     */
    @NonNull
    private OpenCardPresenter openCardPresenter;

    /**
     * setContentView must come before ButterKnife.bind because bind looks up the views. initView
     * runs before setListener so that its initial radio check does not fire the listeners, which
     * is why initView sets the container visibility itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_fill_info);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        // Link string handed over as the "codedContent" extra. Everything else on the screen is
        // derived from it.
        openCardUrl = getIntent().getStringExtra("codedContent");
        inviteOpenCardEntity = InviteOpenCardEntity.makeOpenCardEntity(openCardUrl);
        // With no inviter mobile on an invite link the screen says so and closes, as the form
        // can't be filled without it.
        if (TextUtils.isEmpty(inviteOpenCardEntity.getMobile()) && (openCardUrl.contains(PERSON_INVITE) || openCardUrl.contains(COMPANY_INVITE))){
            ToastUtils.showToast(this, R.string.open_card_mobile_null);
            finish();
            return;
        }
        // The personal marker is tested first, so a link containing both markers is treated as a
        // personal invite. The inviter line appends the mobile as processed by
        // PhoneUtils.midleReplaceStar inside a font tag that Html.fromHtml renders in the accent
        // colour.
        if (openCardUrl.contains(PERSON_INVITE)){
            openCardType = OPEN_CARD_INVITE;
            String invitePersonStr = getString(R.string.fill_info_invite_person_default) +
                    "<font color='#ff5a5f'>" +
                    PhoneUtils.midleReplaceStar(inviteOpenCardEntity.getMobile()) + "</font>";
            mInvitePersonTV.setText(Html.fromHtml(invitePersonStr));
        } else if (openCardUrl.contains(COMPANY_INVITE)){
            openCardType = OPEN_CARD_COMPANY;
            // A missing company code only shows a toast; the screen stays open and the empty code
            // is later submitted as is.
            if (TextUtils.isEmpty(inviteOpenCardEntity.getCompanyCode())){
                ToastUtils.showToast(this, R.string.open_card_company_null);
                // 企业码为"",url错误
            }
            mPageContainer.setBackgroundColor(getResources().getColor(R.color.color_val_56b1fc));
            String invitePersonStr = inviteOpenCardEntity.getCompanyName() + getString(R.string.fill_info_invite_company_default)
                    + "<font color='#ff5a5f'>"
                    + PhoneUtils.midleReplaceStar(inviteOpenCardEntity.getMobile()) + "</font>";
            mInvitePersonTV.setText(Html.fromHtml(invitePersonStr));
            // 企业邀请无邮寄选项,仅有线下收卡
            mPostCardRB.setVisibility(View.GONE);
        } else {
            // openOtherWebPage calls finish but does not return from here, so the setup below
            // still runs on the closing activity.
            openOtherWebPage();
        }
        getNavigationBar().setMiddleText(getString(R.string.fill_info));
        // Offline pickup is the default for both invite types, and the matching containers are
        // shown by hand because the group listener is not attached yet.
        mOfflineCardRB.setChecked(true);
        mPostCardContainer.setVisibility(View.GONE);
        mOfflineContainer.setVisibility(View.VISIBLE);
        mOfflineTipsTV.setVisibility(View.VISIBLE);
        // userRole 0 selects the seller role and any other value selects manager, each with its
        // own hint. The role phone is then prefilled with the inviter's mobile.
        if (inviteOpenCardEntity.getUserRole() == 0){
            // 业务员
            mSellerRB.setChecked(true);
            mRolePhone.setHint(getString(R.string.fill_info_open_card_phone_hint2));
        } else {
            // 经理
            mManagerRB.setChecked(true);
            mRolePhone.setHint(getString(R.string.fill_info_open_card_phone_hint1));
        }
        mRolePhone.setText(inviteOpenCardEntity.getMobile());
        openCardPresenter = new OpenCardPresenter(this);
    }

    /**
     * Opens the link in a generic web page screen and closes this form, for links that carry
     * neither invite marker.
     */
    private void openOtherWebPage() {
        startActivity(new Intent(this, OtherWebPageActivity.class).putExtra("introduce_url", openCardUrl));
        finish();
    }

    /**
     * Single handler for every click the binder wires. It branches on the view id.
     */
    @OnClick({R.id.rl_main_container, R.id.uiv_front, R.id.uiv_back,R.id.uiv_video, R.id.btn_get_check_code,
            R.id.btn_submit, R.id.rl_choose_area_container, R.id.rl_choose_set_menu_container, R.id.rl_choose_num_container,
            R.id.tv_attention})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_main_container:
                // 点击空白处,隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.uiv_front:
                // isFront must be set before the requirements screen returns, because the
                // resulting toTakePhoto and takePhoto read it to choose the camera request code.
                isFront = true;
                Intent intentFront = new Intent(this, PicRequireActivity.class);
                intentFront.putExtra("isFront", true);
                startActivityForResult(intentFront, REQUEST_CODE_PIC_REQUIRED);
                // Set right after launching the screen. This still precedes the result, since
                // results arrive later on the main thread.
                currentUploadView = mFrontUpIV;
                break;
            case R.id.uiv_back:
                // 当用户已传正面信息/uploadFrontResultInfo 不为空后,才可上传反面信息,否则提示让用户先上传正面信息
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
                // The video step needs both ID sides done, because the video upload uses the user
                // id from the front result.
                if (uploadFrontResultInfo == null || TextUtils.isEmpty(uploadBackPath)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_upload_identity));
                    return;
                }
                Intent intentVideo = new Intent(this, VideoRequireActivity.class);
                startActivityForResult(intentVideo, REQUEST_CODE_VIDEO_REQUIRED);
                currentUploadView = mVideoUpIV;
                break;
            case R.id.btn_get_check_code:
                // 获取验证码
                getVerifyCode();
                break;
            case R.id.btn_submit:
                // 防止重复点击
                if (ClickUtils.isReClick(R.id.btn_submit)) {
                    return;
                }
                submitForm();
                break;
            case R.id.rl_choose_area_container:
                // 选择省市区窗口
                showAreaSelectDialog();
                break;
            case R.id.rl_choose_set_menu_container:
                // 选择套餐
                Intent intentSetMenu = new Intent(this, SetMenuWebActivity.class);
                // The package picker gets a company id only when the link carried one.
                if (inviteOpenCardEntity != null && !TextUtils.isEmpty(inviteOpenCardEntity.getCompanyId())){
                    intentSetMenu.putExtra("companyId", inviteOpenCardEntity.getCompanyId());
                }
                startActivityForResult(intentSetMenu, REQUEST_CODE_SET_MENU);
                break;
            case R.id.rl_choose_num_container:
                // Each value is passed only if non-empty, so reopening the picker carries the
                // previous choice's number, transaction id and city code back to it along with the
                // introducer and company code.
                Intent intentChooseNum = new Intent(this, ChooseNumWebActivity.class);
                if (!TextUtils.isEmpty(mPhoneNumberTV.getText())){
                    intentChooseNum.putExtra("applyPhoneNum", mPhoneNumberTV.getText().toString());
                }
                if (!TextUtils.isEmpty(transationId)){
                    intentChooseNum.putExtra("transationId", transationId);
                }
                if (!TextUtils.isEmpty(cityCode)){
                    intentChooseNum.putExtra("cityCode", cityCode);
                }
                if (inviteOpenCardEntity != null){
                    if (!TextUtils.isEmpty(inviteOpenCardEntity.getUserId())){
                        intentChooseNum.putExtra("introducerId", inviteOpenCardEntity.getUserId());
                    }
                    if (!TextUtils.isEmpty(inviteOpenCardEntity.getCompanyCode())){
                        intentChooseNum.putExtra("companyCode", inviteOpenCardEntity.getCompanyCode());
                    }
                }
                startActivityForResult(intentChooseNum, REQUEST_CODE_CHOOSE_NUM);
                break;
            case R.id.tv_attention:
                // 点击业务加入说明
                Intent intent = new Intent(this, OpenCardNoticeWebActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 对表单各项验证后提交用户表单
     */
    public void submitForm(){
        // Checks run in a fixed order and stop at the first failure. The identity, video, name,
        // phone and code checks scroll to the top, where those fields sit. The package, number and
        // agreement checks only move focus.
        if (uploadFrontResultInfo == null || TextUtils.isEmpty(uploadBackPath)) {
            ToastUtils.showToast(this, getResources().getString(R.string.please_upload_identity_info));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (upVideoResult == null || TextUtils.isEmpty(upVideoResult.getImgPath())
                || TextUtils.isEmpty(upVideoResult.getVideoPath())) {
            ToastUtils.showToast(this, getResources().getString(R.string.please_upload_identity_video));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        if (TextUtils.isEmpty(mNameET.getText())) {
            ToastUtils.showToast(this, getResources().getString(R.string.name_not_fill));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return;
        }
        // Compares against the name from the front ID. For example, an ID name "Li Lei" accepts
        // "li lei" but rejects "Li  Lei". idName is set whenever the front check above has passed.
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
        // 可以提交
        int activeStatus = 1;   //默认激活状态为1
        int applyType = 1;   //默认申请
        int auditStatus = 1;   //默认待审核
        String address = mAdrressDetailET.getText().toString();  //详细地址
        String userId = uploadFrontResultInfo.getUserId(); //用户id
        String contractMobile = mPhoneET.getText().toString();    //手机号
        String applyPackage = mSetMenuTV.getText().toString();  //套餐
        String applyPhoneNum = mPhoneNumberTV.getText().toString();//申请的电话号码
        // 1 means post and 2 means offline. Company invites hide the post option, so they always
        // send 2.
        int getType = (mPostCardRB.isChecked())?1:2;   //领取方式   1邮寄 2线下
        String introducerMobile = inviteOpenCardEntity.getMobile();    //介绍人手机号
        String introducerId = inviteOpenCardEntity.getUserId();  //介绍ID
        String companyCode = inviteOpenCardEntity.getCompanyCode();  //企业码
        String companyName = inviteOpenCardEntity.getCompanyName();  //公司名称
        int userRole = inviteOpenCardEntity.getUserRole();  //用户角色
        String shareMobile = inviteOpenCardEntity.getMobile();  // 分享人手机号
        String shareUsername = inviteOpenCardEntity.getUserName();  // 分享人用户名
        String managerId = inviteOpenCardEntity.getManagerId();
        // Parses the front result's fileData again to get the birth date and ID number for the
        // request.
        FrontIdentityInfo identityInfo = new Gson().fromJson(uploadFrontResultInfo.getFileData(), FrontIdentityInfo.class);
        birthday = identityInfo.getBirth(); //生日
        // Only packageType "1" is age-limited, with the birth date parsed as yyyy-MM-dd. An age of
        // 18 through 25 passes, while 17 or 26 shows a toast and stops the submission.
        if ("1".equals(packageType)) {
            Date birthDate = DateUtils.string2Date(birthday, "yyyy-MM-dd");
            int age = MikaDateUtils.getAge(birthDate);
            if (age < 18 || age > 25) {
                ToastUtils.showToast(this, R.string.open_card_birth_error);
                return;
            }
        }
        String cid = identityInfo.getNum(); //身份证号
        String cardPathFront = uploadFrontResultInfo.getPath(); //身份证正面地址
        String cardPathBack = uploadBackPath;//身份证背面地址
        String cardPathHold = upVideoResult.getImgPath();//手持身份证
        String cardPathVideo = upVideoResult.getVideoPath();//拍身份证视频

        // 1 when the manager role is checked, otherwise 2.
        int introducerType = (mManagerRB.isChecked())?1:2;

        // The map keys become the JSON field names, so renaming one changes what the presenter
        // sends.
        HashMap<String, Object> params = new HashMap<>();
        String mobile = MikaApplication.getUserInfo(this).getMobile();
        params.put("userMobile", mobile);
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
        params.put("cardPathHold",cardPathHold);
        params.put("introducerMobile", introducerMobile);
        params.put("introducerType", introducerType);
        params.put("introducerId", introducerId);
        params.put("companyCode", companyCode);
        params.put("companyName", companyName);
        params.put("userRole", userRole);
        params.put("managerId", managerId);
        params.put("payStatus", 2);
        params.put("shareMobile", shareMobile);
        params.put("shareUsername", shareUsername);
        params.put("addPacketids" , addPacketids);
        params.put("applyPackageId" , applyPackageId);
        params.put("iqiyiCount" , iqiyiCount); // 爱奇艺
        params.put("iqiyiThreshold" , iqiyiThreshold);
        params.put("packageType" , packageType);
        params.put("nickName", mNameET.getText().toString());
        params.put("holdTransationId", transationId);
        params.put("verifyCode", mValiteCodeET.getText().toString());
       // The outcome arrives later through onSubmitInfoSuccess or onSubmitInfoFail.
       openCardPresenter.submitInfo(new JSONObject(params));
    }

    /**
     * 获取正注册验证码
     */
    public void getVerifyCode(){
        // Repeats the phone checks from submitForm because the code can be requested before
        // submitting.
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

        // The 60-second countdown starts before the request, which blocks repeat requests.
        // onGetVerifyCodeFail stops it so the user can retry at once.
        countDownView.setDeltaTime(60 * 1000L, this);
        countDownView.start();
        openCardPresenter.getVerifyCode(mPhoneET.getText().toString());
    }

    /**
     * 显示省市区选择dialog
     */
    private void showAreaSelectDialog() {
        // The dialog is built lazily, and both callbacks drop it, so each open after a confirm or
        // cancel creates a fresh one.
        if (mAreaSelectDialog == null) {
            mAreaSelectDialog = new AreaSelectDialog(this);
            mAreaSelectDialog.setOnBtnClickCallback(new AreaSelectDialog.OnBtnClickCallback() {
                @Override
                public void onSureClick(AreaSelectDialog.Provice provice, AreaSelectDialog.City city, AreaSelectDialog.Area area) {
                    mProvinceId = provice.getId();
                    provinceName = provice.getName();
                    mCityId = city.getId();
                    cityName = city.getName();
                    mAreaId = area.getId();
                    areaName = area.getName();
                    // The display joins the three names with spaces, for example province "A",
                    // city "B" and area "C" show as "A B C".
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
        if (!mAreaSelectDialog.isShowing()) {
            mAreaSelectDialog.show();
            // Preselects the last confirmed ids. These are all null before the first confirm.
            mAreaSelectDialog.setArea(mProvinceId, mCityId, mAreaId);
        }
    }

    protected void setListener() {
        // Switching to post shows the address inputs and hides the offline box and tip; any other
        // id restores the offline view.
        mGetCardTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_post_card) {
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
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_manager) {
                    mRolePhone.setHint(getString(R.string.fill_info_open_card_phone_hint1));
                } else {
                    mRolePhone.setHint(getString(R.string.fill_info_open_card_phone_hint2));
                }
            }

        });

        // The number row appears only once a package text is set, so a number cannot be picked
        // before a package.
        mSetMenuTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)){
                    mChooseNumContainerRL.setVisibility(View.GONE);
                } else {
                    mChooseNumContainerRL.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The code button is enabled only while the text passes PhoneUtils.isPhone; empty or
        // invalid input disables it.
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)){
                    countDownView.setEnabled(false);
                } else if(PhoneUtils.isPhone(s.toString())){
                    countDownView.setEnabled(true);
                } else {
                    countDownView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
            case REQUEST_CODE_CAMERA_FRONT:
            // Both camera codes run setIdentityBg whatever the resultCode. setIdentityBg's
            // file-exists check is what filters out a cancelled capture.
            case REQUEST_CODE_CAMERA_BACK:
                setIdentityBg();
                break;

            case REQUEST_CODE_VIDEO_REQUIRED:
                if (resultCode == RESULT_CODE_VIDEO_REQUIRED) {
                    toRecordVideo();
                }
                break;
            case REQUEST_CODE_VIDEO:
                setVideoBg();
                break;
            case REQUEST_CODE_SET_MENU:
                if (resultCode == RESULT_CODE_SET_MENU){
                    // With the matching result code, data is read without a null check, so the
                    // package screen must return an Intent carrying these extras.
                    String checkedPagckage = data.getStringExtra("checkedPagckage");
                    applyPackageId = data.getStringExtra("applyPackageId");
                    addPacketids = data.getStringExtra("addPacketids");
                    iqiyiCount = data.getStringExtra("iqiyiCount");
                    iqiyiThreshold = data.getStringExtra("iqiyiThreshold");
                    packageType = data.getStringExtra("packageType");
                    // Setting the text also fires the package watcher, which shows the number row.
                    mSetMenuTV.setText(checkedPagckage);
                }
                break;
            case REQUEST_CODE_CHOOSE_NUM:
                if (resultCode == RESULT_CODE_CHOOSE_NUM){
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    // cityCode and transationId are overwritten even when the check below fails,
                    // so a failed pick clears the stored transaction id.
                    cityCode = data.getStringExtra("cityCode");
                    transationId = data.getStringExtra("transationId");
                    if (!TextUtils.isEmpty(transationId)){
                        mPhoneNumberTV.setText(phoneNumber);
                    } else {
                        // 业务操作异常
                        ToastUtils.showToast(this, R.string.data_error);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void toTakePhoto() {
        // Capture needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing, both are
        // requested and onRequestPermissionsResult resumes the flow.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            // True only after the user has denied the camera once without choosing never to be
            // asked again, so the toast marks a repeat request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //点击过啦拒绝
                ToastUtils.showToast(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Same permission flow as for photos. After a grant, currentUploadView being the video view
     * routes the flow to recordVideo.
     */
    private void toRecordVideo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            recordVideo();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //点击过啦拒绝
                ToastUtils.showToast(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void recordVideo() {
        if (PhoneUtils.isExistSDCard()) {
            // A fresh file name for each recording; setVideoBg reads this same videoFile once the
            // recorder returns.
            videoFile = new File(AppSettings.VIDEO_FOLDER, PhotoCameraUtils.getNewVideoFileName(this));
            PhotoCameraUtils.recordVideo(this, videoFile, REQUEST_CODE_VIDEO);
        } else {
            ToastUtils.showToast(this, "设备没有SD卡！");
        }
    }

    private void takePhoto() {
        if (PhoneUtils.isExistSDCard()) {
            // cameraFile is reused by setIdentityBg, and isFront picks the request code, although
            // both codes lead to the same handler.
            cameraFile = new File(AppSettings.IMAGE_FOLDER, PhotoCameraUtils.getNewImgFileName(this));
            if (isFront){
                PhotoCameraUtils.selectPicFromCamera(this, cameraFile, REQUEST_CODE_CAMERA_FRONT);
            } else {
                PhotoCameraUtils.selectPicFromCamera(this, cameraFile, REQUEST_CODE_CAMERA_BACK);
            }
        } else {
            ToastUtils.showToast(this, "设备没有SD卡！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            // Only grantResults[0], the CAMERA entry in the requested array, is checked; on grant
            // the capture the tap asked for (photo or video) is started.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // currentUploadView was set by the tap that started the flow, so the capture
                // resumes for that same target.
                if (currentUploadView == mVideoUpIV) recordVideo(); else takePhoto();
            } else {
                ToastUtils.showToast(this, "请允许打开相机！！");
            }
        }
    }


    /**
     * 录制视频回调后,显示缩略图并上传视频
     */
    private void setVideoBg() {
        if (videoFile == null) {
            return;
        }
        // A missing file means nothing was recorded, for example after a cancel, and the flow
        // stops without uploading.
        File file = new File(videoFile.getAbsolutePath());
        if (!file.exists()) {
            ToastUtils.showToast(this, "未选择图片");
            return;
        }
        Uri videoUri;
        Uri imageUri;
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
        // Drops the extension and places the thumbnail in a thumb subfolder beside the video. For
        // example, /v/abc.mp4 becomes /v/thumb/abc.
        String thumbFilePath = videoFile.getParentFile().getAbsolutePath() + "/thumb/" + videoFile.getName().substring(0, videoFile.getName().lastIndexOf(".")); //缩略图路径
        File thumbFile = new File(thumbFilePath);
        //创建缩略图目录
        thumbFile.getParentFile().mkdirs();
        BitmapUtils.saveBitmapToFile(bitmap, thumbFilePath);
        // From API 24 the URIs come from the FileProvider authority; earlier versions use plain
        // file URIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(this, "com.evvorix.mika.fileprovider", videoFile);
            imageUri = FileProvider.getUriForFile(this, "com.evvorix.mika.fileprovider", thumbFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
            imageUri = Uri.fromFile(thumbFile);
        }

        if (videoUri == null || imageUri == null){
            ToastUtils.showToast(this, "Uri 有问题");
            return;
        }
        // The thumbnail is shown before uploading. The upload sends the raw video path along with
        // the user id from the front result.
        mVideoUpIV.setImageURI(imageUri);
        openCardPresenter.uploadVideo(videoFile.getAbsolutePath(), uploadFrontResultInfo.getUserId());
    }

    private void setIdentityBg() {
        if (cameraFile == null) {
            return;
        }
        File file = new File(cameraFile.getAbsolutePath());
        if (!file.exists()) {
            ToastUtils.showToast(this, "未选择图片");
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.evvorix.mika.fileprovider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        if (uri == null) {
            ToastUtils.showToast(this, "Uri 有问题");
            return;
        }

        // The front upload passes frontUserId, which is null on the first attempt and the last
        // validated id on a retake. The back upload goes only when a front user id exists.
        if (isFront) {
            mFrontUpIV.setImageURI(uri);
            openCardPresenter.uploadIdentityFront(cameraFile.getAbsolutePath(), frontUserId);
        } else {
            mBackUpIV.setImageURI(uri);
            if (uploadFrontResultInfo != null && !TextUtils.isEmpty(uploadFrontResultInfo.getUserId())){
                openCardPresenter.uploadIdentityBack(cameraFile.getAbsolutePath(), uploadFrontResultInfo.getUserId());
            }
        }
    }

    @Override
    public void setPresenter(OpenCardContract.Presenter presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMikaDialog(int strResId) {
        // One dialog is reused, with only its text updated. It is made non-cancelable so it cannot
        // be dismissed while a request runs.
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

    @Override
    public void onUpload() {
        // Progress is scaled to a maximum of 100 before the presenter's onUploading updates begin.
        showMikaDialog(R.string.is_uploading);
        currentUploadView.setMaxProgress(100);
        currentUploadView.setState(UploadImageView.STATE_ADD_IMG_UPLOADING);
    }

    @Override
    public void onUploadFail() {
        dismissLoadingDialog();
        // Returns the current upload view to its empty state so the user can tap it again.
        currentUploadView.setState(UploadImageView.STATE_EMPTY);
    }

    @Override
    public void onUploadSuccess() {
        // The file transfer has finished, but the dialog stays up with an identifying message
        // until one of the validate callbacks dismisses it.
        currentUploadView.setProgressFinished();
        mLoadingDialog.setTipText(getString(R.string.is_identity));
    }

    @Override
    public void onValidateFrontSuccess(UploadFrontResultInfo resultInfo) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        // Storing this unlocks the back upload. The parsed name feeds the submitForm name check,
        // and the user id is reused on a retake.
        uploadFrontResultInfo = resultInfo;
        String fileDataStr = resultInfo.getFileData();
        FrontIdentityInfo frontIdentityInfo = new Gson().fromJson(fileDataStr, FrontIdentityInfo.class);
        idName = frontIdentityInfo.getName();
        frontUserId = resultInfo.getUserId();
    }

    @Override
    public void onValidateBackSuccess(String result) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        // The returned string is stored as the back path and is checked by both the video gate and
        // submitForm.
        uploadBackPath = result;
    }

    @Override
    public void onValidateVideo(UploadVideoInfo result) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        upVideoResult = result;
    }

    @Override
    public void onUploading(int total, int writtenBytes) {
        // The upload state is set again on every progress tick, with total and writtenBytes handed
        // straight to the view.
        currentUploadView.setState(UploadImageView.STATE_ADD_IMG_UPLOADING);
        currentUploadView.setProgress(total, writtenBytes);
    }

    @Override
    public void onSubmitInfoFail() {
        ToastUtils.showToast(this, getResources().getString(R.string.submit_info_failed));
    }

    @Override
    public void onSubmitInfoSuccess(OpenCardEntity data) {
        ToastUtils.showToast(this, getResources().getString(R.string.submit_info_success));
        Intent intent = new Intent(this, OpenCardSuccessActivity.class);
        // The success screen gets the applied number from the server entity, and this form closes
        // so it cannot be submitted again.
        intent.putExtra("apply_number", data.getApplyPhoneNum());
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        ToastUtils.showToast(this, getResources().getString(R.string.verify_success));
    }

    @Override
    public void onGetVerifyCodeFail() {
        ToastUtils.showToast(this, getResources().getString(R.string.verify_failed));
        // Stopping triggers onStop, which restores the retry text and re-enables the button.
        countDownView.stop();
    }

    /**
     * 倒计时
     */
    @Override
    public void onTimeStart(View view, long lastTime) {
        // lastTime is in milliseconds and integer division gives whole seconds. For example, 60000
        // shows "60" and 59999 shows "59", followed by the retry suffix.
        String textStr = ((lastTime/1000) + getResources().getString(R.string.verify_retry));
        TextView textView = (TextView)view;
        textView.setText(textStr);
        view.setEnabled(false);
    }

    @Override
    public void onTimeChanged(View view, long lastTime) {
        String textStr = ((lastTime/1000) + getString(R.string.verify_retry));
        TextView textView = (TextView)view;
        textView.setText(textStr);
        // The button stays disabled on every tick, which overrides any enabling by the phone
        // watcher until the countdown ends.
        view.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View view) {
        // Natural end of the countdown: the retry text returns and the button is re-enabled.
        String textStr = getResources().getString(R.string.verify_to_retry);
        TextView textView = (TextView)view;
        textView.setText(textStr);
        view.setEnabled(true);
    }

    @Override
    public void onStop(View view, long lastTime) {
        // Same reset as onTimeEnd, reached when the countdown is stopped early after a failed code
        // request.
        String textStr = getResources().getString(R.string.verify_to_retry);
        TextView textView = (TextView)view;
        textView.setText(textStr);
        view.setEnabled(true);
    }
}
