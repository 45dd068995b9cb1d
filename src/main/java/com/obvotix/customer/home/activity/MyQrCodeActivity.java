/*
 * Shows the customer's QR code. onCreate binds the image view, sets up the navigation bar and then
 * starts one network request. When the request succeeds with a non-null result, the returned code
 * text is turned into a bitmap and placed in the image view. A loading dialog covers the request
 * and is dismissed on both success and failure.
 */
package com.obvotix.customer.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.home.data.CustomerCodeResult;
import com.obvotix.customer.home.manager.HomeService;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.QRCode;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyQrCodeActivity extends BaseActivity {


    @BindView(R.id.iv_my_code)
    ImageView mQrCodeIV;

    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qrcode_activity);
        // Binding happens before requestLinks, so mQrCodeIV is already set when the response
        // arrives and updateCode writes into it.
        ButterKnife.bind(this);
        setNavigationBarVisible(true);
        getNavigationBar().setMiddleText(getString(R.string.mine_qr_code));
        getNavigationBar().getMiddleTextView().setTextColor(getResources().getColor(R.color.color_val_333333));
        initView();
        requestLinks();
    }

    private void requestLinks() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<String, Object>();
        // The map is empty, so the request body is the JSON text {}.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<CustomerCodeResult > call = XTRetrofit.getTargetService(HomeService.class).getCustomerCode(requestBody);
        // The dialog shown above is dismissed in both callbacks. On success it is dismissed before
        // the null check, so a null result still closes it.
        enqueue(call, new SimpleCallback<CustomerCodeResult >(this){
            @Override
            public void onRequestSuccess(Response<CustomerCodeResult > response, CustomerCodeResult  result) {
                dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                // The code text is kept in requestUrl as well as being drawn.
                requestUrl = result.getQrCode();
                updateCode(requestUrl);
            }

            @Override
            public void onFailure(Call<CustomerCodeResult > call, Throwable t) {
                // The base callback's failure handling runs first and then the dialog is closed,
                // leaving the image view unchanged.
                super.onFailure(call, t);
                dismissLoadingDialog();
            }
        });
    }

    private void updateCode(String codeResult) {
        // A null or empty code leaves the current image untouched instead of encoding an empty
        // string.
        if (TextUtils.isEmpty(codeResult)) {
            return;
        }
        mQrCodeIV.setImageBitmap(QRCode.createQRCode(this, 300, codeResult));
    }


    private void initView() {
        getNavigationBar().getLeftNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getLeftNaviButton().setImageResource(R.drawable.icon_profile_center_back_pressed);
    }
}
