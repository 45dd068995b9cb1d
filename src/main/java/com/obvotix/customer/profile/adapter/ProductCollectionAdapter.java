/*
 * Shows collected products as list rows, one row per ProductCollectionInfo, and lets the user
 * delete a row. getView fills a reused row through ViewHolder, and the row's delete button calls
 * deleteProductCollection. That method sends the item's id to the server and, on success, removes
 * the item from the shared list mList and redraws. The context must be a TGActionBarActivity,
 * because the loading dialog and the request queue are reached by casting it.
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
import com.obvotix.customer.profile.data.ProductCollectionInfo;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductCollectionAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Shared by getView and the delete callback; it is never null, because the constructor and
     * setmList both put an empty list in place of null.
     */
    private List<ProductCollectionInfo> mList;


    public ProductCollectionAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * A null list empties the rows, so an empty answer clears the old ones. Otherwise the given
     * list is kept as is, not copied. This does not call notifyDataSetChanged.
     */
    public void setmList(List<ProductCollectionInfo> list) {
        mList = list != null ? list : new ArrayList<ProductCollectionInfo>();
    }

    public List<ProductCollectionInfo> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse; the holder is kept in the view's
        // tag, so a reused view skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_collection_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductCollectionInfo shopEntity = mList.get(position);

        // A null entry leaves the row's views as the reused view last had them.
        if (shopEntity != null) {

            holder.tvTitle.setText(shopEntity.getProductName());
            if(shopEntity.getProductPrice()!=null){
                // Rounds half up to two places and appends 元, so 12.345 becomes "12.35元"; a
                // missing price shows "0元".
                String amount =new StringBuilder().append(shopEntity.getProductPrice().setScale(2, RoundingMode.HALF_UP).toString()).append("元").toString();
                holder.tvContent.setText(amount);
            }else {
                holder.tvContent.setText("0元");
            }

            // Any aliveStatus other than 1 shows the offline text; the else branch clears it so a
            // reused row keeps no old label.
            if(shopEntity.getAliveStatus()!=1){
                holder.tvSate.setText(mContext.getString(R.string.offline));
            }else {
                holder.tvSate.setText("");
            }

            // The stored path is appended to the base from CommonUtils.getProductImagePath(); with
            // no path, the image is cleared for the same reuse reason.
            if (!TextUtils.isEmpty(shopEntity.getProductImgPath())) {
                String url = CommonUtils.getProductImagePath() + shopEntity.getProductImgPath();
                holder.ivGoodsPath.setImageURI(Uri.parse(url));
            } else {
                holder.ivGoodsPath.setImageURI((Uri) null);
            }

            // The holder is copied to a final local so the listener can hide the row; hiding
            // happens at once, without waiting for the server reply.
            final ViewHolder h = holder;
            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteProductCollection(shopEntity);
                    h.mDeleteContainer.setVisibility(View.GONE);
                }
            });
        }
        return convertView;
    }

    /**
     * Sends {"id": ...} as a JSON body to deleteProductFavorite while the loading dialog is shown;
     * both callbacks dismiss the dialog.
     */
    private void deleteProductCollection(final ProductCollectionInfo collectionInfo) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("id", collectionInfo.getId());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(CollectionService.class).deleteProductFavorite(requestBody);
        enqueue(call, new SimpleCallback<Result>(mContext) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                // List.remove(Object) drops the first entry equal to collectionInfo, and
                // notifyDataSetChanged redraws the list with one row fewer.
                mList.remove(collectionInfo);
                notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int errorCode, String message, Response<Result> response) {
                // The superclass call comes first, so SimpleCallback's own error handling runs
                // before the dialog closes.
                super.onRequestError(errorCode, message, response);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Each of these three helpers throws ClassCastException if mContext is not a
     * TGActionBarActivity.
     */
    public void showLoadingDialog() {
        ((TGActionBarActivity) mContext).showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        ((TGActionBarActivity) mContext).dismissLoadingDialog();
    }

    public void enqueue(Call call, Callback callback) {
        ((TGActionBarActivity) mContext).enqueue(call, callback);
    }

    /**
     * Holds a row's views so getView looks them up once per inflated row; ButterKnife.bind fills
     * the annotated fields by id.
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

        @BindView(R.id.iv_goods_path)
        SimpleDraweeView ivGoodsPath;

        @BindView(R.id.tv_state)
        TextView tvSate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
