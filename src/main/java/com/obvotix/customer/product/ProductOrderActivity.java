/*
 * Runs the order-confirmation screen. It loads the cart products either as a new settlement or by
 * an existing order id, and lists them with one bill row at the end. It keeps the totals in step
 * as items are checked, changed or deleted, and sends the submit button to points, wallet or
 * third-party payment. The shared state is productListWrapper, which holds server data plus totals
 * recomputed here, and productBillEntity, which updateView rebuilds each time. onCreate binds the
 * views and reads orderId in initView before the first request. Between onCreate and onDestroy it
 * also receives EventBus events for item checks, deletes, favorites and WeChat payment results.
 */
package com.obvotix.customer.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldevio.payforlibrary.TeldevioConstant;
import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.evvorix.mika.wxapi.WxPayEvent;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.order.PaySuccessActivity;
import com.obvotix.customer.order.data.ProductOrderResultWrapper;
import com.obvotix.customer.product.adapter.ProductOrderAdapter;
import com.obvotix.customer.product.adapter.ProductOrderBillViewHolder;
import com.obvotix.customer.product.adapter.ProductOrderItemViewHolder;
import com.obvotix.customer.product.data.CartProductAllListWrapper;
import com.obvotix.customer.product.data.CartProductInfo;
import com.obvotix.customer.product.data.CartProductListWrapper;
import com.obvotix.customer.product.data.ProductBillEntity;
import com.obvotix.customer.product.event.ProductCheckEvent;
import com.obvotix.customer.product.event.ProductCollectedEvent;
import com.obvotix.customer.product.event.ProductDeleteItemEvent;
import com.obvotix.customer.profile.CollectionService;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.widget.SwipeItemLayout;
import com.obvotix.customer.widget.dialog.PayChooseDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the adapter's quantity listener, the bill row's points listener and the select-all
 * checkbox listener, so all list edits come back through this class.
 */
public class ProductOrderActivity extends BaseActivity implements ProductOrderItemViewHolder.OnItemUpdateListener, ProductOrderBillViewHolder.IntegralChangeListener, CompoundButton.OnCheckedChangeListener {
    public final static String TAG = ProductOrderActivity.class.getSimpleName();
    /**
     * The generated binder assigns these fields directly, so they must stay non-private. They are
     * null after its unbinder runs.
     */
    @BindView(R.id.rv_product_list)
    PullToRefreshRecyclerView pullRecyclerView;
    @BindView(R.id.cb_check_all)
    CheckBox checkAllCB;
    @BindView(R.id.tv_total_price_value)
    TextView mTotalPay;

