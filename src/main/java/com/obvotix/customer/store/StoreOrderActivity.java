/*
 * Order-confirmation screen: lists goods lines followed by one bill row, keeps the selection
 * totals current and submits the checked lines for payment. Lines come either from a serialized
 * order in the intent, converted into the cart model, or from fetching the cart and then the
 * user's points and wallet. The orderId field is set only in the first case, and it decides which
 * server calls edit or delete lines and whether editing is locked. cartGoodsWrapper is the shared
 * state: updateView sums its totals from the checked flags, builds a GoodsBillEntity and refreshes
 * the adapter, and list edits, check events and deletions all end there. submitOrder picks points,
 * wallet, or a dialog for the WX or Alipay routes, and each success path opens PaySuccessActivity
 * with orderNum.
 */
package com.obvotix.customer.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.order.PaySuccessActivity;
import com.obvotix.customer.order.data.StoreOrderDetailInfo;
import com.obvotix.customer.order.data.StoreOrderInfo;
import com.obvotix.customer.order.data.StoreOrderResultWrapper;
import com.obvotix.customer.product.event.GoodsCheckEvent;
import com.obvotix.customer.product.event.GoodsDeleteItemEvent;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.adapter.GoodsOrderAdapter;
import com.obvotix.customer.store.adapter.GoodsOrderItemViewHolder;
import com.obvotix.customer.store.data.CartGoodsInfo;
import com.obvotix.customer.store.data.CartGoodsWrapper;
import com.obvotix.customer.store.data.GoodsBillEntity;
import com.obvotix.customer.store.data.UserIntegralWallet;
import com.obvotix.customer.utils.CommonUtils;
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
 * @desc 订单确认
 */

