/*
 * Card activation screen driven by CardActivatePresent. onCreate subscribes the presenter and asks
 * for numbers under the signed-in user's mobile, and the presenter answers through the View
 * callbacks below. The ID front is photographed after a camera permission check and uploaded; the
 * fileData JSON in the upload result supplies the ID number. activate needs a chosen number, a
 * finished upload and an ICCID before the presenter validates and activates; onDestroy
 * unsubscribes.
 */
package com.obvotix.customer.cardactive;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.cardactive.presenter.CardActivateContract;
import com.obvotix.customer.cardactive.presenter.CardActivatePresent;
import com.obvotix.customer.misc.AppSettings;
import com.obvotix.customer.opencard.data.FrontIdentityInfo;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.utils.PhotoCameraUtils;
import com.obvotix.customer.widget.UploadImageView;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Activates a card: lists the numbers of my applications waiting for activation, takes the ID
 * card's front with the camera and uploads it, takes the ICCID printed on the SIM card, then has
 * the ID checked against the chosen number and activates it.
 */
public class CardActiveActivity extends BaseActivity implements CardActivateContract.View, View.OnClickListener {
    /**
     * The two request codes differ, so onActivityResult and onRequestPermissionsResult each
     * recognize only their own answer.
     */
    public static final int REQUEST_CODE_CAMERA = 160;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 11;

