/*
 * Lets the user pick one image, either from a four-column grid of local pictures or by taking a
 * photo, and returns its compressed path to the caller. setupView builds the grid, shows any
 * images the shared LocalImageLoaderManager already holds, then asks for camera and storage
 * permission. A grant leads through initPhotoes to startGetImageThread, whose completion refreshes
 * the grid. Tapping the leading camera tile opens the camera via onStartCamera. onActivityResult
 * or the photo callback then puts the path under the picPath extra, sets
 * RESULT_CODE_CHOOSE_PIC_SUCCESS and finishes.
 */
package com.obvotix.customer.profile;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.home.data.MultiPhotoPageCameraItemInfo;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.misc.AppSettings;
import com.obvotix.customer.utils.CameraViewHolder;
import com.obvotix.customer.utils.LocalImageLoaderManager;
import com.obvotix.customer.utils.LocalPictureInfo;
import com.obvotix.customer.utils.MultiPhotoViewHolder;
import com.obvotix.customer.utils.PhotoCameraUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ChoosePictureActivity extends BaseActivity {

    public static final String CHOOSE_PIC_PATH = "choose_pic_path";
    @BindView(R.id.picture_gridview)
    TGRecyclerView mPhotoGridView;
    /**
     * Request code for the storage prompt raised by initPhotoes, matched again in
     * onRequestPermissionsResult.
     */
    public static final int CODE_FOR_READ_PERMISSION = 90;
    /**
     * Request code handed to the camera launch; onActivityResult uses it to tell a camera return
     * from other results.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Set by onStartCamera just before the camera opens and read back in onActivityResult to find
     * the captured file.
     */
    private File cameraFile;

    private TGRecyclerViewAdapter<Object> mPhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        initNavigationBar();
        setContentView(R.layout.choose_picture_activity);
        ButterKnife.bind(this, this);
        setupView();
    }

    private void initNavigationBar() {
        setBarTitleText(getString(R.string.choose_picture));
        showLeftBarButton(true);
        getLeftBarButton().setText(getText(R.string.cancel_create_store));
        getLeftBarButton().setTextColor(getResources().getColor(R.color.color_val_333333));
    }

    private void setupView() {
        initPhotoView();
        // refreshUI runs before any permission result, so images already loaded into the shared
        // manager appear at once; a fresh scan only starts after a grant.
        refreshUI();
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        initPhotoes();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(ChoosePictureActivity.this, "没有权限无法获取相册", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    private void initPhotoView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mPhotoGridView.setLayoutManager(gridLayoutManager);
        // The adapter starts without data and is given both holder classes, one for pictures and
        // one for the camera tile. The extras pass the selection callback, false for
        // IS_VISIBLE_SELECT_VIEW and a column count of 4 that matches the grid.
        mPhotoAdapter = new TGRecyclerViewAdapter<>(this, null, MultiPhotoViewHolder.class, CameraViewHolder.class);
        mPhotoAdapter.putExtra(MultiPhotoViewHolder.SELECT_PHOTO_CALLBACK, selectPhotoCallBack);
        mPhotoAdapter.putExtra(MultiPhotoViewHolder.IS_VISIBLE_SELECT_VIEW, false);
        mPhotoAdapter.putExtra(MultiPhotoViewHolder.MULTI_PHOTO_COLUMN_COUNT, 4);
        mPhotoGridView.setAdapter(mPhotoAdapter);
        mPhotoGridView.setOnItemClickListener(new TGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Only the camera tile item opens the camera from this listener; other positions
                // are ignored here.
                if (mPhotoAdapter.getItem(position) instanceof MultiPhotoPageCameraItemInfo) {
                    onStartCamera();
                }
            }
        });
    }

    MultiPhotoViewHolder.SelectPhotoCallBack selectPhotoCallBack = new MultiPhotoViewHolder.SelectPhotoCallBack() {
        @Override
        public void onSelectPhotoCallBack(LocalPictureInfo localPictureInfo) {
            // The result reuses the launching intent, adds the compressed copy's path under
            // picPath and finishes, so one selection ends the screen; 1024 is passed to the
            // compressor as given.
            Intent intent = getIntent();
            String mapImgPath = LocalImageLoaderManager.getCompressLocalImage(ChoosePictureActivity.this, localPictureInfo.getImageInfo().getPicUrl(), 1024);
            intent.putExtra("picPath", mapImgPath);
            setResult(ActivityResultCode.RESULT_CODE_CHOOSE_PIC_SUCCESS, intent);
            finish();
        }

        @Override
        public boolean isSelectMax() {
            return false;
        }
    };

    @TargetApi(Build.VERSION_CODES.M)
    public void initPhotoes() {
        // Read storage is checked again even after AndPermission reported a grant. If it is
        // missing, it is requested under CODE_FOR_READ_PERMISSION and handled in
        // onRequestPermissionsResult.
        int hasReadStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
            //非授权状态，进行授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_FOR_READ_PERMISSION);
        } else {
            //已经授权
            startGetImageThread();
        }
    }

    private void refreshUI() {
        // Only a non-empty list rebuilds the grid. With no images the adapter keeps what it has,
        // so the camera tile first appears once at least one image is known.
        LinkedList<LocalPictureInfo> images = LocalImageLoaderManager.getInstance().getAllImages();
        if (images.size() > 0) {
            parseLoadData(images);
        }
    }

    private void onStartCamera() {
        // Each camera launch gets a new file name in AppSettings.IMAGE_FOLDER, replacing
        // cameraFile from any earlier attempt.
        cameraFile = new File(AppSettings.IMAGE_FOLDER, PhotoCameraUtils.getNewImgFileName(ChoosePictureActivity.this));
        PhotoCameraUtils.selectPicFromCamera(ChoosePictureActivity.this, cameraFile, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // Success is judged by the file existing, not by resultCode; if no file was written,
            // nothing is returned and the screen stays open.
            if (cameraFile != null && cameraFile.exists()) {
                String picPath = cameraFile.getAbsolutePath();
                Intent intent = getIntent();
                String mapImgPath = LocalImageLoaderManager.getCompressLocalImage(ChoosePictureActivity.this, picPath, 1024);
                intent.putExtra("picPath", mapImgPath);
                setResult(ActivityResultCode.RESULT_CODE_CHOOSE_PIC_SUCCESS, intent);
                finish();
            }
        } else if (resultCode == ActivityResultCode.RESULT_CODE_RESTART_CAMERA) {
            onStartCamera();
        }
    }

    private void parseLoadData(LinkedList<LocalPictureInfo> list) {
        // The grid is rebuilt from scratch with the camera tile first. Example: three images give
        // four items, with the camera at position 0 and the pictures at 1 to 3.
        mPhotoAdapter.removeAll();
        mPhotoAdapter.appendData(new MultiPhotoPageCameraItemInfo());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mPhotoAdapter.appendData(list.get(i));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_READ_PERMISSION) {
            // Only the first entry is checked; a denial or an empty result closes the screen
            // without returning a picture.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGetImageThread();
            } else {
                finish();
            }
        }
    }

    private void startGetImageThread() {
        // Both callbacks switch to the UI thread before touching the dialog or adapter, so they
        // work from whichever thread the manager uses. Completion hides the dialog and reloads the
        // grid through refreshUI.
        LocalImageLoaderManager.getInstance().init(ChoosePictureActivity.this, new LocalImageLoaderManager.InitLocalImageCallBack() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                    }
                });
            }

            @Override
            public void onComplate() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        refreshUI();
                    }
                });
            }
        });
    }
}
