/*
 * Retrofit interface for the product, cart and product-order endpoints. Each method is a POST
 * whose whole body is a RequestBody built by the caller, and each returns a Call typed to the
 * wrapper that the response is parsed into. ProductPayMangager and ProductOrderDetailActivity
 * build their JSON bodies with TGRequestBodyBuilder before calling these methods.
 */
package com.obvotix.customer.product;

import com.obvotix.customer.order.data.AlipayOrderResultWrapper;
import com.obvotix.customer.order.data.ProductOrderResultWrapper;
import com.obvotix.customer.order.data.WxOrderResultWrapper;
import com.obvotix.customer.product.data.CartProductAllListWrapper;
import com.obvotix.customer.product.data.MyProductOrderDetailWrapper;
import com.obvotix.customer.product.data.PhoneAreaInfoWrapper;
import com.obvotix.customer.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 商品相关接口
 */
public interface ProductService {

    /**
     * The body is sent as given; the response is parsed into a PhoneAreaInfoWrapper.
     */
    @POST("/product/numpool/getCityByMobile")
    Call<PhoneAreaInfoWrapper> getPhoneArea(@Body RequestBody requestBody);

    /**
     * Despite its name, this method posts to the cart page endpoint and returns the cart product
     * list wrapper.
     */
    @POST("/product/productCart/page")
    Call<CartProductAllListWrapper> getOrderList(@Body RequestBody requestBody);

    /**
     * Cart updates and deletions return only the generic Result type.
     */
    @POST("/product/productCart/update")
    Call<Result> updateOrderProduct(@Body RequestBody requestBody);

    @POST("/product/productCart/delete")
    Call<Result> deleteProduct(@Body RequestBody requestBody);

    /**
     * Returns the same wrapper type as getOrderList, so the same parsing code can handle both
     * responses.
     */
    @POST("/product/productCart/toSettlement")
    Call<CartProductAllListWrapper> toSettlement(@Body RequestBody requestBody);

    /**
     * 订单详情
     * @param requestBody
     * @return
     */
    @POST("/order/productOrder/front/detail")
    Call<MyProductOrderDetailWrapper> getOrderDetail(@Body RequestBody requestBody);

    /**
     * 获取微信支付订单
     *
     * @param requestBody
     * @return
     */
    @POST("/order/productOrder/buildAppWxOrder")
    Call<WxOrderResultWrapper> payWithWx(@Body RequestBody requestBody);

    /**
     * 获取支付宝支付订单
     *
     * @param requestBody
     * @return
     */
    @POST("/order/productOrder/buildAppAliOrder")
    Call<AlipayOrderResultWrapper> payWithAlipay(@Body RequestBody requestBody);

    /**
     * 积分支付
     *
     * @param requestBody
     * @return
     */
    @POST("/order/productOrder/buildIntegralOrder")
    Call<ProductOrderResultWrapper> payWithIntegral(@Body RequestBody requestBody);

    /**
     * 钱包支付
     * @param requestBody
     * @return
     */
    @POST("/order/productOrder/buildWalletOrder")
    Call<ProductOrderResultWrapper> payWithWallet(@Body RequestBody requestBody);

}
