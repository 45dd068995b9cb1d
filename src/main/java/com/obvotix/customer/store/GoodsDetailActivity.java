/*
 * Shows one points-store item, lets the user favorite or unfavorite it, and starts an order for
 * it. onCreate binds the views, reads goods_id from the launching intent and requests the item.
 * The reply is kept in goodsEntityWapper, which updateView renders; placeOrder and onGoodsCollect
 * both need it before they send anything. Each request opens the loading dialog before it is sent.
 * The favorite state lives in the entity's favoriteId: an empty value means not favorited, and
 * both the checkbox and the choice between add and delete follow it.
 */
package com.obvotix.customer.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.profile.data.GoodsFavoriteResult;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.data.GoodsEntity;
import com.obvotix.customer.store.data.GoodsEntityWapper;
import com.obvotix.customer.utils.BannerFrescoImageLoader;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.tv_desc)
    TextView mDescTV;
    @BindView(R.id.tv_jf)
    TextView mIntegralTV;
    @BindView(R.id.tv_goods_ms)
    TextView mGoodsTV;

    @BindView(R.id.cb_collection)
    CheckBox mCollectionCheckCB;

    private GoodsEntityWapper goodsEntityWapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_activity);
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.goods_detail));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setImageDrawable(getResources().getDrawable(R.drawable.share_icon));
        getNavigationBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        String goodsId = getIntent().getStringExtra("goods_id");
        requestGoodsDetail(goodsId);

        // A tap toggles the checkbox at once. updateView later sets it again from favoriteId, so
        // after a failed request it returns to the stored state.
        mCollectionCheckCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoodsCollect();
            }
        });
    }

    /**
     * 获取积分商品详情
     *
     * @param goodsId
     */
    private void requestGoodsDetail(String goodsId) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        // The body is a JSON object built from an empty map; the goods id is passed as a separate
        // argument.
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<GoodsEntityWapper> call = XTRetrofit.getTargetService(StoreService.class).getGoodsDetail(goodsId, requestBody);
        this.enqueue(call, new SimpleCallback<GoodsEntityWapper>(this) {
            @Override
            public void onRequestSuccess(Response<GoodsEntityWapper> response, GoodsEntityWapper result) {
                // A null result keeps any earlier goodsEntityWapper and the current view; the
                // dialog is closed in either case.
                if (result != null) {
                    goodsEntityWapper = result;
                    updateView();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int status, String errorCode, Response<GoodsEntityWapper> response) {
                super.onRequestError(status, errorCode, response);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.btn_buy})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_buy:
                placeOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 下单
     */
    private void placeOrder() {
        // Without a loaded entity there is no pridId to order with, so the user sees a toast and
        // no request is sent.
        if(goodsEntityWapper == null || goodsEntityWapper.getGoodsEntity() == null) {
            ToastUtils.showToast(this, R.string.store_is_null);
            return;
        }
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        // The order is created from the entity's pridId; a non-null result opens the order page.
        Call<Result> call = XTRetrofit.getTargetService(StoreService.class).addGoods(goodsEntityWapper.getGoodsEntity().getPridId(), requestBody);
        this.enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                if (result != null) {
                    openOrderPage();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onRequestError(int status, String errorCode, Response<Result> response) {
                super.onRequestError(status, errorCode, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Starts the order screen with no extras, so this intent tells it nothing about the item.
     */
    private void openOrderPage() {
        Intent intent = new Intent(this, StoreOrderActivity.class);
        startActivity(intent);
    }

    private void updateView() {
        // Returns early until the detail has loaded, leaving the views as they were inflated.
        if(goodsEntityWapper == null || goodsEntityWapper.getGoodsEntity() == null) {
            return;
        }
        final GoodsEntity shopEntity = goodsEntityWapper.getGoodsEntity();
        mTitleTV.setText(shopEntity.getItemName());
        mDescTV.setText(shopEntity.getItemTitle());
        // String concatenation turns the price into its text form, so setText never receives a
        // bare number, which TextView would read as a resource id.
        mIntegralTV.setText(shopEntity.getItemPrice() + "");
        if(!TextUtils.isEmpty(shopEntity.getItemRemarks())) {
            // Remarks are rendered as HTML; empty remarks leave the earlier text in place.
            mGoodsTV.setText(Html.fromHtml(shopEntity.getItemRemarks()));
        }

        //加载图片
        if (!TextUtils.isEmpty(shopEntity.getImagePath())) {
            // The banner gets a list with exactly one URL: the base image path followed by the
            // entity's image path.
            List<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                if (TextUtils.isEmpty(shopEntity.getImagePath())) {
                    imgUrls.add(CommonUtils.getBaseImagePath() + shopEntity.getImagePath());
                } else {
                    imgUrls.add(CommonUtils.getBaseImagePath() + shopEntity.getImagePath());
                }
            }
            mBanner.setImageLoader(new BannerFrescoImageLoader());

            mBanner.setImages(imgUrls);
            mBanner.setDelayTime(5000);
            mBanner.setIndicatorGravity(7);

            mBanner.start();
        }

        if(TextUtils.isEmpty(shopEntity.getFavoriteId())) {
            mCollectionCheckCB.setChecked(false);
        } else {
            mCollectionCheckCB.setChecked(true);
        }
    }

    public void onGoodsCollect() {
        if(goodsEntityWapper == null || goodsEntityWapper.getGoodsEntity() == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<GoodsFavoriteResult> call;
        // An empty favoriteId sends an add keyed by pridId; otherwise the existing favoriteId is
        // deleted.
        if(TextUtils.isEmpty(goodsEntityWapper.getGoodsEntity().getFavoriteId()) ) {
            call = XTRetrofit.getTargetService(StoreService.class).addGoodsFavorite(goodsEntityWapper.getGoodsEntity().getPridId(), requestBody);
        } else {
            call = XTRetrofit.getTargetService(StoreService.class).deleteGoodsFavorite(goodsEntityWapper.getGoodsEntity().getFavoriteId(), requestBody);
        }
        this.enqueue(call, new SimpleCallback<GoodsFavoriteResult>(this) {
            @Override
            public void onRequestSuccess(Response<GoodsFavoriteResult> response, GoodsFavoriteResult result) {
                dismissLoadingDialog();
                if(result != null) {
                    // After an add, the new favoriteId from the reply is stored; any other reply,
                    // including a delete or an add whose reply has no id, clears it. For example,
                    // an add that returns id 42 shows the box checked, and a later delete sets
                    // null and shows it unchecked.
                    if(TextUtils.isEmpty(goodsEntityWapper.getGoodsEntity().getFavoriteId()) && !TextUtils.isEmpty(result.getFavoriteId())) {
                        goodsEntityWapper.getGoodsEntity().setFavoriteId(result.getFavoriteId());
                    } else {
                        goodsEntityWapper.getGoodsEntity().setFavoriteId(null);
                    }
                    updateView();
                }
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.collect_success));
            }

            @Override
            public void onRequestError(int status, String errorCode, Response<GoodsFavoriteResult> response) {
                super.onRequestError(status, errorCode, response);
                dismissLoadingDialog();
                // Redrawing from the unchanged favoriteId undoes the checkbox toggle made by the
                // failed tap.
                updateView();
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.collect_failed));
            }
        });
    }
}
