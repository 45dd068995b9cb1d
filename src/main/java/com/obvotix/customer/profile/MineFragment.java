/*
 * Shows the signed-in user's profile screen. It loads the profile from the server, fills the bound
 * header and amount views, and routes taps on eight containers to other screens. onCreateView
 * inflates and binds the layout; loadData then posts an empty JSON request. The success callback
 * stores the result in userInfoWrapper, saves the user info locally and calls refreshView, which
 * reads only that field. onClick dispatches on view id to one of the open methods, each of which
 * starts an activity. The fragment is registered on the application bus for its whole lifetime,
 * from onCreate to onDestroy.
 */
package com.obvotix.customer.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfoWrapper;
import com.obvotix.customer.coupon.MyCouponActivity;
import com.obvotix.customer.home.fragment.MainBaseFragment;
import com.obvotix.customer.order.MyOrderActivity;
import com.obvotix.customer.profile.micoin.MiCoinActivity;
import com.obvotix.customer.profile.wallet.MiWalletActivity;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.CommonUtils;
import com.obvotix.customer.utils.PhoneUtils;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MineFragment extends MainBaseFragment {

    Logger logger = Logger.getLogger(MineFragment.class);

    View mainView;

    /**
     * Last successful profile response. It stays null until the first request succeeds, and
     * refreshView does nothing while it is null.
     */
    private UserInfoWrapper userInfoWrapper;

    /**
     * These ids must match the ones looked up in MineFragment$$ViewBinder. A mismatch makes
     * binding fail when the view is created.
     */
    @BindView(R.id.rl_profile_container)
    RelativeLayout mProfileContainer;
    @BindView(R.id.dv_pic_item)
    SimpleDraweeView mHeadDV;
    @BindView(R.id.tv_account_name)
    TextView mAccountTV;
    @BindView(R.id.tv_integral_amount)
    TextView mIntegralTV;
    @BindView(R.id.tv_wallet_amount)
    TextView mBalanceTV;
    @BindView(R.id.tv_collection_count)
    TextView mCollectionCountTV;
    @BindView(R.id.tv_custom_service_phone)
    TextView mServicePhoneTV;
    @BindView(R.id.rl_coupon_container)
    RelativeLayout mCouponContainer;
    @BindView(R.id.rl_order_container)
    RelativeLayout mOrderContainer;
    @BindView(R.id.rl_collection_container)
    RelativeLayout mCollectionContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy. Moving one without the
        // other leaves the fragment registered or unregisters it twice.
        TGApplicationProxy.getBus().register(this);

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mine_fragment, null);
        // Bound right after inflation, so every annotated field is set before onCreateView or any
        // later callback reads it.
        ButterKnife.bind(this, mainView);
        setNavigationBarVisible(true);
        getNavigationBar().getLeftNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.mine));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setImageDrawable(getResources().getDrawable(R.drawable.icon_setting));

        // The right navigation button doubles as the entry to the settings screen.
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingPage();
            }
        });

        return mainView;
    }

    @Override
    public void loadData() {
        // Every load issues a fresh profile request. The view is refreshed only when that request
        // succeeds.
        requsetMineData();
    }

    private void requsetMineData() {
        // An empty map serializes to the JSON text "{}", so the request body carries no
        // parameters.
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<UserInfoWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getProfileInfo(requestBody);
        enqueue(call, new SimpleCallback<UserInfoWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<UserInfoWrapper> response, UserInfoWrapper result) {
                // Assigned before refreshView is called, because refreshView reads this field
                // rather than taking the result as an argument.
                userInfoWrapper = result;
                //save user info in local storage
                MikaAuthorization.saveUserInfo(getContext(), result.getUserInfo());
                refreshView();
            }
        });
    }

    public void refreshView() {
        // Guards both a missing response and a response without user info, leaving every view
        // unchanged.
        if (userInfoWrapper == null || userInfoWrapper.getUserInfo()==null) {
            return;
        }

        // The account text is set only for a mobile value that PhoneUtils.isPhone accepts.
        // Otherwise the previous text stays.
        if (PhoneUtils.isPhone(userInfoWrapper.getUserInfo().getMobile())) {
            mAccountTV.setText(PhoneUtils.midleReplaceStar(userInfoWrapper.getUserInfo().getMobile()));
        }

        if (userInfoWrapper.getUserInfo().getUsableIntegral() != null) {
            // setScale(2, ROUND_DOWN) truncates toward zero instead of rounding. For example,
            // 12.349 shows as "12.34", and 5 shows as "5.00".
            mIntegralTV.setText(userInfoWrapper.getUserInfo().getUsableIntegral().setScale(2, BigDecimal.ROUND_DOWN).toString());
        } else {
            // A null amount shows as "0" with no decimals, unlike the "0.00" a zero BigDecimal
            // would produce.
            mIntegralTV.setText("0");
        }

        if (userInfoWrapper.getUserInfo().getWalletAmount() != null) {
            mBalanceTV.setText(userInfoWrapper.getUserInfo().getWalletAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        } else {
            mBalanceTV.setText("0");
        }

        if (!TextUtils.isEmpty(userInfoWrapper.getUserInfo().getPhotoImg())) {
            // The stored photo path is relative. It is prefixed with the base image path before
            // being handed to the image view, and an empty path keeps the current image.
            mHeadDV.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + userInfoWrapper.getUserInfo().getPhotoImg()));
        }
        // String concatenation turns the favorite count into text whatever its numeric type.
        mCollectionCountTV.setText("" + userInfoWrapper.getUserInfo().getFavoriteCount());
    }

    @Override
    public void onDestroy() {
        TGApplicationProxy.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The id list mirrors the eight clickable views wired by the binder. A new container needs its
     * id here, a case below and matching wiring in the binder.
     */
    @OnClick({R.id.rl_about_container, R.id.rl_hot_line_container, R.id.rl_profile_container,
            R.id.rl_integral_container, R.id.rl_wallet_container,
            R.id.rl_coupon_container,R.id.rl_order_container, R.id.rl_collection_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon_container:
                openMyCouponPage();
                break;
            case R.id.rl_order_container:
                openOrderPage();
                break;
            case R.id.rl_integral_container:
                openIntegralPage();
                break;
            case R.id.rl_wallet_container:
                openWalletPage();
                break;
            case R.id.rl_about_container:
                openAboutPage();
                break;
            case R.id.rl_hot_line_container:
                // With no service number in the text view, the tap is ignored and no dialer opens.
                if (TextUtils.isEmpty(mServicePhoneTV.getText())) return;
                openHotLine(mServicePhoneTV.getText().toString());
                break;
            case R.id.rl_profile_container:
                openProfilePage();
                break;
            case R.id.rl_collection_container:
                openCollectionPage();
                break;
        }
    }


    private void openAboutPage() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void openWalletPage() {
        Intent intent = new Intent(getActivity(), MiWalletActivity.class);
        startActivity(intent);
    }

    private void openCollectionPage() {
        Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
        startActivity(intent);
    }

    /**
     * 打开设置页
     */
    public void openSettingPage() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 打开热线
     *
     * @param phoneNum
     */
    public void openHotLine(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. For example, "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 打开个人页
     */
    public void openProfilePage() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 我的优惠券
     */
    public void openMyCouponPage() {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * 我的米币
     */
    public void openIntegralPage() {
        Intent intent = new Intent(getActivity(), MiCoinActivity.class);
        startActivity(intent);
    }

    /**
     * 我的订单
     */
    public void openOrderPage() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        startActivity(intent);
    }
}