public class StoreOrderActivity extends BaseActivity implements GoodsOrderItemViewHolder.OnItemUpdateListener,
        CompoundButton.OnCheckedChangeListener, AlipayUtils.AliPayCallBack {

    /**
     * Tag used by the log line in the WX pay callback.
     */
    public static final String TAG = StoreOrderActivity.class.getSimpleName();


    @BindView(R.id.rv_store_list)
    PullToRefreshRecyclerView pullRecyclerView;

    @BindView(R.id.cb_check_all)
    CheckBox checkAllCB;

    @BindView(R.id.tv_total_price_value)
    TextView mTotalPay;

    /**
     * Holds the CartGoodsInfo rows followed by a single GoodsBillEntity row; onCheckedChanged
     * reads these items back to flip the check flags.
     */
    private GoodsOrderAdapter goodsOrderAdapter;
    /**
     * Loaded in initView, where null points or wallet values are replaced by zero; updateView,
     * submitOrder and the pay dialog read these amounts.
     */
    private UserInfo userInfo;
    /**
     * 订单号，支付成功后传给支付成功页面
     */
    private String orderNum;

    /**
     * 待生成的兑换订单实体
     */
    private CartGoodsWrapper cartGoodsWrapper;

    /**
     * 从购物车申请时orderId为空
     * 从我的订单调用时为该订单的orderId
     */
    private String orderId;



    /**
     * 订单信息
     */
    private StoreOrderInfo storeOrderInfo;

    /**
     * 支付需要信息的实体类
     */
    private GoodsBillEntity goodsBillEntity;

    /**
     * 设置输入框最大值为10亿 超出限制抛出toast
     */
    private int maxInteger = 1000000000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_activity);
        ButterKnife.bind(this);

        // Must run before convertOrderToCartOrder, which reads the points and wallet that initView
        // loads into userInfo and defaults to zero.
        initView();

        // 注册EventBus
        EventBus.getDefault().register(this);

        // An order passed in the intent is shown at once with no request; otherwise the cart is
        // fetched, and on success the wallet as well.
        if (getIntent().getSerializableExtra("store_order_info") != null) {
            storeOrderInfo = (StoreOrderInfo) getIntent().getSerializableExtra("store_order_info");
            convertOrderToCartOrder();
            updateView();
        } else {
            requestOrderData();
        }


        // Checked after the branch above because convertOrderToCartOrder is what sets orderId;
        // lines of an existing order keep their selection, so check-all is disabled for them.
        if (TextUtils.isEmpty(orderId)) {
            checkAllCB.setEnabled(true);
        } else {
            checkAllCB.setEnabled(false);
        }

    }

    /**
     * 1、 方法注释：我的订单申请，需要将订单信息转变为商品的信息
     */
    private void convertOrderToCartOrder() {

        // With no order or no line list, cartGoodsWrapper and orderId stay as they were, and
        // updateView then returns early.
        if (storeOrderInfo == null || storeOrderInfo.getOrderShopDetailDtoList() == null)
            return;

        // A non-empty orderId switches later quantity edits, deletions and submission to the order
        // variants.
        orderId = storeOrderInfo.getPriId();
        cartGoodsWrapper = new CartGoodsWrapper();
        // Both totals start at the order's rechargePrice, but updateView resets them to zero and
        // sums them again from the lines' checked flags.
        cartGoodsWrapper.setTotalExchangeAmount(storeOrderInfo.getRechargePrice());
        cartGoodsWrapper.setUsableIntegral(userInfo.getUsableIntegral());
        cartGoodsWrapper.setWalletAmount(userInfo.getWalletAmount());
        // This is the number of lines, not of units; updateView replaces it with the sum of the
        // checked quantities.
        cartGoodsWrapper.setTotalProductCount(storeOrderInfo.getOrderShopDetailDtoList().size());
        cartGoodsWrapper.setTotalGoodsPrice(storeOrderInfo.getRechargePrice());
        BasePage<CartGoodsInfo> basePage = new BasePage<>();
        List<CartGoodsInfo> goodsInfoList = new ArrayList<>();
        // Each order line becomes a cart line. Its orderShopId goes into shopTrolleyId, which
        // updateOrderGoodsCount sends back as orderShopId, and its itemTotal becomes num.
        for (StoreOrderDetailInfo orderInfosItem : storeOrderInfo.getOrderShopDetailDtoList()) {
            CartGoodsInfo cartGoodsInfo = new CartGoodsInfo();
            cartGoodsInfo.setShopTrolleyId(orderInfosItem.getOrderShopId());
            cartGoodsInfo.setId(orderInfosItem.getId());
            cartGoodsInfo.setItemId(orderInfosItem.getItemId());
            cartGoodsInfo.setItemName(orderInfosItem.getItemName());
            cartGoodsInfo.setItemPrice(orderInfosItem.getItemPrice());
            cartGoodsInfo.setNum(orderInfosItem.getItemTotal());
            cartGoodsInfo.setListPic(orderInfosItem.getListPic());
            goodsInfoList.add(cartGoodsInfo);
        }
        // The records are built fresh from storeOrderInfo on every call, so calling this again, as
        // deleteOrderGoods does on failure, brings back lines that were removed locally.
        basePage.setRecords(goodsInfoList);
        cartGoodsWrapper.setGoodsPageWrapper(basePage);
    }

    private void initView() {
        //标题设置
        getNavigationBar().setMiddleText(this.getString(R.string.order_confirm));

        // Null points or wallet are set to zero here so that later BigDecimal and floatValue calls
        // on userInfo have a value to work on.
        userInfo = MikaApplication.getUserInfo(this);
        if (userInfo.getUsableIntegral() == null)
            userInfo.setUsableIntegral(BigDecimal.ZERO);
        if (userInfo.getWalletAmount() == null)
            userInfo.setWalletAmount(BigDecimal.ZERO);

        // The adapter starts with no data; updateView supplies the item list.
        goodsOrderAdapter = new GoodsOrderAdapter(this, null);
        goodsOrderAdapter.setOnItemUpdateListener(this);
        pullRecyclerView.setAdapter(goodsOrderAdapter);
        pullRecyclerView.setMode(IPullToRefreshView.Mode.DISABLED);
        pullRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        HorizontalDividerItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.color_val_999999)
                        .size(1).build();
        pullRecyclerView.addItemDecoration(itemDecoration);
        // Set only after the adapter exists, because onCheckedChanged reads the adapter's items.
        checkAllCB.setOnCheckedChangeListener(this);

    }

    /**
     * 1、 方法注释：获取购物车商品列表
     */
    private void requestOrderData() {
        // Asks only for page 1 with a limit of 100, so at most that many cart lines are loaded.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", 1);
        param.put("limit", 100);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<CartGoodsWrapper> call = XTRetrofit.getTargetService(StoreService.class).getCartGoodsList(requestBody);
        enqueue(call, new SimpleCallback<CartGoodsWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<CartGoodsWrapper> response, CartGoodsWrapper result) {

                // A null result keeps the previous wrapper. The wallet request is chained only
                // after a result arrives, because its success handler writes into
                // cartGoodsWrapper.
                if (result != null) {
                    cartGoodsWrapper = result;
                    updateView();
                    requestUserIntegralWallet();
                }

                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CartGoodsWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 1、 方法注释：访问用户积分钱包接口，获取用户最新积分钱包信息
     */
    private void requestUserIntegralWallet() {
        // Sends an empty JSON object; the response carries the user's current points and wallet
        // balance.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseResult<UserIntegralWallet>> call
                = XTRetrofit.getTargetService(StoreService.class).getUserIntegralWallet(requestBody);
        enqueue(call, new SimpleCallback<BaseResult<UserIntegralWallet>>(this) {
            @Override
            public void onRequestSuccess(Response<BaseResult<UserIntegralWallet>> response
                    , BaseResult<UserIntegralWallet> result) {

                // The fresh balances go into the wrapper used for the totals and into the stored
                // user info, which is then saved, before the view is redrawn.
                if (result != null && result.getData() != null) {
                    cartGoodsWrapper.setWalletAmount(result.getData().getWalletAmount());
                    cartGoodsWrapper.setUsableIntegral(result.getData().getUsableIntegral());

                    MikaAuthorization.getUserInfo(StoreOrderActivity.this)
                            .setUsableIntegral(result.getData().getUsableIntegral());
                    MikaAuthorization.getUserInfo(StoreOrderActivity.this)
                            .setWalletAmount(result.getData().getWalletAmount());
                    MikaAuthorization.saveUserInfo(StoreOrderActivity.this, MikaAuthorization.getUserInfo(StoreOrderActivity.this));
                    updateView();
                }

                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<UserIntegralWallet>> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 1、 方法注释：刷新界面接口
     */
    private void updateView() {

        if (userInfo == null) {
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }

        // Returns quietly while no line list exists yet, for example before the first cart request
        // has answered.
        if (cartGoodsWrapper == null || cartGoodsWrapper.getGoodsPageWrapper() == null ||
                cartGoodsWrapper.getGoodsPageWrapper().getRecords() == null
           ) {
            return;
        }

        // Totals are rebuilt from zero on every call instead of being adjusted, so this sum
        // replaces any incremental changes made by the check and delete handlers.
        cartGoodsWrapper.setTotalGoodsPrice(BigDecimal.ZERO);
        cartGoodsWrapper.setTotalExchangeAmount(BigDecimal.ZERO);
        // When the wrapper has no points or wallet value of its own, the stored user's amounts are
        // used.
        if (cartGoodsWrapper.getUsableIntegral() == null || cartGoodsWrapper.getUsableIntegral() == BigDecimal.ZERO)
            cartGoodsWrapper.setUsableIntegral(userInfo.getUsableIntegral());
        if (cartGoodsWrapper.getWalletAmount() == null || cartGoodsWrapper.getWalletAmount() == BigDecimal.ZERO)
            cartGoodsWrapper.setWalletAmount(userInfo.getWalletAmount());
        cartGoodsWrapper.setTotalProductCount(0);
        // Only checked lines are counted. Example: a checked line of 12.50 × 2 and an unchecked
        // line of 3.00 × 4 give a count of 2 and both totals 25.00. A checked line with a null
        // price adds to the count but not to the totals.
        for (CartGoodsInfo goodsInfo : cartGoodsWrapper.getGoodsPageWrapper().getRecords()) {
            if (goodsInfo.isChecked()) {
                cartGoodsWrapper.setTotalProductCount(cartGoodsWrapper.getTotalProductCount() + goodsInfo.getNum());
                if (goodsInfo.getItemPrice() != null) {
                    cartGoodsWrapper.setTotalGoodsPrice(cartGoodsWrapper.getTotalGoodsPrice()
                            .add(goodsInfo.getItemPrice().multiply(new BigDecimal(goodsInfo.getNum()))));
                    cartGoodsWrapper.setTotalExchangeAmount(cartGoodsWrapper.getTotalExchangeAmount()
                            .add(goodsInfo.getItemPrice().multiply(new BigDecimal(goodsInfo.getNum()))));
                }
            }
        }

        List<CartGoodsInfo> records = cartGoodsWrapper.getGoodsPageWrapper().getRecords();
        // Created after the loop because GoodsBillEntity is derived from the freshly summed
        // wrapper; its useIntegral feeds the payable amount below and submitOrder.
        goodsBillEntity = GoodsBillEntity.create(cartGoodsWrapper);

        List<Object> items = new ArrayList<>();
        for (CartGoodsInfo cartGoodsInfo : records) {
            items.add(cartGoodsInfo);
        }
        // The bill row always comes last, after every goods line.
        items.add(goodsBillEntity);
        goodsOrderAdapter.updateData(items);
        goodsOrderAdapter.notifyDataSetChanged();
        // Payable amount = goods total − points used, truncated to 2 decimals: 25.00 − 10.005 =
        // 14.995, which is shown as 14.99.
        if (cartGoodsWrapper.getTotalGoodsPrice() != null && goodsBillEntity.getUseIntegral() != null) {
            mTotalPay.setText(cartGoodsWrapper.getTotalGoodsPrice().subtract(goodsBillEntity.getUseIntegral())
                    .setScale(2, BigDecimal.ROUND_DOWN).toString());
        }

        /**
         * 从我的订单进入时商品不可编辑
         */
        if (!TextUtils.isEmpty(orderId)) {
            // The lines are disabled after the adapter has already received them, which is why a
            // second notify follows.
            for (CartGoodsInfo cartGoodsInfo : cartGoodsWrapper.getGoodsPageWrapper().getRecords()) {
                cartGoodsInfo.setEnable(false);
            }
            goodsOrderAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 1、 方法注释：点击事件
     */

    @OnClick(R.id.btn_submit_order)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_order://提交订单
                submitOrder();
            default:
                break;
        }
    }

    /**
     * 1、 方法注释：提交订单。先判断是否有选中的商品，再根据积分和钱包余额选择支付方式
     */
    private void submitOrder() {

        // Shows a toast when there are no lines at all; a list where nothing is checked is caught
        // further down.
        if (cartGoodsWrapper == null || cartGoodsWrapper.getGoodsPageWrapper() == null ||
                cartGoodsWrapper.getGoodsPageWrapper().getRecords() == null ||
                cartGoodsWrapper.getGoodsPageWrapper().getRecords().size() == 0) {
            ToastUtils.showToast(this, R.string.no_order);
            return;
        }

        // Collects the checked lines that are sent with the order.
        List<CartGoodsInfo> cartGoodsInfos = new ArrayList<>();
        for (CartGoodsInfo goodsInfo : cartGoodsWrapper.getGoodsPageWrapper().getRecords()) {
            if (goodsInfo.isChecked()) {

                /**
                 * 我的订单接口访问需要的参数
                 */
                if (TextUtils.isEmpty(orderId))
                    goodsInfo.setShopTrolleyId(goodsInfo.getId());
                // A cart line's id goes into shopTrolleyId (an order's line keeps its orderShopId
                // there), and num into itemTotal, the fields the order request reads.
                goodsInfo.setItemTotal(goodsInfo.getNum());

                cartGoodsInfos.add(goodsInfo);
            }
        }

        // goodsBillEntity stays null until updateView has run with a line list, so this also
        // blocks submission before any data has arrived.
        if (cartGoodsInfos.size() == 0 || goodsBillEntity == null) {
            ToastUtils.showToast(this, R.string.no_order);
            return;
        }

        // Used by the points and wallet routes; the WX and Alipay routes report back through
        // wxPayCallBack and PayForSuccess instead.
        SimpleCallback<StoreOrderResultWrapper> callback = new SimpleCallback<StoreOrderResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<StoreOrderResultWrapper> response, StoreOrderResultWrapper data) {
                dismissLoadingDialog();
                if (data != null && data.getStoreOrderResult() != null) {
                    orderNum = data.getStoreOrderResult().getOrderNo();
                    openPaySuccessPage();
                } else {
                    ToastUtils.showToast(StoreOrderActivity.this, R.string.data_error);
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<StoreOrderResultWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        };

        // currentWallet is the stored user's wallet balance, while currentMicoin is replaced below
        // by the points the bill uses.
        float currentMicoin = userInfo.getUsableIntegral().floatValue();
        float currentWallet = userInfo.getWalletAmount().floatValue();

        if (userInfo.getUsableIntegral() == null) {
            ToastUtils.showToast(this, R.string.goods_integral_not_enough);
            return;
        }
        // From here on, currentMicoin is the number of points the bill applies, not the user's
        // balance.
        currentMicoin = goodsBillEntity.getUseIntegral().floatValue();
        // Points alone pay when they equal the whole goods total and do not exceed the available
        // points. Example: total 25, bill uses 25, available 40, so payWithIntegral is called with
        // 25.
        if (currentMicoin > 0
                && currentMicoin == cartGoodsWrapper.getTotalGoodsPrice().floatValue()
                && currentMicoin <= cartGoodsWrapper.getUsableIntegral().floatValue()
               ) {
            GoodsPayManager.getInstance().payWithIntegral(this, orderId, cartGoodsInfos, currentMicoin, callback);
        } else if (currentMicoin > 0 && currentWallet > 0
                && currentMicoin + currentWallet >= cartGoodsWrapper.getTotalGoodsPrice().floatValue()
                && currentMicoin < cartGoodsWrapper.getTotalGoodsPrice().floatValue()
                ) {
            // Points plus wallet pay when together they reach the total but the points alone fall
            // short. Example: total 25, points 10, wallet 20, so the wallet pays 25 − 10 = 15.
            GoodsPayManager.getInstance().payWithWallet(this, orderId, cartGoodsInfos, currentMicoin,
                    cartGoodsWrapper.getTotalGoodsPrice().subtract(goodsBillEntity.getUseIntegral()), callback);
        } else if (currentMicoin == 0
                && cartGoodsWrapper.getTotalGoodsPrice().floatValue() <= currentWallet) {
            // No points are applied and the wallet covers the whole total, so the wallet pays all
            // of it.
            GoodsPayManager.getInstance().payWithWallet(this, orderId, cartGoodsInfos, 0,
                    cartGoodsWrapper.getTotalGoodsPrice(), callback);
        } else if (currentMicoin == 0
                && cartGoodsWrapper.getTotalGoodsPrice().floatValue() > currentWallet) {
            // No points are applied and the wallet is short, so the user picks an external payment
            // in the dialog.
            openChoosePayDialog(cartGoodsInfos, currentMicoin);
        } else if (currentMicoin > 0
                && cartGoodsWrapper.getTotalGoodsPrice().floatValue() > currentWallet) {
            // Points are applied but the total is above the wallet balance; this also goes to the
            // dialog, with the points passed along.
            openChoosePayDialog(cartGoodsInfos, currentMicoin);
        }
    }

    private void openPaySuccessPage() {
        // Passes orderNum, which each caller sets just before calling; finish() closes this screen
        // after the success page is started.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order_num", orderNum);
        startActivity(intent);
        finish();
    }

    private void openChoosePayDialog(final List<CartGoodsInfo> goodsInfoList, final float integral) {
        // The dialog is given the wallet balance from userInfo; whichever route is chosen sends
        // the points together with an amount.
        PayChooseDialog dialog = new PayChooseDialog(this, userInfo.getWalletAmount());
        dialog.setOnDialogClickListener(new PayChooseDialog.DialogItemClickListener() {
            @Override
            public void onWXItemClick() {
                // The WX route passes the full goods total along with the points; its result
                // arrives later as a WxPayEvent.
                GoodsPayManager.getInstance().payWithWX(StoreOrderActivity.this, orderId, goodsInfoList, integral,
                        cartGoodsWrapper.getTotalGoodsPrice());
            }

            @Override
            public void onAlipayItemClick() {
                // The Alipay route passes the total minus the points. The float goes through its
                // string form, so 0.1f becomes exactly 0.1 instead of the float's long binary
                // expansion. Example: total 25, points 10 gives 15. The outcome comes back through
                // PayForSuccess or PayForFaild.
                GoodsPayManager.getInstance().payWithAlipay(StoreOrderActivity.this, orderId, goodsInfoList, integral,
                        cartGoodsWrapper.getTotalGoodsPrice().subtract(new BigDecimal(Float.toString(integral))), StoreOrderActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 1、 方法注释：微信支付回调的处理事件
     */
    @Subscribe
    public void wxPayCallBack(WxPayEvent wxPayEvent) {
        Log.d(TAG, "wxPayCallBack, wxPayEvent.getType = " + wxPayEvent.getEventType());

        dismissLoadingDialog();
        // Taken from GoodsPayManager because the WX route does not pass through the order callback
        // that sets orderNum.
        orderNum = GoodsPayManager.getInstance().getOrderNum();
        //wxPayEvent.getEventType() == 7表示支付成功
        if (wxPayEvent.getEventType() == TeldevioConstant.WXPAY_TYPE_SUCCESS) {
            // Any other event type only dismisses the loading dialog.
            openPaySuccessPage();
        }
    }


    /**
     * 1、 方法注释：商品订单列表全选事件的监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //select all records
        List<Object> items = goodsOrderAdapter.getListItems();
        // Changes the checked flags, then recomputes the totals and redraws.
        if (items != null && items.size() > 0) {
            // Only CartGoodsInfo items change; the trailing bill row is skipped.
            for (Object object : items) {
                if (object instanceof CartGoodsInfo) {
                    CartGoodsInfo cartGoodsInfo = (CartGoodsInfo) object;
                    cartGoodsInfo.setChecked(isChecked);
                }
            }
            updateView();

        }
    }

    @Override
    public void onItemUpdate(boolean isAdd, CartGoodsInfo cartProductInfo) {
        // An empty orderId means the lines came from the cart, so the cart quantity call is used;
        // otherwise the order-line call is used.
        if (TextUtils.isEmpty(orderId)) {
            updateCartGoodsCount(cartProductInfo);
        } else {
            updateOrderGoodsCount(cartProductInfo);
        }
    }

    /**
     * 1、 方法注释：当从购物车过来时，商品数量修改时使用接口
     */
    private void updateCartGoodsCount(CartGoodsInfo cartGoodsInfo) {
        // Sends the line's cart id with its current num. On success updateView sums again from the
        // local lines, and nothing is reloaded.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("id", cartGoodsInfo.getId());
        param.put("num", cartGoodsInfo.getNum());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(StoreService.class).editCartGoodsNum(requestBody);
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
                ToastUtils.showToast(StoreOrderActivity.this , getString(R.string.store_update_failed));
            }
        });
    }

    /**
     * 1、 方法注释：当从我的订单过来时，商品数量修改时使用接口
     */
    private void updateOrderGoodsCount(CartGoodsInfo cartGoodsInfo) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // Both ids are required. itemId is sent as id, and shopTrolleyId, filled from the order
        // line's orderShopId during conversion, is sent as orderShopId.
        if (TextUtils.isEmpty(cartGoodsInfo.getItemId()) || TextUtils.isEmpty(cartGoodsInfo.getShopTrolleyId())) {
            ToastUtils.showToast(this, R.string.data_error);
            dismissLoadingDialog();
            return;
        }
        param.put("id", cartGoodsInfo.getItemId());
        param.put("orderShopId", cartGoodsInfo.getShopTrolleyId());
        // For this call the count field is named itemTotal, unlike num in the cart call.
        param.put("itemTotal", cartGoodsInfo.getNum());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(StoreService.class).editGoodsNum(requestBody);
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
                ToastUtils.showToast(StoreOrderActivity.this , getString(R.string.store_update_failed));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemCheckedChanged(GoodsCheckEvent goodsCheckEvent) {
        // Adjusts the totals by the line's price × num, upward when it is checked and downward
        // when it is unchecked: a line of 12.50 × 2 adds or removes 25.00.
        CartGoodsInfo cartProductInfo = goodsCheckEvent.getCartGoodsInfo();
        if (goodsCheckEvent.isChecked()) {
            cartGoodsWrapper.setTotalProductCount(
                    cartGoodsWrapper.getTotalProductCount() + cartProductInfo.getNum());
            if (cartProductInfo.getItemPrice() != null) {
                cartGoodsWrapper.setTotalGoodsPrice(
                        cartGoodsWrapper.getTotalGoodsPrice().add(
                                cartProductInfo.getItemPrice().multiply(new BigDecimal(cartProductInfo.getNum()))));
                cartGoodsWrapper.setTotalExchangeAmount(
                        cartGoodsWrapper.getTotalExchangeAmount().add(
                                cartProductInfo.getItemPrice().multiply(new BigDecimal(cartProductInfo.getNum()))));
            }
        } else {
            cartGoodsWrapper.setTotalProductCount(
                    cartGoodsWrapper.getTotalProductCount() - cartProductInfo.getNum());
            if (cartProductInfo.getItemPrice() != null) {
                cartGoodsWrapper.setTotalGoodsPrice(cartGoodsWrapper.getTotalGoodsPrice().subtract(
                        cartProductInfo.getItemPrice().multiply(new BigDecimal(cartProductInfo.getNum()))));
                cartGoodsWrapper.setTotalExchangeAmount(
                        cartGoodsWrapper.getTotalExchangeAmount().subtract(
                                cartProductInfo.getItemPrice().multiply(new BigDecimal(cartProductInfo.getNum()))));
            }
        }

        // The flag is stored before updateView, which sums every checked line again and so
        // replaces the adjustments above.
        cartProductInfo.setChecked(goodsCheckEvent.isChecked());
        updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDelete(GoodsDeleteItemEvent itemEvent) {
        // The line is removed locally first, so the list changes before the server answers.
        CartGoodsInfo cartGoodsInfo = itemEvent.getCartGoodsInfo();
        cartGoodsWrapper.setTotalProductCount(cartGoodsWrapper.getTotalProductCount() - cartGoodsInfo.getNum());
        if (cartGoodsWrapper.getTotalGoodsPrice() != null && cartGoodsInfo.getItemPrice() != null) {
            cartGoodsWrapper.setTotalGoodsPrice(cartGoodsWrapper.getTotalGoodsPrice().subtract(
                    cartGoodsInfo.getItemPrice().multiply(new BigDecimal(cartGoodsInfo.getNum()))));
            cartGoodsWrapper.setTotalExchangeAmount(
                    cartGoodsWrapper.getTotalExchangeAmount().subtract(
                            cartGoodsInfo.getItemPrice().multiply(new BigDecimal(cartGoodsInfo.getNum()))));
        }
        // Removed by object from the wrapper's records, which is the list updateView builds its
        // items from.
        cartGoodsWrapper.getGoodsPageWrapper().getRecords().remove(cartGoodsInfo);
        updateView();
        // The server call then depends on where the lines came from, as in onItemUpdate.
        if (TextUtils.isEmpty(orderId)) {
            deleteCartGoods(cartGoodsInfo);
        } else {
            deleteOrderGoods(cartGoodsInfo);
        }
    }

    /**
     * 1、 方法注释：当从购物车过来时，删除商品时使用接口
     */
    private void deleteCartGoods(final CartGoodsInfo cartGoodsInfo) {
        // The cart id travels in the call itself, with an empty JSON body.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(StoreService.class)
                .deleteCartGoods(cartGoodsInfo.getId(), requestBody);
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
                ToastUtils.showToast(StoreOrderActivity.this, getString(R.string.product_update_failed));
                // On failure the cart is fetched again, which brings the removed line back.
                requestOrderData();
            }
        });
    }

    /**
     * 1、 方法注释：当从我的订单过来时，删除商品时使用接口
     */
    private void deleteOrderGoods(CartGoodsInfo cartGoodsInfo) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // The order line is identified by its itemId only.
        param.put("id", cartGoodsInfo.getItemId());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(StoreService.class).deleteGoods(requestBody);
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
                ToastUtils.showToast(StoreOrderActivity.this, getString(R.string.product_update_failed));
                // If deletion fails, the list is rebuilt from the order info.
                convertOrderToCartOrder();
                // convertOrderToCartOrder rebuilds the lines from storeOrderInfo, which still
                // holds the deleted line, so it reappears.
                updateView();
            }
        });
    }

    /**
     * Success callback of the Alipay route; as in the WX case, the order number comes from
     * GoodsPayManager.
     */
    @Override
    public void PayForSuccess() {
        dismissLoadingDialog();
        orderNum = GoodsPayManager.getInstance().getOrderNum();
        openPaySuccessPage();
    }

    /**
     * Failure only shows a toast; the screen and its lines stay as they were.
     */
    @Override
    public void PayForFaild() {
        dismissLoadingDialog();
        ToastUtils.showToast(this, R.string.pay_failed);
    }

    /**
     * Unregisters the subscriber registered in onCreate, so EventBus no longer delivers events to
     * this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置editText范围，当超出范围，无法输入数字，并提示toast
     */
    public class NumRangeInputFilter implements InputFilter {


        /**
         * Returning "" rejects the typed text and returning source accepts it. Returning dest's
         * replaced range keeps the old characters, so an edit that goes past the limit leaves the
         * field unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();

            // Text that CommonUtils.isNumeric rejects is dropped.
            if (!CommonUtils.isNumeric(sourceText)) {
                return "";
            }
            // An empty source, such as a deletion, returns empty, which lets the deletion through
            // without the range check.
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }

            // Builds the text as it would be after the edit, with dest's range [dstart, dend)
            // replaced by source[start, end). Typing 5 at the end of 999999999 gives 9999999995.
            String newText = destText.substring(0, dstart) + sourceText.substring(start, end)
                    + destText.substring(dend, dest.length());
            Log.v("temp","-"+newText);
            double newValue = Double.parseDouble(newText);
            // Above maxInteger (1000000000) the edit is refused with a toast. 9999999995 is
            // refused, while 1000000000 itself is allowed.
            if (newValue > maxInteger) {
                ToastUtils.showToast(StoreOrderActivity.this, R.string.integral_overstep);

                return dest.subSequence(dstart, dend);
            }
            return source;
        }
    }
}
