/*
 * Drives a home screen that lists purchasable products for a chosen phone number and opens related
 * pages and a QR scanner. After the view is bound, loadData resolves a city, either from the
 * "current_city" preference, the location manager's last fix, or an asynchronous location request,
 * and then asks the server for products for that city's code. The first product with price type 2
 * is taken out of the grid and offered through a min/max price input instead. A grid tap or the
 * recharge button submits an order for currentPhone, which is filled from the phone input page.
 * The "current_city" preference is the shared state read by the product request and written by the
 * location callback and the area picker.
 */
package com.obvotix.customer.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfoWrapper;
import com.obvotix.customer.cardactive.CardActiveActivity;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.delivery.DeliveryScanActivity;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.home.MikaLocationManager;
import com.obvotix.customer.home.activity.MyQrCodeActivity;
import com.obvotix.customer.home.activity.PhoneInputActivity;
import com.obvotix.customer.home.adapter.ProductGridAdapter;
import com.obvotix.customer.home.manager.HomeService;
import com.obvotix.customer.misc.ActivityRequestCode;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.opencard.InviteFillInfoActivity;
import com.obvotix.customer.opencard.OpenCardStateActivity;
import com.obvotix.customer.opencard.OpenCardWebActivity;
import com.obvotix.customer.product.ProductOrderActivity;
import com.obvotix.customer.product.data.ProductInfo;
import com.obvotix.customer.product.data.ProductListWrapper;
import com.obvotix.customer.profile.ProfileService;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.ChooseAreaActivity;
import com.obvotix.customer.store.data.AreaInfo;
import com.obvotix.customer.utils.ClickUtils;
import com.obvotix.customer.utils.PhoneUtils;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements three listeners: the AMap callback only logs, the TGLocation callback stores the city
 * and reloads products, and the grid item callback places an order.
 */
