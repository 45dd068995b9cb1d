/*
 * Shows a row for picking an image file, with a label, an image preview and a status text bound
 * from a layout. updateView either previews a local file and starts uploading it, or resets the
 * row to its empty look. The upload callback then stores the server path in itemData. On failure
 * it clears the value and calls updateView again, which resets the row. The hosting Context must
 * be a BaseActivity, because the upload casts to it for the loading dialog and the request queue.
 */
package com.obvotix.customer.widget.templet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.home.data.ImageUploadResult;
import com.obvotix.customer.profile.FileService;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.widget.templet.data.BaseItemData;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddImageItemView extends BaseItemView {


    @BindView(R.id.tv_desc_txt)
    TextView mDescTxt;
    @BindView(R.id.sdv_add_img)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_state)
    TextView mHnitView;

    protected RelativeLayout mContainer;

    public AddImageItemView(Context context, BaseItemData itemData) {
        super(context, itemData);
    }

    /**
     * Replaces the base label with an inflated layout, so mRowShowText is never created here and
     * leftViewId is never set. This method runs before initRightView, which reads the views bound
     * here.
     */
    @Override
    protected void initLeftView() {
        // Passing this view as root adds the layout to it and returns this view, so the bind call
        // fills this view's fields.
        View mRoot = View.inflate(getContext(), R.layout.template_add_image_layout, this);
        ButterKnife.bind(mRoot);
        setOnClickListener(this);
    }

    @Override
    public void initRightView() {
        mDescTxt.setText(itemData.getRowDesc());
        if (itemData.isNotNull()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.not_null_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mDescTxt.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void updateView(BaseItemData itemData) {
        if(!TextUtils.isEmpty(itemData.getRowValue())){
            //存在文件路径
            String filePath = "file://"+itemData.getRowValue();
            File file = new File(itemData.getRowValue());
            // A missing file shows a toast and returns before the preview, the upload and the
            // assignment of itemData at the end.
            if(!file.exists()){
                ToastUtils.showToast(getContext(), "文件不存在");
                return;
            }
            simpleDraweeView.setImageURI(Uri.parse(filePath));
            mHnitView.setText(R.string.re_upload_image);
            mHnitView.setTextColor(getContext().getResources().getColor(R.color.white));
            mHnitView.setTextSize(DisplayUtils.px2sp(getContext(), 40));
            mHnitView.setBackgroundResource(R.color.color_val_888888);

            uploadFile(file);

        }else{
            mHnitView.setText(R.string.identity_add_txt);
            mHnitView.setTextSize(DisplayUtils.px2sp(getContext(),48));
            mHnitView.setBackgroundResource(R.color.color_val_transparent);
            mHnitView.setTextColor(getContext().getResources().getColor(R.color.edit_text_activated_color));
            simpleDraweeView.setImageURI((Uri) null);
        }

        // Stored last, so the early return above leaves the earlier itemData in place.
        this.itemData = itemData;
    }

    public void onUploadSuccess(){
        mHnitView.setBackgroundResource(R.color.color_val_888888);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    /**
     * Sends the file as one multipart part under the form name "file", with the file name
     * URL-encoded as UTF-8, e.g. "my pic.png" becomes "my+pic.png". The media type is always
     * image/png.
     */
    public void uploadFile(File file){
        HashMap<String, RequestBody> params = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder().addFormDataPart("file",
                    URLEncoder.encode(file.getName(),"utf-8"), requestFile).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("file", multipartBody);

        ((BaseActivity)getContext()).showLoadingDialog();
        Call<ImageUploadResult> uploadCall = XTRetrofit.getTargetService(FileService.class).uploadFile(params);
        ((BaseActivity)getContext()).enqueue(uploadCall, new SimpleCallback<ImageUploadResult>(getContext()) {
            @Override
            public void onRequestSuccess(Response<ImageUploadResult> response, ImageUploadResult data) {
                ToastUtils.showToast(getContext(), "上传文件成功");
                if(data!=null) {
                    // Backslashes in the returned path become forward slashes, e.g. "img\a.png"
                    // becomes "img/a.png". The view is not redrawn here.
                    itemData.setRowValue(data.getFilePath().replace("\\","/"));
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg, Response<ImageUploadResult> response) {
                super.onRequestError(errorCode, msg, response);
                ToastUtils.showToast(getContext(), "上传文件失败");
                // Clearing the value before updateView sends it down the empty branch, so the
                // preview and status text return to the add state and no new upload starts.
                itemData.setRowValue(null);
                updateView(itemData);
            }
        });
    }
}
