/*
 * Lets the user pick a province, then a city, then maybe a district, and returns the choice to the
 * caller. The province list, whose items can hold nested children, is fetched on create. Each tap
 * stores the item in selectedZoneInfo, moves currentListType forward, and then shows the item's
 * children or, when it has none, finishes with RESULT_CODE_CHOOSE_CITY_SUCCESS. After a city tap,
 * districts come from a separate request, unless the cityOnly extra is set; in that case the
 * city's own children, if any, are shown.
 */
package com.obvotix.customer.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.home.adapter.CityListRecyclerViewAdapter;
import com.obvotix.customer.home.data.SelectedZoneInfo;
import com.obvotix.customer.home.data.ZoneInfo;
import com.obvotix.customer.home.data.ZoneInfoListWrapper;
import com.obvotix.customer.home.manager.ZoneService;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseZoneActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener {
    /**
     * Levels of the list: currentListType says which level is on screen and which field of
     * selectedZoneInfo a tap fills.
     */
    private static final int LIST_TYPE_PROVINCE = 0x1;
    private static final int LIST_TYPE_CITY = 0x2;
    private static final int LIST_TYPE_REGION = 0x3;

    @BindView(R.id.iprv_zone_select_list)
    PullToRefreshRecyclerView pullListView;

    CityListRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Starts at the province level and only ever moves forward: province to city, then city to
     * district; the district level stays as it is.
     */
    private int currentListType = LIST_TYPE_PROVINCE;

    private SelectedZoneInfo selectedZoneInfo;

    /**
     * Read from the "cityOnly" intent extra, default false; when true, no district request is made
     * after a city is chosen.
     */
    private boolean cityOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_select_city_list_layout);
        ButterKnife.bind(this);

        initView();
        requestProvinceList();
    }

    private void initView() {
        // The adapter starts with no data until the province request returns.
        recyclerViewAdapter = new CityListRecyclerViewAdapter(this, null);
        // Pull-to-refresh is turned off; only the requests below fill the list.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        // Filled one level at a time by onItemClick; any level never chosen stays as the new
        // object set it.
        selectedZoneInfo = new SelectedZoneInfo();

        cityOnly = getIntent().getBooleanExtra("cityOnly", false);
    }

    private void updateView(List<ZoneInfo> cityInfoList) {
        // The title follows currentListType, which onItemClick has already moved forward before
        // the new list is shown.
        if (currentListType == LIST_TYPE_PROVINCE) {
            getNavigationBar().setMiddleText(getString(R.string.mika_select_province));
        } else if (currentListType == LIST_TYPE_CITY) {
            getNavigationBar().setMiddleText(getString(R.string.mika_select_city));
        } else {
            getNavigationBar().setMiddleText(getString(R.string.mika_select_zone));
        }
        recyclerViewAdapter.updateData(cityInfoList);
    }

    public void requestProvinceList() {
        showLoadingDialog();
        Call<ZoneInfoListWrapper> callHandler = XTRetrofit.getTargetService(ZoneService.class).getZoneList();
        enqueue(callHandler, new SimpleCallback<ZoneInfoListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ZoneInfoListWrapper> response, ZoneInfoListWrapper result) {
                // The loading dialog is dismissed on both success and error; a null result leaves
                // the current list in place.
                dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                updateView(result.getZoneInfoList());
            }

            @Override
            public void onRequestError(int errId, String errMsg, Response<ZoneInfoListWrapper> response) {
                super.onRequestError(errId, errMsg, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Called with the chosen city's value; the results appear as the district level, since
     * currentListType is already at that level.
     */
    public void requestZoneList(String cityCode) {
        showLoadingDialog();
        Call<ZoneInfoListWrapper> callHandler = XTRetrofit.getTargetService(ZoneService.class).getRegionList(cityCode);
        enqueue(callHandler, new SimpleCallback<ZoneInfoListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ZoneInfoListWrapper> response, ZoneInfoListWrapper result) {
                dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                updateView(result.getZoneInfoList());
            }

            @Override
            public void onRequestError(int errId, String errMsg, Response<ZoneInfoListWrapper> response) {
                super.onRequestError(errId, errMsg, response);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        ZoneInfo zoneInfo = recyclerViewAdapter.getItem(position);

        // An item the adapter cannot supply shows a toast and changes neither the level nor the
        // selection.
        if (zoneInfo == null) {
            ToastUtils.showToast(this, "数据错误");
            return;
        }

        // Example trace: a tapped province with children moves to the city level and lists them; a
        // tapped city, when cityOnly is not set, moves to the district level and requests
        // districts; a tapped district with no children finishes the page.
        if (currentListType == LIST_TYPE_PROVINCE) {
            currentListType = LIST_TYPE_CITY;
            selectedZoneInfo.setProvinceInfo(zoneInfo);
        } else if (currentListType == LIST_TYPE_CITY) {
            currentListType = LIST_TYPE_REGION;
            selectedZoneInfo.setCityInfo(zoneInfo);

            if (!cityOnly) {
                requestZoneList(zoneInfo.getValue());
                // Returns early, because requestZoneList replaces the list itself and the city's
                // children must not be shown.
                return;
            }
        } else if (currentListType == LIST_TYPE_REGION) {
            // A district that has children keeps the level at district, so a later tap overwrites
            // the stored district.
            selectedZoneInfo.setRegionInfo(zoneInfo);
        } else {
            finishPage();
            return;
        }

        // A null or empty children list makes the tapped item the last level and ends the
        // selection.
        if (zoneInfo.getChildren() == null || zoneInfo.getChildren().size() == 0) {
            finishPage();
        } else {
            updateView(zoneInfo.getChildren());
        }
    }

    /**
     * Hands selectedZoneInfo back under the "selectedZoneInfo" extra along with the success code,
     * then closes the page.
     */
    private void finishPage() {
        Intent intent = new Intent();
        intent.putExtra("selectedZoneInfo", selectedZoneInfo);
        setResult(ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success result from an activity started here, if it carries data, is passed straight
        // up to this page's caller, and this page then closes.
        if (resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS && data != null) {
            setResult(ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS, data);
            finish();
        }
    }
}
