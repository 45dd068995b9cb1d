/*
 * Shows a list of areas and returns the one chosen to the caller. onCreate binds the views,
 * installs an empty adapter, then asks the server for the area list; a successful reply fills the
 * adapter with a nationwide entry on top. A location request runs alongside and marks the current
 * city in the adapter. A selection arrives as an ItemChooseEvent on the EventBus, and the activity
 * finishes with that area as its result. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.obvotix.customer.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.home.MikaLocationManager;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.opencard.data.BaseListResult;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.adapter.AreaAdapter;
import com.obvotix.customer.store.data.AreaInfo;
import com.obvotix.customer.store.event.ItemChooseEvent;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseAreaActivity extends BaseActivity implements ILocationManager.ILocationListener{
    AreaAdapter areaAdapter;
    @BindView(R.id.rv_area_list)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_choose_activity);
        ButterKnife.bind(this);
        initView();
        // setAdapter must run before requestAreaData and before any location callback, since
        // update and onReceiveLocation both dereference areaAdapter.
        setAdapter();
        requestAreaData();
    }

    private void requestAreaData() {
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseListResult<AreaInfo>> call = XTRetrofit.getTargetService(StoreService.class).getAreaList(requestBody);
        this.enqueue(call, new SimpleCallback<BaseListResult<AreaInfo>>(this){
            @Override
            public void onRequestSuccess(Response<BaseListResult<AreaInfo>> response, BaseListResult<AreaInfo> result) {
                // A null result or null data leaves the screen with the empty list created in
                // setAdapter.
                if (result != null && result.getData() != null) {
                    update(result.getData());
                }
            }

        });
    }

    protected void initView() {
        // Registered here and unregistered in onDestroy; onCityClicked receives selections only
        // while registered.
        EventBus.getDefault().register(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.choose_area));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MikaLocationManager.getInstance().setLocationListener(this);
        MikaLocationManager.getInstance().requestMikaLocation(this);
    }

    protected void setAdapter() {
        areaAdapter = new AreaAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();

    }

    public void update(List<AreaInfo> provinceList) {
        // Inserts the nationwide entry at index 0 of the list passed in, so the caller's own list
        // is changed; three provinces become four rows, with nationwide first.
        provinceList.add(0, AreaInfo.makeNationwideArea());
        areaAdapter.setProvinceList(provinceList);
        areaAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCityClicked(ItemChooseEvent event) {
        AreaInfo areaInfo = event.getAreaInfo();
        Intent intent = new Intent();
        // The caller reads the chosen area under the key choose_area_data, together with
        // RESULT_CODE_CHOOSE_AREA.
        intent.putExtra("choose_area_data", areaInfo);
        setResult(ActivityResultCode.RESULT_CODE_CHOOSE_AREA, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        TGLocationManager.getInstance().removeLocationUpdates();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(TGLocation location) {
        // Location fixes without a city are ignored and updates keep running. The first fix with a
        // city is saved, shown in the adapter and stops further updates.
        if(location != null && location.getCity() != null) {
            SharedPreferencesUtils.saveCommonData("current_city", location);
            areaAdapter.setCurrentCity(location.getCity());
            MikaLocationManager.getInstance().removeLocationUpdates();
        }
    }

    @Override
    public void onLocationPermissionDeny() {
        ToastUtils.showToast(this, R.string.get_loctaion_failed);
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable) {

    }
}