    private ProductOrderAdapter productOrderAdapter;
    /**
     * Holds the latest server response. updateData overwrites its count, exchange and price totals
     * with values computed from the checked rows.
     */
    private CartProductListWrapper productListWrapper;
    /**
     * Stays null until the first successful load reaches updateView. submitOrder refuses to pay
     * while it is null.
     */
    private ProductBillEntity productBillEntity;
    /**
     * Empty means a new, editable order; otherwise the screen is read-only for that existing
     * order. It is set in initView, which must run before requestOrderData.
     */
    private String orderId;
    /**
     * Filled from the order result or the payment manager and passed to the success page.
     */
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_order_activity);
        ButterKnife.bind(this);
        initView();
        // Registration is needed for the @Subscribe handlers below to receive events; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        requestOrderData(orderId);
    }

    private void initView() {
        getNavigationBar().setMiddleText(getString(R.string.order_confirm));
        // The adapter starts with no data and is filled only when updateView runs after a load.
        productOrderAdapter = new ProductOrderAdapter(this, null);
        productOrderAdapter.setOnItemUpdateListener(this);
        // The bill view holder looks this listener up by key, and points entered in the bill row
        // reach onIntegralChange through it.
        productOrderAdapter.putExtra(ProductOrderBillViewHolder.KEY_CODE_INTEGRAL_CHANGE_LISTENER, this);
        pullRecyclerView.setAdapter(productOrderAdapter);
        // Pull-to-refresh is off, so the list changes only when this code reloads or redraws it.
        pullRecyclerView.setMode(IPullToRefreshView.Mode.DISABLED);
        pullRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1).build();
        pullRecyclerView.addItemDecoration(itemDecoration);
        checkAllCB.setOnCheckedChangeListener(this);

        orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId)) {
            // 用于新提交的订单允许修改
            checkAllCB.setEnabled(true);
        } else {
            // 根据订单号查询的订单只能为查看并且不能被修改
            checkAllCB.setEnabled(false);
        }
    }

    /**
     * With no orderId it posts an empty JSON object, "{}", to getOrderList; with one it posts
     * {"id": orderId} to toSettlement. A non-null result replaces productListWrapper and redraws.
     * A null result keeps the old data. The loading dialog is dismissed on success and on error.
     */
    private void requestOrderData(final String orderId) {
        showLoadingDialog();
        JSONObject jsonObject = null;
        RequestBody requestBody = null;
        Map<String, Object> param = new HashMap<>();
        Call<CartProductAllListWrapper> call;
        if (TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject(param);
            requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            call = XTRetrofit.getTargetService(ProductService.class).getOrderList(requestBody);
        } else {
            param.put("id", orderId);
            jsonObject = new JSONObject(param);
            requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            call = XTRetrofit.getTargetService(ProductService.class).toSettlement(requestBody);
        }

        enqueue(call, new SimpleCallback<CartProductAllListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<CartProductAllListWrapper> response, CartProductAllListWrapper result) {
                if (result != null) {
                    productListWrapper = result.getProductListWrapper();
                    updateView();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CartProductAllListWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Does nothing while the data is incomplete, which happens before the first load. Otherwise it
     * recomputes the totals, rebuilds the bill entity and gives the adapter every product row
     * followed by exactly one bill row.
     */
    private void updateView() {
        if (productListWrapper == null
                || productListWrapper.getCartProductPage() == null
                || productListWrapper.getCartProductPage().getRecords() == null) {
            return;
        }
        // Runs first, so the wrapper already holds the recomputed totals when the bill entity is
        // built from it.
        updateData();
        List<CartProductInfo> records = productListWrapper.getCartProductPage().getRecords();
        productBillEntity = ProductBillEntity.create(productListWrapper);
        List<Object> items = new ArrayList<>();
        for (CartProductInfo cartProductInfo : records) {
            items.add(cartProductInfo);
        }
        items.add(productBillEntity);
        productOrderAdapter.updateData(items);
        productOrderAdapter.notifyDataSetChanged();

        // The amount to pay is the total price minus the entered points, truncated to two
        // decimals. For example, 100.00 minus 30 shows 70.00, and 12.349 minus 0 shows 12.34.
        if (productListWrapper.getTotalProductPrice() != null && productBillEntity.getInputIntegral() != null) {
            mTotalPay.setText(productListWrapper.getTotalProductPrice().subtract(productBillEntity.getInputIntegral()).setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
        // For an existing order, every product row is disabled, and a second notify redraws the
        // rows in that state.
        if (!TextUtils.isEmpty(orderId)) {
            for (CartProductInfo info : productListWrapper.getCartProductPage().getRecords()) {
                info.setEnable(false);
            }
            productOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums only the checked rows. With priceType 1, the exchange amount adds exchangeAmount times
     * count and the price adds productPrice times count. With priceType 2, one unit's exchange is
     * productValue times exchangePercent divided by 100, rounded half-up to a whole number; that
     * is multiplied by the count, and the price adds productValue times count. For example, value
     * 59.90 at 50 percent gives 29.95, which rounds to 30, so two units add 60 to the exchange
     * amount and 119.80 to the price. Other price types add to the count only.
     */
    private void updateData() {
        BigDecimal totalExchangeAmount = BigDecimal.ZERO, totalProductPrice = BigDecimal.ZERO;
        int totalProductCount = 0;
        List<CartProductInfo> cartProductList = productListWrapper.getCartProductPage().getRecords();
        for (CartProductInfo cartProductInfo : cartProductList) {
            if (cartProductInfo.isChecked()) {
                totalProductCount += cartProductInfo.getProductCount();
                if (cartProductInfo.getPriceType() == 1) {
                    // 直接按照商品价格兑换
                    if (cartProductInfo.getExchangeAmount() != null) {
                        totalExchangeAmount = totalExchangeAmount.add(cartProductInfo.getExchangeAmount().multiply(new BigDecimal(cartProductInfo.getProductCount())));
                    }
                    totalProductPrice = totalProductPrice.add(cartProductInfo.getProductPrice().multiply(new BigDecimal(cartProductInfo.getProductCount())));
                } else if (cartProductInfo.getPriceType() == 2) {
                    // 按照商品的比例兑换成积分
                    if (cartProductInfo.getProductValue() != null && cartProductInfo.getExchangePercent() != null) {
                        BigDecimal productExchange = cartProductInfo.getProductValue().multiply(cartProductInfo.getExchangePercent()).divide(new BigDecimal(100), 0, BigDecimal.ROUND_HALF_UP);
                        totalExchangeAmount = totalExchangeAmount.add(productExchange.multiply(new BigDecimal(cartProductInfo.getProductCount())));
                        totalProductPrice = totalProductPrice.add(cartProductInfo.getProductValue().multiply(new BigDecimal(cartProductInfo.getProductCount())));
                    }
                }
            }
        }
        // These setters replace whatever totals the server sent, so submitOrder and
        // onIntegralChange always see the client-side sums.
        productListWrapper.setTotalProductCount(totalProductCount);
        productListWrapper.setTotalExchangeAmount(totalExchangeAmount);
        productListWrapper.setTotalProductPrice(totalProductPrice);
    }

    /**
     * The generated binder routes only the submit button here.
     */
    @OnClick(R.id.btn_submit_order)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_order:
                submitOrder();
                break;

            default:
                break;
        }
    }

    /**
     * Rejects an order when no data is loaded, the list is empty or the total price is zero.
     * Because updateData counts only checked rows, a zero total also covers the case where nothing
     * is ticked. The checked rows then become the items to pay for.
     */
    private void submitOrder() {
        if (productListWrapper == null ||
                productListWrapper.getCartProductPage() == null ||
                productListWrapper.getCartProductPage().getRecords() == null ||
                productListWrapper.getCartProductPage().getRecords().size() == 0 ||
                productListWrapper.getTotalProductPrice().compareTo(new BigDecimal(0)) == 0) {
            ToastUtils.showToast(this, R.string.no_order);
            return;
        }

        List<CartProductInfo> productInfoList = new ArrayList<>();
        for (CartProductInfo productInfo : productListWrapper.getCartProductPage().getRecords()) {
            if (productInfo.isChecked()) {
                productInfoList.add(productInfo);
            }
        }
        if (productInfoList.size() == 0) {
            ToastUtils.showToast(this, R.string.no_order);
            return;
        }

        // On success it keeps the returned trade number when there is one. The success page opens
        // in both branches, so orderNum may still be null when it opens.
        retrofit2.Callback<ProductOrderResultWrapper> callback = new SimpleCallback<ProductOrderResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ProductOrderResultWrapper> response, ProductOrderResultWrapper data) {
                dismissLoadingDialog();
                if (data != null && data.getProductOrderResult() != null && !TextUtils.isEmpty(data.getProductOrderResult().getOutTradeNo())) {
                    orderNum = data.getProductOrderResult().getOutTradeNo();
                } else {
                    ToastUtils.showToast(ProductOrderActivity.this, R.string.data_error);
                }
                openPaySuccessPage();
            }

            @Override
            public void onRequestError(int code, String message, Response<ProductOrderResultWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        };
        if (productBillEntity == null) {
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }
        // Entered points are compared as floats from here on, against the usable points, the
        // exchange total, the price total and the wallet balance.
        float inputIntegral = productBillEntity.getInputIntegral().floatValue();

        // Usable points are truncated to two decimals before the comparison. For example, 10.009
        // usable becomes 10.00, so an entry of 10.005 is rejected.
        if (productListWrapper.getUsableIntegral() != null
                && productListWrapper.getUsableIntegral().setScale(2, BigDecimal.ROUND_DOWN).floatValue() < Float.parseFloat(inputIntegral + "")) {
            ToastUtils.showToast(this, R.string.integral_not_enough);
            return;
        }

        // Entered points may not exceed the exchange amount that updateData allowed for the
        // checked products.
        if (inputIntegral > 0 && inputIntegral > productListWrapper.getTotalExchangeAmount().floatValue()) {
            ToastUtils.showToast(this, R.string.product_data_error);
            return;
        }

        // The full-points path needs points to equal the total exactly in float. Points plus
        // wallet needs points up to the usable amount and the remainder within the wallet. Without
        // points, the wallet pays only if it covers the whole total. In both short-wallet cases, a
        // dialog offers the other payment methods.
        if (inputIntegral > 0 && inputIntegral == productListWrapper.getTotalProductPrice().floatValue() && (productListWrapper.getUsableIntegral() == null || inputIntegral <= productListWrapper.getUsableIntegral().floatValue())) {
            // 全部用积分支付
            ProductPayMangager.getInstance().payWithIntegral(this, orderId, productInfoList, inputIntegral, callback);
        } else if (inputIntegral > 0 && (productListWrapper.getUsableIntegral() == null || inputIntegral <= productListWrapper.getUsableIntegral().floatValue()) && productListWrapper.getTotalProductPrice().floatValue() - inputIntegral <= productListWrapper.getWalletAmount().floatValue()) {
            // 积分+钱包
            ProductPayMangager.getInstance().payWithWallet(this, orderId, productInfoList, inputIntegral, productListWrapper.getTotalProductPrice(), callback);
        } else if (inputIntegral == 0 && productListWrapper.getTotalProductPrice().floatValue() <= productListWrapper.getWalletAmount().floatValue()) {
            // 钱包支付
            ProductPayMangager.getInstance().payWithWallet(this, orderId, productInfoList, 0f, productListWrapper.getTotalProductPrice(), callback);
        } else if (inputIntegral == 0 && productListWrapper.getTotalProductPrice().floatValue() > productListWrapper.getWalletAmount().floatValue()) {
            // 不使用积分且钱包余额不足，选择其他支付方式
            openChoosePayDialog(productInfoList, inputIntegral);
        } else if (inputIntegral > 0 && productListWrapper.getTotalProductPrice().floatValue() - inputIntegral > productListWrapper.getWalletAmount().floatValue()) {
            // 使用了积分且钱包余额不足，选择其他支付方式
            openChoosePayDialog(productInfoList, inputIntegral);
        }
    }

    /**
     * Passes the order number to the success page and finishes this screen, so it leaves the back
     * stack.
     */
    private void openPaySuccessPage() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order_num", orderNum);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog is given the wallet balance to show. Each option passes the same checked
     * products, points and total price to the payment manager.
     */
    private void openChoosePayDialog(final List<CartProductInfo> productInfoList, final float integral) {
        PayChooseDialog dialog = new PayChooseDialog(this, productListWrapper.getWalletAmount());
        dialog.setOnDialogClickListener(new PayChooseDialog.DialogItemClickListener() {
            @Override
            public void onWXItemClick() {
                // A finishing activity only shows a toast, so no payment starts from a screen that
                // is closing. The WeChat result comes back later as a WxPayEvent, handled in
                // wxPayCallBack.
                if (isFinishing()) {
                    ToastUtils.showToast(ProductOrderActivity.this, "页面正在关闭");
                    return;
                }
                ProductPayMangager.getInstance().payWithWX(ProductOrderActivity.this, orderId, productInfoList, integral, productListWrapper.getTotalProductPrice());
            }

            @Override
            public void onAlipayItemClick() {
                // Alipay reports back directly: success reads the order number from the payment
                // manager and opens the success page, while failure only dismisses the loading
                // dialog.
                ProductPayMangager.getInstance().payWithAlipay(ProductOrderActivity.this, orderId, productInfoList, integral, productListWrapper.getTotalProductPrice(), new AlipayUtils.AliPayCallBack() {
                    @Override
                    public void PayForSuccess() {
                        dismissLoadingDialog();
                        orderNum = ProductPayMangager.getInstance().getOrderNum();
                        openPaySuccessPage();
                    }

                    @Override
                    public void PayForFaild() {
                        dismissLoadingDialog();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Ignored until the order data has loaded. A favorite flag of true adds the product to
     * favorites and false removes it. Success always shows the collect_success text and redraws
     * when the result is non-null. With no thread mode given, it runs on the posting thread.
     */
    @Subscribe
    public void onProductCollect(final ProductCollectedEvent collectedEvent) {
        if (productListWrapper == null
                || productListWrapper.getCartProductPage() == null
                || productListWrapper.getCartProductPage().getRecords() == null) {
            return;
        }

        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("productId", collectedEvent.getCartProductInfo().getProductId());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call;
        if (collectedEvent.getCartProductInfo().isFavorite()) {
            call = XTRetrofit.getTargetService(CollectionService.class).addProductFavorite(requestBody);
        } else {
            call = XTRetrofit.getTargetService(CollectionService.class).deleteProductFavorite(requestBody);
        }
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                if (result != null) {
                    updateView();
                }
                ToastUtils.showToast(ProductOrderActivity.this, getString(R.string.collect_success));
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                ToastUtils.showToast(ProductOrderActivity.this, getString(R.string.collect_failed));
            }
        });
    }

    /************* 微信支付的结果回调 **************/
    @Subscribe
    public void wxPayCallBack(WxPayEvent wxPayEvent) {
        // Every event type dismisses the dialog and fetches the order number. Only the success
        // type leaves for the success page; any other type keeps the user on this screen.
        Log.d(TAG, "wxPayCallBack, wxPayEvent.getType = " + wxPayEvent.getEventType());
        dismissLoadingDialog();
        orderNum = ProductPayMangager.getInstance().getOrderNum();
        if (wxPayEvent.getEventType() == TeldevioConstant.WXPAY_TYPE_SUCCESS) {
            openPaySuccessPage();
        }
    }

    /**
     * Ticks every product row and skips the bill row. Totals are recomputed through updateView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<Object> items = productOrderAdapter.getListItems();
        // A null or empty list, as before the first load, means nothing is ticked and nothing is
        // redrawn.
        if (items != null && items.size() > 0) {
            for (Object object : items) {
                if (object instanceof CartProductInfo) {
                    CartProductInfo cartProductInfo = (CartProductInfo) object;
                    cartProductInfo.setChecked(isChecked);
                }
            }
            updateView();
        }
    }

    /**
     * Sends the cart id and the new count to the server. A count of zero first removes the row
     * locally, so the next redraw drops it. On failure the screen redraws from local data and does
     * not reload, unlike deleteProduct.
     */
    @Override
    public void onItemUpdate(boolean isAdd, CartProductInfo cartProductInfo) {
        showLoadingDialog();
        JSONObject jsonObject = null;
        RequestBody requestBody = null;
        Map<String, Object> param = new HashMap<>();
        param.put("cartId", cartProductInfo.getCartId());
        param.put("count", cartProductInfo.getProductCount());
        // Removal happens only once the data is loaded and the row is still among the records.
        if (cartProductInfo.getProductCount() == 0
                && productListWrapper != null
                && productListWrapper.getCartProductPage() != null
                && productListWrapper.getCartProductPage().getRecords() != null
                && productListWrapper.getCartProductPage().getRecords().contains(cartProductInfo)) {
            productListWrapper.getCartProductPage().getRecords().remove(cartProductInfo);
        }

        jsonObject = new JSONObject(param);
        requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProductService.class).updateOrderProduct(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                if (result != null) {
                    updateView();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                ToastUtils.showToast(ProductOrderActivity.this, getString(R.string.product_update_failed));
                updateView();
            }
        });
    }

    /**
     * Runs on the main thread because it redraws views. It sets the checked flag on the product
     * carried by the event, then redraws so the totals are recomputed from the checked flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemCheckedChanged(ProductCheckEvent productCheckEvent) {
        CartProductInfo cartProductInfo = productCheckEvent.getCartProductInfo();
        cartProductInfo.setChecked(productCheckEvent.isChecked());
        updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDelete(ProductDeleteItemEvent itemEvent) {
        CartProductInfo cartProductInfo = itemEvent.getCartProductInfo();
        productListWrapper.getCartProductPage().getRecords().remove(cartProductInfo);
        updateView();
        deleteProduct(cartProductInfo);
    }

    /**
     * Posts {"cartId": ...} to deleteProduct. Success redraws; failure shows a toast and reloads
     * the order with the same orderId to restore server state.
     */
    private void deleteProduct(final CartProductInfo cartProductInfo) {
        showLoadingDialog();
        JSONObject jsonObject = null;
        RequestBody requestBody = null;
        Map<String, Object> param = new HashMap<>();
        param.put("cartId", cartProductInfo.getCartId());
        jsonObject = new JSONObject(param);
        requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProductService.class).deleteProduct(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                if (result != null) {
                    updateView();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                ToastUtils.showToast(ProductOrderActivity.this, getString(R.string.product_update_failed));
                requestOrderData(orderId);
            }
        });
    }

    /**
     * Called by the bill row when the entered points change. It uses the total from the last
     * updateData and truncates to two decimals, so a total of 88.50 with 20 points shows 68.50.
     */
    @Override
    public void onIntegralChange(BigDecimal decimal) {
        mTotalPay.setText(productListWrapper.getTotalProductPrice().subtract(decimal).setScale(2, BigDecimal.ROUND_DOWN).toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