    private RadioGroup mNumsRG;
    private TextView mNoNumTV;
    private UploadImageView mFrontUpIV;
    private EditText mIccidET;
    private LoadingDialog mLoadingDialog;
    private CardActivatePresent present;
    /**
     * Set just before the camera opens and read back in onActivityResult to find the photo.
     */
    private File cameraFile;
    /**
     * Stays null until the presenter answers, which makes activate refuse with the choose-number
     * message.
     */
    private List<String> mNums;
    /**
     * Cleared when a new photo arrives and set only when its upload finishes, so activate refuses
     * while an upload is pending or after one failed.
     */
    private UploadFrontResultInfo frontResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_active);
        getNavigationBar().setMiddleText(getString(R.string.card_active_title));
        mNumsRG = (RadioGroup) findViewById(R.id.rg_active_nums);
        mNoNumTV = (TextView) findViewById(R.id.tv_no_active_num);
        mFrontUpIV = (UploadImageView) findViewById(R.id.uiv_active_front);
        mIccidET = (EditText) findViewById(R.id.et_iccid);
        mFrontUpIV.setOnClickListener(this);
        findViewById(R.id.btn_active).setOnClickListener(this);
        present = new CardActivatePresent(this);
        present.subscribe();
        UserInfo userInfo = MikaApplication.getUserInfo(this);
        // Without a mobile no numbers are requested; the list stays empty and activate will
        // refuse.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            ToastUtils.showToast(this, R.string.no_mobile);
            return;
        }
        present.getActiveNum(userInfo.getMobile());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.uiv_active_front) {
            toTakePhoto();
        } else if (view.getId() == R.id.btn_active) {
            activate();
        }
    }

    private void activate() {
        int checked = mNumsRG.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when no button is checked.
        if (mNums == null || checked == -1) {
            ToastUtils.showToast(this, R.string.card_active_choose_num);
            return;
        }
        if (frontResult == null || TextUtils.isEmpty(frontResult.getFileData())) {
            ToastUtils.showToast(this, R.string.please_upload_front);
            return;
        }
        String iccid = mIccidET.getText().toString().trim();
        if (TextUtils.isEmpty(iccid)) {
            ToastUtils.showToast(this, R.string.card_active_input_iccid);
            return;
        }
        // The phone is read back from the checked button's text, which is the string that came in
        // the list.
        String phone = ((RadioButton) mNumsRG.findViewById(checked)).getText().toString();
        // fileData holds the ID front as JSON; only its num is sent, together with the phone and
        // the ICCID.
        FrontIdentityInfo identity = new Gson().fromJson(frontResult.getFileData(), FrontIdentityInfo.class);
        present.validateCidNum(identity.getNum(), phone, iccid);
    }

    private void toTakePhoto() {
        // With permission already granted the camera opens at once; otherwise it opens from
        // onRequestPermissionsResult after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void takePhoto() {
        // Each capture gets a new file name in the app's image folder, so an earlier photo file is
        // not overwritten.
        cameraFile = new File(AppSettings.IMAGE_FOLDER, PhotoCameraUtils.getNewImgFileName(this));
        PhotoCameraUtils.selectPicFromCamera(this, cameraFile, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            // An empty grantResults, as after an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtils.showToast(this, R.string.card_active_camera_denied);
            }
        }
    }

    /**
     * A capture that left no file (cancelled) changes nothing; otherwise the photo is shown and
     * uploaded, replacing an earlier one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the file's existence decide; resultCode is not consulted.
        if (requestCode != REQUEST_CODE_CAMERA || cameraFile == null || !cameraFile.exists()) {
            return;
        }
        // The old result is cleared first, so a stale ID number cannot be sent with the new photo
        // while it uploads.
        frontResult = null;
        mFrontUpIV.setImageURI(Uri.fromFile(cameraFile));
        present.uploadIdentityFront(cameraFile.getAbsolutePath());
    }

    @Override
    public void onNumsReceived(List<String> activeNum) {
        mNums = activeNum;
        // Old buttons are removed first, so a second answer replaces the list instead of adding to
        // it.
        mNumsRG.removeAllViews();
        boolean none = activeNum == null || activeNum.isEmpty();
        mNoNumTV.setVisibility(none ? View.VISIBLE : View.GONE);
        if (none) {
            ToastUtils.showToast(this, R.string.none_num_active);
            return;
        }
        for (String num : activeNum) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id for the RadioGroup to track the checked one and for
            // activate to find it.
            button.setId(View.generateViewId());
            button.setText(num);
            mNumsRG.addView(button);
        }
        // A single number is checked for the user; with several, the user must pick one.
        if (activeNum.size() == 1) {
            mNumsRG.check(mNumsRG.getChildAt(0).getId());
        }
    }

    @Override
    public void onGetListFail() {
        ToastUtils.showToast(this, R.string.none_num_active);
    }

    @Override
    public void onUpload() {
        showMikaDialog(R.string.is_uploading);
        mFrontUpIV.setMaxProgress(100);
        mFrontUpIV.setState(UploadImageView.STATE_ADD_IMG_UPLOADING);
    }

    @Override
    public void onUploading(int total, int progress) {
        // A total of 0 or less, meaning the size is unknown, leaves the progress as it is.
        if (total > 0) {
            mFrontUpIV.setProgress(total, progress);
        }
    }

    @Override
    public void onUploadSuccess() {
        mFrontUpIV.setProgressFinished();
    }

    @Override
    public void onUploadFinish(UploadFrontResultInfo resultInfo) {
        // From here activate can read the ID number.
        frontResult = resultInfo;
        mFrontUpIV.setState(UploadImageView.STATE_ADD_IMG_FINISHED);
        ToastUtils.showToast(this, R.string.upload_success);
    }

    @Override
    public void onUploadFail() {
        // Failure resets the image to empty and leaves frontResult null, so a new photo is needed.
        dismissMikaDialog();
        mFrontUpIV.setState(UploadImageView.STATE_EMPTY);
    }

    @Override
    public void onActiveFinish() {
        finish();
    }

    @Override
    public void onActiveFailed() {
        ToastUtils.showToast(this, R.string.active_failed);
    }

    @Override
    public void showMikaDialog(int strResId) {
        // A dialog that is already showing just gets the new text, so repeated calls never stack
        // dialogs.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setTipText(getString(strResId));
            return;
        }
        mLoadingDialog = new LoadingDialog(this, getString(strResId));
        // It cannot be cancelled by the user; it stays until dismissMikaDialog runs.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    @Override
    public void dismissMikaDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void tipMsg(int resourceId) {
        ToastUtils.showToast(this, resourceId);
    }

    @Override
    public void showFaileData() {
        ToastUtils.showToast(this, R.string.request_fail);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Left empty: the presenter is created in onCreate and held in present.
     */
    @Override
    public void setPresenter(CardActivateContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with subscribe in onCreate, ending the presenter's subscription with this screen.
        present.unsubscribe();
    }
}
