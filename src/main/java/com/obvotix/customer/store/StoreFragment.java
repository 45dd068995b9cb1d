/*
 * Shows a paged, sortable and searchable grid of goods for the chosen region, under an image
 * banner. loadData, the keyword box, the two sort tabs, pull-to-refresh, load-more, a region
 * picked in ChooseAreaActivity and a newly received location all lead to requestGoodsList. That
 * method posts page, limit, sort order, keyword and region to StoreService, and the answer goes
 * through updateView into refreshList or appendList. The saved "current_city" entry is the shared
 * region state, written or read by getCurrentLocation, onReceiveLocation and onActivityResult, and
 * getGoodsList may rewrite its ad code. mPageIndex, sortType, keyWord and isLastPage carry paging
 * and sorting between calls.
 */
package com.obvotix.customer.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.home.fragment.MainBaseFragment;
import com.obvotix.customer.misc.ActivityRequestCode;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.adapter.GoodsAdapter;
import com.obvotix.customer.store.data.AreaInfo;
import com.obvotix.customer.store.data.GoodsEntity;
import com.obvotix.customer.store.data.GoodsListPageWapper;
import com.obvotix.customer.store.data.GoodsListResultWapper;
import com.obvotix.customer.store.data.PullType;
import com.obvotix.customer.utils.BannerFrescoImageLoader;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class StoreFragment extends MainBaseFragment implements AMapLocationListener,
        ILocationManager.ILocationListener, BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {
    /**
     * These values are sent unchanged as the sortType request parameter. jifen and xiaoL choose
     * among the last four.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_INTEGRAL_UP = 1;
    public static final int SORT_INTEGRAL_DOWN = 2;
    public static final int SORT_SELL_UP = 3;
    public static final int SORT_SELL_DOWN = 4;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.et_keyword)
    EditText etKeyword;

    @BindView(R.id.ll_jf)
    LinearLayout llJf;

    //积分升序降序
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.down_up)
    ImageView downUp;
    //销量
    @BindView(R.id.iv_sell_up)
    ImageView ivSellUp;
    @BindView(R.id.iv_sell_down)
    ImageView ivSellDown;

    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_xl)
    TextView tvXl;

    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout rlModulenameRefresh;
    @BindView(R.id.gv_goods)
    GridView goodsListGV;//商品列表

    @BindView(R.id.tv_no_data)
    TextView mNoDataTV;

    @BindView(R.id.tv_current_region_name)
    TextView mRegionNameTV;


    private GoodsAdapter goodsAdapter;

    /**
     * These tab ids are compared with mCurrentTab in jifen and xiaoL and are never sent to the
     * server.
     */
    private static final int TAB_INTEGRAL = 1001;
    private static final int TAB_SELL = 1002;
    private int mCurrentTab = 0;  //当前排序标签，TAB_INTEGRAL或TAB_SELL


    private int sortType;   //0为默认,1为积分升序，2为积分降序，3为销量升序，4为销量降序
    private String keyWord; //搜索关键字
    public String TAG = getClass().getName();
    private List<GoodsEntity> goodsList;
    /**
     * Holds the 1-based number of the last requested page. A REFRESH sets it to 1, a LOADMORE adds
     * one before the request, and a failed LOADMORE takes that step back.
     */
    private int mPageIndex;
    private int mPageSize = 10;
    /**
     * Set by updateView from the server's page counters. While it is true,
     * onBGARefreshLayoutBeginLoadingMore refuses load-more requests.
     */
    private boolean isLastPage;


    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.store_fragment, null);
        // Binding must come before initView, because initView uses the bound fields at once,
        // including the performClick on llJf.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void loadData() {
        // Without stored user info, nothing is loaded and no location is requested.
        if (MikaAuthorization.getUserInfo(getActivity()) == null) {
            return;
        }
        getCurrentLocation();
        requestGoodsList(PullType.REFRESH);//初始化数据
    }

    private void getCurrentLocation() {
        // The region shown comes first from the saved "current_city", then from the location
        // manager's last fix. Only when both are missing does the fragment subscribe for updates,
        // and onReceiveLocation answers those.
        TGLocation currentCity = SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null);
        if (currentCity == null) {
            currentCity = TGLocationManager.getInstance().getLastLocation();
            if (currentCity == null) {
                TGLocationManager.getInstance().setLocationListener(this);
                TGLocationManager.getInstance().requestLocationUpdates();
                // Until a location arrives, the label shows the all-areas text, which matches the
                // country-wide query getGoodsList sends when no city is saved.
                mRegionNameTV.setText(getString(R.string.all_area));
            }
        }
        if (currentCity != null) {
            // An empty city name keeps whatever text the label already has.
            if (!TextUtils.isEmpty(currentCity.getCity())) {
                mRegionNameTV.setText(currentCity.getCity());
            }
        }
    }

    private void requestGoodsList(int refresh) {
        // getGoodsList reads the saved region again itself. The call uses the current keyWord and
        // sortType fields.
        TGLocation currentCity = SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null);
        if (currentCity != null && currentCity.getAdCode() != null) {
            getGoodsList(refresh, keyWord, sortType);
        } else {
            getGoodsList(refresh, keyWord, sortType);
        }
    }

    private void initView() {
        List<String> list = new ArrayList<>();
        list.add("res://com.evvorix.mika/2131230804");
        list.add("res://com.evvorix.mika/2131230805");
        list.add("res://com.evvorix.mika/2131230806");
        // The banner cycles through the three listed images, changing every 5000 ms.
        mBanner.setImageLoader(new BannerFrescoImageLoader());
        mBanner.setImages(list);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(7);
        mBanner.start();

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including each typed or deleted character, stores the trimmed
                // text and starts a new first-page request. An empty or blank box drops the
                // itemName filter.
                keyWord = etKeyword.getText().toString().trim();
                requestGoodsList(PullType.REFRESH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        goodsAdapter = new GoodsAdapter(getActivity());
        // goodsList starts empty and is replaced by the server's list on each successful refresh.
        // onItemClick and appendList rely on it matching the grid's positions.
        goodsList = new ArrayList<>();
        goodsListGV.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();

        rlModulenameRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        rlModulenameRefresh.setDelegate(this);

        goodsListGV.setOnItemClickListener(this);

        // Clicking llJf during set-up runs jifen, so the grid opens sorted by SORT_INTEGRAL_UP
        // with a refresh started.
        llJf.performClick();


    }

    private void getGoodsList(final int requestType, String keyWord, int order) {
        if (MikaAuthorization.getUserInfo(getActivity()) == null) {
            return;
        }
        // Any other request type leaves mPageIndex unchanged.
        switch (requestType) {
            case PullType.REFRESH:
                mPageIndex = 1;
                break;
            case PullType.LOADMORE:
                mPageIndex++;
                break;
        }
        final TGLocation currentCity = SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null);
        // The dialog is dismissed in both the success callback and the error callback.
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("page", mPageIndex);
        params.put("limit", mPageSize);
        params.put("sortType", order);
        // A null or empty keyword adds no itemName key at all.
        if (!android.text.TextUtils.isEmpty(keyWord)) {
            params.put("itemName", keyWord);
        }
        // With no saved city, no ad code, or the ad code "8", the request carries country 8 and no
        // city key.
        if (currentCity == null || android.text.TextUtils.isEmpty(currentCity.getAdCode()) || "8".equals(currentCity.getAdCode())) {
            params.put("country", 8);
        } else {
            StringBuilder builder = new StringBuilder(currentCity.getAdCode());
            // A six-character ad code is rewritten to seven characters: "8" is put in front and
            // the last two characters become "0", so "123456" turns into "8123400". The result is
            // saved back, so later calls find seven characters and send the code as it is.
            if (currentCity.getAdCode() != null && currentCity.getAdCode().length() == 6) {
                builder.insert(0, "8");
                builder.setCharAt(builder.length() - 1, '0');
                builder.setCharAt(builder.length() - 2, '0');
                currentCity.setAdCode(builder.toString());
                SharedPreferencesUtils.saveCommonData("current_city", currentCity);
            }
            params.put("city", currentCity.getAdCode());
        }
        // The map becomes one JSON object, sent as the application/json request body.
        JSONObject obj = new JSONObject(params);
        RequestBody body = TGRequestBodyBuilder.buildApplicationJson(obj.toString());

        Call<GoodsListResultWapper> call = XTRetrofit.getTargetService(StoreService.class).getGoodsList(body);
        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<GoodsListResultWapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<GoodsListResultWapper> response, GoodsListResultWapper result) {
                // A null result leaves the list unchanged, but the loading dialog is still
                // dismissed.
                if (result != null) {
                    updateView(requestType, result.getGoodsListPageWapper());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String errorMessage, Response<GoodsListResultWapper> response) {
                super.onRequestError(code, errorMessage, response);
                // The failed page was not loaded, so the next load-more asks for it again.
                if (requestType == PullType.LOADMORE) {
                    mPageIndex--;
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestOver(Call<GoodsListResultWapper> call) {
                super.onRequestOver(call);
                // Every answer, a failed or empty one too, ends the refresh indicators.
                rlModulenameRefresh.endRefreshing();
                rlModulenameRefresh.endLoadingMore();
            }
        });
    }

    /**
     * Called only from a successful response, with a page wrapper that may be null.
     */
    private void updateView(int requestType, GoodsListPageWapper wapper) {
        rlModulenameRefresh.endRefreshing();
        rlModulenameRefresh.endLoadingMore();
        // Load-more is allowed until the server reports the current page as the last one, or
        // sends no page.
        if (wapper == null || wapper.getPages() == wapper.getCurrent()) {
            // For example, pages 3 with current 3 marks the last page, while pages 3 with current
            // 2 keeps load-more open.
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        switch (requestType) {
            case PullType.REFRESH:
                rlModulenameRefresh.endRefreshing();
                refreshList(wapper);
                break;
            case PullType.LOADMORE:
                rlModulenameRefresh.endLoadingMore();
                appendList(wapper);
                break;
        }
        // This runs after both branches and on empty pages too, so the grid redraws from whatever
        // list the adapter now holds.
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * An empty first page hides the refresh layout and shows the no-data text instead. Otherwise
     * the server's list becomes both the adapter's list and goodsList, replacing any earlier
     * pages.
     */
    private void refreshList(GoodsListPageWapper wapper) {
        if (wapper == null || wapper.getGoodsList() == null || wapper.getGoodsList().size() == 0) {
            mNoDataTV.setVisibility(View.VISIBLE);
            rlModulenameRefresh.setVisibility(View.GONE);
            return;
        }
        mNoDataTV.setVisibility(View.GONE);
        rlModulenameRefresh.setVisibility(View.VISIBLE);

        goodsAdapter.setmList(wapper.getGoodsList());
        goodsList = wapper.getGoodsList();

    }

    /**
     * An empty page takes the same no-data path as refreshList and also switches the load-more
     * footer off.
     */
    private void appendList(GoodsListPageWapper wapper) {
        if (wapper == null || wapper.getGoodsList() == null || wapper.getGoodsList().size() == 0) {
            mNoDataTV.setVisibility(View.VISIBLE);
            rlModulenameRefresh.setVisibility(View.GONE);
            rlModulenameRefresh.setIsShowLoadingMoreView(false);
            return;
        }
        mNoDataTV.setVisibility(View.GONE);
        rlModulenameRefresh.setVisibility(View.VISIBLE);
        // New goods are inserted at the adapter list's size, which is the end of goodsList as long
        // as the two lists hold the same items.
        goodsList.addAll(goodsAdapter.getmList().size(), wapper.getGoodsList());
        goodsAdapter.setmList(goodsList);
        // For example, current 2 of pages 3 keeps the footer, while current 3 of pages 3 hides it.
        if (wapper.getCurrent() >= wapper.getPages()) {
            rlModulenameRefresh.setIsShowLoadingMoreView(false);
        } else {
            rlModulenameRefresh.setIsShowLoadingMoreView(true);
        }
    }

    @OnClick(R.id.rl_region_container)
    void onClick(View v) {
        // Only the region container is bound to this method, so the switch has a single case.
        switch (v.getId()) {
            case R.id.rl_region_container:
                openAreaChoosePage();
                break;

        }
    }

    private void openAreaChoosePage() {
        Intent intent = new Intent(getActivity(), ChooseAreaActivity.class);
        // The choice comes back in onActivityResult under this same request code.
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_CHOOSE_AREA);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d(TAG, "============onLocationChanged x=" + aMapLocation.getLatitude() + " y=" + aMapLocation.getLocationDetail());
    }

    @Override
    public void onReceiveLocation(TGLocation tgLocation) {
        Log.d(TAG, "============onReceiveLocation");
        // A null fix is ignored and the subscription stays active. A real fix is shown, saved as
        // "current_city" and used for a first-page request, and then the updates are stopped.
        if (tgLocation != null) {
            mRegionNameTV.setText(tgLocation.getCity());
            SharedPreferencesUtils.saveCommonData("current_city", tgLocation);
            requestGoodsList(PullType.REFRESH);
            TGLocationManager.getInstance().removeLocationUpdates();
        }
    }

    @Override
    public void onLocationPermissionDeny() {
        Log.d(TAG, "============onLocationPermissionDeny");
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable) {
        Log.d(TAG, "==========onProviderDisabled isGPSDisabled= " + isGPSDisabled + ", isGPSDisabled=" + isNetWorkDisable);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Location updates are stopped whenever the fragment stops being visible to the user.
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.REQUEST_CODE_CHOOSE_AREA) {
            // A missing intent or a missing area leaves the region and the list as they are.
            if (data == null) {
                return;
            }
            AreaInfo areaInfo = (AreaInfo) data.getSerializableExtra("choose_area_data");
            if (areaInfo == null) {
                return;
            }
            mRegionNameTV.setText(areaInfo.getLabel());
            // The chosen area replaces the saved "current_city", so getGoodsList sends its ad code
            // from now on.
            TGLocation tgLocation = AreaInfo.convert2TGLocation(areaInfo);
            SharedPreferencesUtils.saveCommonData("current_city", tgLocation);
            requestGoodsList(PullType.REFRESH);
        }
    }

    @OnClick(R.id.ll_jf)
    void jifen() {
        tvJf.setTextColor(getResources().getColor(R.color.light_red));
        tvXl.setTextColor(getResources().getColor(R.color.text_gray));
        ivSellUp.setImageResource(R.drawable.paixu_sh_default);
        ivSellDown.setImageResource(R.drawable.paixu_xia_default);

        // mCurrentTab starts at 0 and is reassigned only inside its TAB_SELL or TAB_INTEGRAL
        // branches, so from that start the outcome follows sortType. SORT_INTEGRAL_UP flips to
        // SORT_INTEGRAL_DOWN, and any other value, such as 0 or a sell order, gives
        // SORT_INTEGRAL_UP.
        if (mCurrentTab == TAB_SELL) {
            mCurrentTab = TAB_INTEGRAL;
            ivUp.setImageResource(R.drawable.paixu_sh_select);
            downUp.setImageResource(R.drawable.paixu_xia_default);
            sortType = SORT_INTEGRAL_UP;

        } else {
            if (sortType == SORT_INTEGRAL_UP) {
                ivUp.setImageResource(R.drawable.paixu_sh_default);
                downUp.setImageResource(R.drawable.paixu_xia_select);
                sortType = SORT_INTEGRAL_DOWN;
            } else {
                sortType = SORT_INTEGRAL_UP;
                ivUp.setImageResource(R.drawable.paixu_sh_select);
                downUp.setImageResource(R.drawable.paixu_xia_default);
            }
        }
        goodsList.clear();
        // This starts the layout's refreshing state, and its delegate, this fragment, then issues
        // the REFRESH request with the new sortType.
        rlModulenameRefresh.beginRefreshing();

    }


    @OnClick(R.id.ll_xl)
    void xiaoL() {
        tvXl.setTextColor(getResources().getColor(R.color.light_red));
        tvJf.setTextColor(getResources().getColor(R.color.text_gray));
        ivUp.setImageResource(R.drawable.paixu_sh_default);
        downUp.setImageResource(R.drawable.paixu_xia_default);
        // Mirrors jifen: with mCurrentTab at its starting 0, SORT_SELL_UP flips to SORT_SELL_DOWN
        // and any other order gives SORT_SELL_UP.
        if (mCurrentTab == TAB_INTEGRAL) {
            mCurrentTab = TAB_SELL;
            ivSellUp.setImageResource(R.drawable.paixu_sh_select);
            ivSellDown.setImageResource(R.drawable.paixu_xia_default);
            sortType = SORT_SELL_UP;

        } else {
            if (sortType == SORT_SELL_UP) {
                ivSellUp.setImageResource(R.drawable.paixu_sh_default);
                ivSellDown.setImageResource(R.drawable.paixu_xia_select);
                sortType = SORT_SELL_DOWN;

            } else {
                sortType = SORT_SELL_UP;
                ivSellUp.setImageResource(R.drawable.paixu_sh_select);
                ivSellDown.setImageResource(R.drawable.paixu_xia_default);
            }
        }
        goodsList.clear();
        rlModulenameRefresh.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestGoodsList(PullType.REFRESH);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that nothing is loading, so no request is made past the
        // last page.
        if (isLastPage) {
            return false;
        }
        requestGoodsList(PullType.LOADMORE);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes goodsList, so goodsList must hold the same items in the same order as
        // the adapter.
        startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("goods_id", goodsList.get(position).getPridId()));
    }
}