public class HomeFragment extends MainBaseFragment implements AMapLocationListener,
        ILocationManager.ILocationListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rl_phone_container)
    RelativeLayout phoneContainerRL;
    @BindView(R.id.rl_special_product_container)
    RelativeLayout specialProductRL;
    @BindView(R.id.gv_product_list)
    GridView productListView;
    @BindView(R.id.v_phone_fare_line)
    View phoneFareLine;
    @BindView(R.id.btn_custom_product)
    Button customBtn;
    @BindView(R.id.ll_custom_money_container)
    LinearLayout customContainer;
    @BindView(R.id.tv_phone_fare_text)
    TextView phoneFareTV;
    @BindView(R.id.ll_card_state_container)
    LinearLayout mCardStateContainer;
    @BindView(R.id.tv_current_region_name)
    TextView mCurrentRegionTV;
    @BindView(R.id.et_price)
    EditText priceET;
    @BindView(R.id.tv_phone_area)
    TextView phoneAreaTV;
    @BindView(R.id.tv_phone_input)
    TextView phoneInputTV;
    /**
     * Integer bounds of the custom-price product, set in updateProductView. They stay 0 until such
     * a product is loaded, so the recharge button then accepts only an input of 0.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * Number used for orders. It is set from the phone input page's result, or from the displayed
     * phone text on a grid tap. addProduct refuses to run while it is empty.
     */
    private String currentPhone;
    public final static int REQUEST_CODE_CAMERA_FRONT = 0X65;
    /**
     * Request code for the scanner page; its result carries the decoded text under "codedContent".
     */
    public final static int REQUEST_CODE_SCAN = 0X66;
    private ProductGridAdapter productAdapter;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 11;

    /**
     * Area text returned by the phone input page. It is sent back to that page next time, with the
     * phone_unknow string used when it is empty.
     */
    private String currentPhoneArea;

    /**
     * The first price-type-2 product taken from the latest list, or null when the list had none.
     */
    private ProductInfo customProduct;

    public String TAG = getClass().getName();


    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment, null);
        // Binding has to happen before initView, because initProduct uses the bound views.
        ButterKnife.bind(this, mainView);
        initView();
        return mainView;
    }


    /**
     * Does nothing until user info is stored. The profile is re-fetched only when the stored
     * mobile is empty. If getCurrentLocation falls back to an asynchronous request,
     * onReceiveLocation calls requestProducts again, so products may load twice.
     */
    @Override
    public void loadData() {
        if (MikaAuthorization.getUserInfo(getActivity()) == null) {
            return;
        }
        if (TextUtils.isEmpty(MikaAuthorization.getUserInfo(getActivity()).getMobile())) {
            requsetMineData();
        }
        getCurrentLocation();
        requestProducts();
    }

    /**
     * Posts an empty JSON object as the body. On success the stored user info is replaced with the
     * returned profile.
     */
    private void requsetMineData() {
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<UserInfoWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getProfileInfo(requestBody);
        enqueue(call, new SimpleCallback<UserInfoWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<UserInfoWrapper> response, UserInfoWrapper result) {
                MikaAuthorization.saveUserInfo(getContext(), result.getUserInfo());
            }
        });
    }

    /**
     * Lookup order is the saved city, then the manager's last location, then a live request. While
     * the live request is pending, this fragment is the listener and the label shows all_area. Any
     * location with a non-empty city is saved again and shown.
     */
    private void getCurrentLocation() {
        TGLocation location = SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null);
        if (location == null) {
            location = MikaLocationManager.getInstance().getLastLocation();
            if (location == null) {
                MikaLocationManager.getInstance().setLocationListener(this);
                MikaLocationManager.getInstance().requestMikaLocation(getActivity());
                mCurrentRegionTV.setText(getString(R.string.all_area));
            }
        }
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            SharedPreferencesUtils.saveCommonData("current_city", location);
            mCurrentRegionTV.setText(location.getCity());
        }
    }

    /**
     * A null record list clears the grid and returns before the custom product is reset.
     */
    private void updateProductView(BasePage<ProductInfo> productList) {
        if (productList.getRecords() == null) {
            productAdapter.setProductList(null);
            productAdapter.notifyDataSetChanged();
            return;
        }
        customProduct = null;
        // Only the first price-type-2 product is removed. The break right after the remove stops
        // the for-each loop before it advances over the modified list.
        for (ProductInfo productInfo : productList.getRecords()) {
            if (productInfo.getPriceType() == 2) {
                customProduct = productInfo;
                //去除定制金额的产品
                productList.getRecords().remove(productInfo);
                break;
            }
        }
        // The custom-price area appears only when the product has both bounds.
        if (customProduct != null && customProduct.getPriceMin() != null && customProduct.getPriceMax() != null) {
            specialProductRL.setVisibility(View.VISIBLE);
            String hint = getResources().getString(R.string.input_scope);
            // setScale(0) with no rounding mode needs whole-number prices. For example, 10.00
            // becomes "10", while a value such as 10.5 would throw ArithmeticException.
            String priceMin = customProduct.getPriceMin().setScale(0).toString();
            String priceMax = customProduct.getPriceMax().setScale(0).toString();
            minPrice = Integer.parseInt(priceMin);
            maxPrice = Integer.parseInt(priceMax);
            // The input_scope string takes the two bound strings; bounds 10 and 500 give a hint
            // containing "10" and "500".
            String finalHint = String.format(hint, priceMin, priceMax);
            priceET.setHint(finalHint);
        } else {
            specialProductRL.setVisibility(View.GONE);
        }
        // The height is recomputed after each new list so that every row is laid out. Items stay
        // disabled until the displayed phone passes PhoneUtils.isPhone.
        productAdapter.setProductList(productList.getRecords());
        setListViewHeightBasedOnChildren(productListView);
        productAdapter.setItemEnable(isPhoneValid());
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the text shown in the phone field, not currentPhone.
     */
    private boolean isPhoneValid() {
        String phoneStr = phoneInputTV.getText().toString();
        return PhoneUtils.isPhone(phoneStr);
    }

    /**
     * Sums the measured height of the first item in each row of a 3-column grid, then adds 5dp.
     * For example, 7 items measure items 0, 3 and 6, giving three rows. The layout params must be
     * MarginLayoutParams for the cast below.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int col = 3;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            View listItem = listAdapter.getView(i, null, listView);
            // Measuring with 0, 0 uses UNSPECIFIED in both directions, so each item reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        totalHeight += DisplayUtils.dip2px(listView.getContext(), 5);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * The adapter is created before any data arrives. The update check runs only when the host is
     * MainActivity.
     */
    private void initView() {
        initProduct();
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.checkUpdate(getActivity());
        }
    }

    private void initProduct() {
        phoneFareTV.setTextColor(getActivity().getResources().getColor(R.color.color_val_ff6600));
        phoneFareLine.setVisibility(View.VISIBLE);
        // Starts with a null list; updateProductView fills it later.
        productAdapter = new ProductGridAdapter(getActivity(), null);
        productListView.setAdapter(productAdapter);
        productListView.setOnItemClickListener(this);
    }

    /**
     * One handler for every bound click target, dispatched by view id.
     */
    @OnClick({R.id.ll_delivery_container, R.id.rl_flow_container, R.id.btn_custom_product, R.id.ll_qrcode_container,
            R.id.rl_phone_container, R.id.btn_recharge, R.id.ll_card_active_container, R.id.ll_manager_histroy_container
            , R.id.rl_region_container, R.id.ll_card_state_container, R.id.ll_open_card_container})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_delivery_container:
                startActivity(new Intent(getActivity(), DeliveryScanActivity.class));
                break;
            case R.id.rl_flow_container:
                ToastUtils.showToast(getActivity(), R.string.developing);
                break;
            case R.id.btn_custom_product:
                showCustomPrice();
                break;
            case R.id.btn_recharge:
                // Empty input stops here with a prompt.
                if (TextUtils.isEmpty(priceET.getText().toString())) {
                    ToastUtils.showToast(getActivity(), R.string.input_recharge);
                    return;
                }
                int inputRecharge = Integer.parseInt(priceET.getText().toString());
                // The range is inclusive. With bounds 10 and 500, an input of 5 or 501 is
                // rejected, while 10 and 500 pass. The order then uses currentPhone, which only
                // the phone input page sets on this path.
                if (inputRecharge < minPrice || inputRecharge > maxPrice) {
                    ToastUtils.showToast(getActivity(), R.string.input_recharge_error);
                    return;
                }
                addProduct(customProduct);
                break;
            case R.id.ll_qrcode_container:
                openQrCodePage();
                break;
            case R.id.rl_phone_container:
                openPhoneInputActivity();
                break;

            case R.id.ll_card_active_container:
                activeCardPage();
                break;
            case R.id.ll_open_card_container:
                openCardPage();
                break;
            case R.id.ll_card_state_container:
                openCardStatePage();
                break;
            case R.id.rl_region_container:
                openChooseAreaPage();
                break;
            case R.id.ll_manager_histroy_container:
                openScanPage();
                break;
        }
    }

    private void openQrCodePage() {
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        startActivity(intent);
    }

    private void openCardStatePage() {
        Intent intent = new Intent(getActivity(), OpenCardStateActivity.class);
        startActivity(intent);
    }

    private void openChooseAreaPage() {
        Intent intent = new Intent(getActivity(), ChooseAreaActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_CHOOSE_AREA);
    }

    /**
     * Asks for camera and storage access. If granted, it opens the scanner with the config under
     * "zxingConfig" and waits for REQUEST_CODE_SCAN. If denied, it opens this app's settings page
     * and shows a toast.
     */
    private void openScanPage() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setPlayBeep(true);
                        config.setShake(true);
                        config.setShowbottomLayout(false);
                        config.setDecodeBarCode(true);
                        // Passes a color resource id, not a resolved color value.
                        config.setFrameLineColor(R.color.white);
                        config.setFullScreenScan(true);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 权限被拒绝时打开应用设置页
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }


    private void activeCardPage() {
        Intent intent = new Intent(getActivity(), CardActiveActivity.class);
        startActivity(intent);
    }
    private void openCardPage() {
        Intent intent = new Intent(getActivity(), OpenCardWebActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the current area and phone to the input page so it can prefill them, using fallbacks
     * when they are empty. The result returns under REQUEST_CODE_PHONE_INPUT.
     */
    private void openPhoneInputActivity() {
        Intent intent = new Intent(getActivity(), PhoneInputActivity.class);
        if (!TextUtils.isEmpty(currentPhoneArea)) {
            intent.putExtra("recharge_phone_area", currentPhoneArea);
        } else {
            intent.putExtra("recharge_phone_area", getString(R.string.phone_unknow));
        }
        if (!TextUtils.isEmpty(phoneInputTV.getText())) {
            // The extra is the TextView's CharSequence, not a String copy.
            intent.putExtra("recharge_phone", phoneInputTV.getText());
        } else {
            intent.putExtra("recharge_phone", "");
        }
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_PHONE_INPUT);
    }

    /**
     * Swaps the button for the price input. Nothing here swaps it back.
     */
    private void showCustomPrice() {
        customBtn.setVisibility(View.GONE);
        customContainer.setVisibility(View.VISIBLE);
    }


    private void openOrderPage() {
        Intent intent = new Intent(getActivity(), ProductOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the city code from the saved location. Codes that are missing, empty, or equal to "8"
     * send "8" instead.
     */
    private void requestProducts() {
        TGLocation location = SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null);
        Map<String, Object> param = new HashMap<>();
        if (location != null && !TextUtils.isEmpty(location.getAdCode()) && !"8".equals(location.getAdCode())) {
            StringBuilder sb = new StringBuilder(location.getAdCode());
            // A six-digit code is prefixed with "8" and its last two digits are set to '0'. For
            // example, "310115" becomes "8310115" and then "8310100". Codes of other lengths only
            // get the zeroing.
            if (location.getAdCode() != null && location.getAdCode().length() == 6) {
                sb.insert(0, "8");
            }
            sb.setCharAt(sb.length() - 1, '0');
            sb.setCharAt(sb.length() - 2, '0');
            // Changes only the loaded object; nothing here writes it back to preferences.
            location.setAdCode(sb.toString());
            param.put("cityCode", location.getAdCode());
        } else {
            param.put("cityCode", "8");
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<ProductListWrapper> call = XTRetrofit.getTargetService(HomeService.class).getProducts(requestBody);
        enqueue(call, new SimpleCallback<ProductListWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<ProductListWrapper> response, ProductListWrapper result) {
                // A missing page leaves the grid as it was.
                if (result != null && result.getProductListPage() != null) {
                    updateProductView(result.getProductListPage());
                }
            }

        });
    }

    /**
     * Needs a non-empty currentPhone and a product, and shows a toast otherwise. A loading dialog
     * covers the request.
     */
    private void addProduct(ProductInfo productInfo) {
        if (TextUtils.isEmpty(currentPhone)) {
            ToastUtils.showToast(getActivity(), R.string.input_recharge_num);
            return;
        }
        if (productInfo == null) {
            ToastUtils.showToast(getActivity(), R.string.product_is_null);
            return;
        }
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("productId", productInfo.getProductId());
        // Only custom-price products send the typed amount, and only when the input is non-empty.
        if (productInfo.getPriceType() == 2) {
            String priceStr = priceET.getText().toString();
            if (!TextUtils.isEmpty(priceStr)) {
                param.put("productValue", priceStr);
            }
        }
        param.put("receiverMobile", currentPhone);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(HomeService.class).addProduct(requestBody);
        enqueue(call, new SimpleCallback<Result>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                // A non-null result opens the order page and closes the dialog. On an error, the
                // base handler runs first and then the dialog is closed.
                if (result != null) {
                    openOrderPage();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("HomeFragment", "============onLocationChanged x="
                + aMapLocation.getLatitude() + " y=" + aMapLocation.getLocationDetail());
    }

    /**
     * Saves the received location as "current_city" and stops further updates. It shows the city
     * when one is present, then reloads products so the new city code is used.
     */
    @Override
    public void onReceiveLocation(TGLocation location) {
        Log.d("HomeFragment", "============onReceiveLocation");
        SharedPreferencesUtils.saveCommonData("current_city", location);
        MikaLocationManager.getInstance().removeLocationUpdates();
        if (location != null && location.getCity() != null) {
            mCurrentRegionTV.setText(location.getCity());
        }
        requestProducts();
    }

    @Override
    public void onLocationPermissionDeny() {
        Log.d("HomeFragment", "============onLocationPermissionDeny");
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable) {
        Log.d("HomeFragment", "==========onProviderDisabled isGPSDisabled= "
                + isGPSDisabled + ", isGPSDisabled=" + isNetWorkDisable);
    }

    /**
     * Stops location updates whenever the fragment stops being visible to the user.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        MikaLocationManager.getInstance().removeLocationUpdates();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated taps on the same view id are ignored, as decided by ClickUtils.
        if (ClickUtils.isReClick(view.getId())) {
            return;
        }
        ProductGridAdapter adapter = ((ProductGridAdapter) parent.getAdapter());
        List<ProductInfo> productList = adapter.getProductList();
        // The position indexes the adapter's list, which no longer includes the custom-price
        // product.
        ProductInfo productInfo = productList.get(position);
        // Taps use the number currently displayed, overwriting any earlier value.
        currentPhone  = phoneInputTV.getText().toString();
        addProduct(productInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_PHONE_INPUT:
                // Only the phone input page's OK result carries a phone and its area. Both are
                // kept for orders and shown.
                if (resultCode == ActivityResultCode.RESULT_CODE_PHONE_INPUT_OK) {
                    currentPhone = data.getStringExtra("recharge_phone");
                    currentPhoneArea = data.getStringExtra("recharge_phone_area");
                    phoneInputTV.setText(currentPhone);
                    phoneAreaTV.setText(currentPhoneArea);
                    productAdapter.setItemEnable(isPhoneValid());
                    productAdapter.notifyDataSetChanged();
                }
                break;
            // A missing intent or area leaves the region unchanged. Otherwise the chosen area is
            // shown and saved as "current_city" for the next product request; products are not
            // reloaded here.
            case ActivityRequestCode.REQUEST_CODE_CHOOSE_AREA:
                if (data == null) {
                    return;
                }
                AreaInfo areaInfo = (AreaInfo) data.getSerializableExtra("choose_area_data");
                if (areaInfo == null) {
                    return;
                }
                mCurrentRegionTV.setText(areaInfo.getLabel());
                TGLocation location = AreaInfo.convert2TGLocation(areaInfo);
                SharedPreferencesUtils.saveCommonData("current_city", location);
                break;
            // Only a non-null result is handed on. The content is checked in openScanResultPage.
            case REQUEST_CODE_SCAN:
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    openScanResultPage(content);
                }
                break;
        }

    }

    /**
     * Rejects empty content and anything not starting with "http", then passes the text to the
     * invite page under the same "codedContent" key.
     */
    private void openScanResultPage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getActivity(), R.string.scan_code_none);
            return;
        }
        if (!content.startsWith("https") && !content.startsWith("http")) {
            ToastUtils.showToast(getActivity(), R.string.not_ssupport_qr_code);
            return;
        }
        Intent intent = new Intent(getActivity(), InviteFillInfoActivity.class);
        intent.putExtra("codedContent", content);
        startActivity(intent);
    }

}
