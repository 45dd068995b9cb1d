/*
 * Shows the details of one product order. onCreate inflates the layout, binds the views with
 * ButterKnife and sets the title. It then reads the order id from the "product_order_id" extra and
 * posts it to ProductService.getOrderDetail through BaseActivity's enqueue, with a loading dialog
 * shown. On success the response wrapper is kept in orderDetailWrapper and updateView copies its
 * fields into the bound TextViews.
 */
package com.obvotix.customer.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.product.data.MyProductOrderDetail;
import com.obvotix.customer.product.data.MyProductOrderDetailWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProductOrderDetailActivity extends BaseActivity {
    public static final String TAG = ProductOrderDetailActivity.class
            .getSimpleName();

    @BindView(R.id.tv_pay_amount)
    TextView mPayMountTV;
    @BindView(R.id.tv_pay_integral)
    TextView mPayIntegralTV;
    @BindView(R.id.tv_pay_type)
    TextView mPayTypeTV;
    @BindView(R.id.tv_pay_get_integral)
    TextView mPayIntegral;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTV;
    @BindView(R.id.tv_create_order_date)
    TextView mCreateOrderDateTV;
    @BindView(R.id.tv_trade_date)
    TextView mTradeDateTV;
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTV;
    @BindView(R.id.tv_pay_id)
    TextView mPayIdTV;

    /**
     * Last detail wrapper received from the server. It stays null until a successful response
     * arrives and is read only by updateView.
     */
    private MyProductOrderDetailWrapper orderDetailWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_order_detail_activity);
        // Must run after setContentView so the ids resolve, and before any response can reach
        // updateView, which writes to these fields.
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(
                getResources().getString(R.string.order_detail));
        String orderId = getIntent().getStringExtra(
                "product_order_id");
        // A missing extra yields null, which requestProductOrderData rejects before any request is
        // made.
        requestProductOrderData(orderId);
    }

    private void requestProductOrderData(String orderId) {
        // A null or empty id only shows a toast, and the loading dialog is never opened, so
        // nothing has to be dismissed.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToast(this, R.string.order_id_can_not_null);
            return;
        }
        showLoadingDialog();
        // The request body is the JSON object {"childrenId": orderId}.
        Map<String, Object> param = new HashMap<>();
        param.put("childrenId", orderId);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder
                .buildApplicationJson(jsonObject.toString());
        Call<MyProductOrderDetailWrapper> call = XTRetrofit.getTargetService(ProductService
                .class)
                .getOrderDetail(requestBody);
        enqueue(call, new SimpleCallback<MyProductOrderDetailWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<MyProductOrderDetailWrapper> response, MyProductOrderDetailWrapper result) {
                // A null result leaves the previous wrapper and the views unchanged. The dialog is
                // dismissed in either case.
                if (result != null) {
                    orderDetailWrapper = result;
                    updateView();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<MyProductOrderDetailWrapper> response) {
                // Keeps SimpleCallback's own error handling, then closes the dialog opened before
                // the request.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

   private void updateView() {
        // Both the wrapper and its inner detail are checked, because a response can carry a
        // wrapper with no detail inside. Either gap shows data_error and leaves the views as they
        // were.
        if (orderDetailWrapper == null || orderDetailWrapper.getMyProductOrderDetail() == null) {
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }
        MyProductOrderDetail orderDetail = orderDetailWrapper.getMyProductOrderDetail();
        if (orderDetail.getTotalPayAmount() != null) {
            // The amount shown is the total minus the integral amount, at two decimals. For
            // example, a total of 50.00 with an integral amount of 20 shows "30.00". A null total
            // leaves the field untouched.
            mPayMountTV.setText(orderDetail.getTotalPayAmount().subtract(new BigDecimal(orderDetail.getPayIntegralAmount())).setScale(2).toString());
        }
        // Appending an empty string turns the integral amount into text, whatever its type.
        mPayIntegralTV.setText(orderDetail.getPayIntegralAmount() + "");
        // Pay type codes are compared as strings with the constant on the left, so a null pay type
        // matches no branch. A code outside 1, 2, 3, 4, 12, 13 and 14 leaves the field's previous
        // text.
        if ("1".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_integral));
        } else if ("2".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_wx));
        } else if ("3".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_alipay));
        } else if ("4".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_wallet));
        } else if ("12".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_integral_wx));
        } else if ("13".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_integral_alipay));
        } else if ("14".equals(orderDetail.getPayType())) {
            mPayTypeTV.setText(getResources().getString(R.string.pay_type_integral_wallet));
        }
        // This field always shows the placeholder; no order data is used for it.
        mPayIntegral.setText("--");
        // The status is used directly as an index into the order_status array, so each status
        // value must match an array position.
        mOrderStatusTV.setText(getResources().getStringArray(R.array.order_status)[orderDetail.getStatus()]);
        // Dates are shown as, for example, "2020-01-31 14:05:09": 24-hour time down to seconds.
        mCreateOrderDateTV.setText(DateUtils.date2String(orderDetail.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        // A null paid date leaves the trade date field as it was. The two trade numbers below
        // follow the same rule.
        if (orderDetail.getPaidDate() != null) {
            mTradeDateTV.setText(DateUtils.date2String(orderDetail.getPaidDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (orderDetail.getOutTradeNo() != null) {
            mOrderNumTV.setText(orderDetail.getOutTradeNo());
        }
        if (orderDetail.getPayTradeNo() != null) {
            mPayIdTV.setText(orderDetail.getPayTradeNo());
        }
    }

}
