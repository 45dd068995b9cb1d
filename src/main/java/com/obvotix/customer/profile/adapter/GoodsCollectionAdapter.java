/*
 * List adapter for the user's favourite goods. Each row shows the name, the price truncated to
 * whole points, an offline marker, a picture and a delete button. Pressing delete hides the row's
 * delete container at once and sends a delete request; on success the item is removed from the
 * list and the rows are redrawn. Dialogs and request queuing go through the hosting context, which
 * is cast to TGActionBarActivity.
 */
package com.obvotix.customer.profile.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.profile.CollectionService;
import com.obvotix.customer.profile.data.GoodsCollectionInfo;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsCollectionAdapter extends BaseAdapter {

    /**
     * Must be a TGActionBarActivity, because the dialog and enqueue helpers cast it.
     */
    private Context mContext;

    private List<GoodsCollectionInfo> mList;

    public GoodsCollectionAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * Null input empties the list, so an empty answer clears the old items. A list is used
     * directly, not copied. This method does not call notifyDataSetChanged, so the caller must.
     */
    public void setmList(List<GoodsCollectionInfo> list) {
        this.mList = list != null ? list : new ArrayList<GoodsCollectionInfo>();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<GoodsCollectionInfo> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent drops the layout params of the item layout's root.
            view = LayoutInflater.from(mContext).inflate(R.layout.goods_collection_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final GoodsCollectionInfo shopEntity = mList.get(i);
        if (shopEntity != null) {
            viewHolder.tvTitle.setText(shopEntity.getItemName());
            // setScale(0, ROUND_DOWN) cuts off the fraction, so a price of 12.9 is shown as 12
            // followed by the points suffix.
            viewHolder.tvContent.setText(shopEntity.getItemPrice()
                    .setScale(0,BigDecimal.ROUND_DOWN).toString()+"积分");
            // Status 1 shows no marker; every other status shows the offline text.
            if (shopEntity.getItemStatus() != 1) {
                viewHolder.tvSate.setText(mContext.getString(R.string.offline));
            } else {
                viewHolder.tvSate.setText("");
            }
            // The stored picture path is appended to the base image path. An empty path clears the
            // image, so a recycled row does not keep the previous picture.
            if (!TextUtils.isEmpty(shopEntity.getListPic())) {
                viewHolder.ivGoodsPath.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + shopEntity.getListPic()));
            } else {
                viewHolder.ivGoodsPath.setImageURI((Uri) null);
            }
            // Replaced on every bind, and it captures this row's entity rather than its position.
            viewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGoodsCollection(shopEntity);
                    // The container is hidden immediately, without waiting for the server's
                    // answer.
                    viewHolder.mDeleteContainer.setVisibility(View.GONE);
                }
            });
        }
        return view;
    }

    private void deleteGoodsCollection(final GoodsCollectionInfo collectionInfo) {
        showLoadingDialog();
        // The body is just {}; the item id is passed to deleteGoodsFavorite as a separate
        // argument.
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(CollectionService.class)
                .deleteGoodsFavorite(collectionInfo.getId(), requestBody);
        enqueue(call, new SimpleCallback<Result>(mContext) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                // Removes the item by object rather than by index, so rows that shift while the
                // request is pending do not cause the wrong item to be removed.
                mList.remove(collectionInfo);
                notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<Result> response) {
                // Keeps the default error handling and then closes the dialog that was opened
                // before the request.
                super.onRequestError(errorCode, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The fields are filled by ButterKnife when the holder is constructed from a row view.
     */
    static class ViewHolder {

        @BindView(R.id.rl_delete_container)
        RelativeLayout mDeleteContainer;
        @BindView(R.id.btn_delete)
        Button mDeleteBtn;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_state)
        TextView tvSate;
        @BindView(R.id.iv_goods_path)
        SimpleDraweeView ivGoodsPath;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Throws ClassCastException if the adapter was built with a context that is not a
     * TGActionBarActivity.
     */
    public void showLoadingDialog() {
        ((TGActionBarActivity)mContext).showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        ((TGActionBarActivity)mContext).dismissLoadingDialog();
    }

    /**
     * Passes the call to the activity so it is queued and handled there.
     */
    public void enqueue(Call call, Callback callback) {
        ((TGActionBarActivity)mContext).enqueue(call,callback);
    }

}
