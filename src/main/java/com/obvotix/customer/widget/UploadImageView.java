/*
 * Image slot for an upload with three states, switched by setState. Empty shows the prompt texts
 * and clears the image. Uploading hides the texts, shows the progress bar and its text, and dims
 * the image. Finished restores full opacity but keeps the progress views visible. The caller
 * supplies the image through setImageURI and drives progress with setProgress and
 * setProgressFinished; the prompt texts come from the styleable attributes.
 */
package com.obvotix.customer.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

/**
 * 上传图片控件
 */
@SuppressLint("AppCompatCustomView")
public class UploadImageView extends RelativeLayout {
    /**
     * State codes accepted by setState.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_ADD_IMG_UPLOADING = 1;
    public static final int STATE_ADD_IMG_FINISHED = 2;

    private SimpleDraweeView draweeViewSDV;
    private LinearLayout textContainerLL;
    private TextView mainTextTV;
    private TextView descTextTV;
    private ProgressBar progressBarPB;
    private TextView progressTextTV;

    public UploadImageView(Context context) {
        super(context);
        initView(null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(21)
    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.upload_image_view, this);
        draweeViewSDV = (SimpleDraweeView) view.findViewById(R.id.dv_front_img);
        textContainerLL = (LinearLayout) view.findViewById(R.id.ll_container_front);
        mainTextTV = (TextView) view.findViewById(R.id.tv_main_text);
        descTextTV = (TextView) view.findViewById(R.id.tv_desc_text);
        progressBarPB = (ProgressBar) view.findViewById(R.id.pb_progress);
        progressTextTV = (TextView) view.findViewById(R.id.tv_progress_text);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.uploadimageview);

            // Indexes are positions in R.styleable.uploadimageview: 1 fills the main text and 0
            // the description; a missing attribute gives null, which leaves the text empty.
            mainTextTV.setText(a.getString(1));
            descTextTV.setText(a.getString(0));
            a.recycle();
        }
        // Every instance starts empty, with no image.
        setState(STATE_EMPTY);
    }

    /**
     * A value other than the three state constants changes nothing.
     */
    public void setState(int state) {
        // 主要有上传前、上传中、上传后几种状态。

        if (state == STATE_EMPTY) {
            textContainerLL.setVisibility(View.VISIBLE);
            progressBarPB.setVisibility(View.GONE);
            progressTextTV.setVisibility(View.GONE);
            draweeViewSDV.setAlpha(1f);
            // The cast picks the Uri overload, and a null Uri clears the image.
            draweeViewSDV.setImageURI((Uri) null);
        } else if (state == STATE_ADD_IMG_UPLOADING) {
            textContainerLL.setVisibility(View.GONE);
            progressBarPB.setVisibility(View.VISIBLE);
            progressTextTV.setVisibility(View.VISIBLE);
            // 上传中
            draweeViewSDV.setAlpha(0.5f);
        } else if (state == STATE_ADD_IMG_FINISHED) {
            // The progress views stay visible so the finished text from setProgressFinished
            // remains shown.
            textContainerLL.setVisibility(View.GONE);
            progressBarPB.setVisibility(View.VISIBLE);
            progressTextTV.setVisibility(View.VISIBLE);
            draweeViewSDV.setAlpha(1f);
        }
    }

    public void setImageURI(Uri uri) {
        draweeViewSDV.setImageURI(uri);
    }

    public void setProgress(long total, long written) {
        // Integer percentage: 512 written of 2048 gives 51200 / 2048 = 25, shown as "25%"; a total
        // of 0 makes this long division throw.
        String progress = (100 * written) / total + "%";
        progressTextTV.setText(progress);
        // Sets the bar to a percentage, which fills it fully only while its max is 100.
        progressBarPB.setProgress((int) (100 * written / total));
    }

    /**
     * Changes only the bar's maximum; setProgress and setProgressFinished still pass values on a
     * 0–100 scale.
     */
    public void setMaxProgress(int max) {
        progressBarPB.setMax(max);
    }

    public void setProgressFinished() {
        progressTextTV.setText(R.string.upload_finished);
        // Sets the bar to 100 whatever the max is, so a max above 100 leaves it partly filled.
        progressBarPB.setProgress(100);
    }


}
