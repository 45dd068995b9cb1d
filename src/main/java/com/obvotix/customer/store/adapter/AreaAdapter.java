/*
 * Lists provinces and their cities in one RecyclerView, below a head row that shows the current
 * city and can re-run location. Rows are flattened in order: position 0 is the head, then each
 * province row is followed by its city rows. getItemCount, getItemViewType and onBindViewHolder
 * all walk the province list the same way to map a position to a row. Tapping a city row or the
 * head posts an ItemChooseEvent on the default EventBus. The relocation button registers the
 * adapter as the location listener, and the callbacks report the result in the head row, dismiss
 * the loading dialog and remove location updates.
 */
package com.obvotix.customer.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.home.MikaLocationManager;
import com.obvotix.customer.store.data.AreaInfo;
import com.obvotix.customer.store.event.ItemChooseEvent;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ILocationManager.ILocationListener {
    private List<AreaInfo> provinceList;
    private Context context;
    /**
     * Holds the last holder bound at position 0. It stays null until then, and the location
     * callbacks and setCurrentCity write into it.
     */
    private HeadViewHolder headViewHolder;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * HEAD and PROVINCE as a city row.
     */
    private final int HEAD = 0;
    private final int PROVINCE = 1;
    private final int CITY = 2;

    public AreaAdapter(Context context, List<AreaInfo> provinceList) {
        this.context = context;
        this.provinceList = provinceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_head_layout, parent, false);
            return new HeadViewHolder(view);
        } else if (viewType == PROVINCE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_province_layout, parent, false);
            return new ProvinceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_city_layout, parent, false);
            return new CityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The head row is kept here so location results that arrive later can update its text.
        if (position == 0) {
            headViewHolder = (HeadViewHolder) holder;
            initHeadViewHolder(headViewHolder);
        } else {
            // count mirrors getItemViewType's walk: it advances once per province and once per
            // city until it equals position. With provinces A (2 cities) and B (1 city), position
            // 1 is A, 2 and 3 are A's cities, 4 is B and 5 is B's only city.
            int count = 0;
            for (int i = 0; i < provinceList.size(); i++) {
                if (position == ++count) {
                    ProvinceViewHolder provinceViewHolder = (ProvinceViewHolder) holder;
                    provinceViewHolder.mProvinceNameTV.setText(provinceList.get(i).getLabel());
                } else {
                    List<AreaInfo> cityList = provinceList.get(i).getChildren();
                    for (int j = 0; j < cityList.size(); j++) {
                        if (position == ++count) {
                            final AreaInfo areaInfo = cityList.get(j);
                            CityViewHolder cityViewHolder = (CityViewHolder) holder;
                            cityViewHolder.mCityNameTV.setText(areaInfo.getLabel());

                            // A new listener is set on every bind, so a recycled holder posts the
                            // city it currently shows.
                            cityViewHolder.mCityContainer.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ItemChooseEvent event = new ItemChooseEvent(areaInfo);
                                    EventBus.getDefault().post(event);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void initHeadViewHolder(HeadViewHolder headViewHolder) {
        if (headViewHolder == null) {
            return;
        }
        // Shows the last known city if there is one; otherwise the head keeps its current text.
        if (MikaLocationManager.getInstance().getLastLocation() != null) {
            TGLocation location = MikaLocationManager.getInstance().getLastLocation();
            headViewHolder.mCurrentCityTV.setText(location.getCity());
        }
        headViewHolder.itemView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // The location is read again at click time, so the head posts whatever is latest
                // then; with none, the tap does nothing.
                TGLocation location = MikaLocationManager.getInstance().getLastLocation();
                if (location == null) {
                    return;
                }
                AreaInfo areaInfo = AreaInfo.makeAreaInfo(location);
                ItemChooseEvent event = new ItemChooseEvent(areaInfo);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        // Position 0 returns before the province list is read, which is what lets getItemCount
        // report 1 for a null list without this method failing.
        if (position == count) {
            return HEAD;
        }
        for (int i = 0; i < provinceList.size(); i++) {
            if (position == ++count) {
                return PROVINCE;
            } else {
                List<AreaInfo> cityList = provinceList.get(i).getChildren();
                for (int j = 0; j < cityList.size(); j++) {
                    if (position == ++count) {
                        return CITY;
                    }
                }
            }
        }

        // Reached only for a position past the last city; the base adapter's default type is
        // returned.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list still shows the head row alone.
        if (provinceList == null) {
            return 1;
        }
        int count = provinceList.size();
        for (int i = 0; i < provinceList.size(); i++) {
            int cityCount = provinceList.get(i).getChildren().size();
            count += cityCount;
        }
        // The extra one is the head row; for the A and B example above, 2 provinces plus 3 cities
        // plus 1 gives 6.
        count++;
        return count;
    }

    @Override
    public void onReceiveLocation(TGLocation location) {
        // Results that arrive before the head row is bound are ignored.
        if (headViewHolder == null) {
            return;
        }
        updateCurrentLocation(location);
    }

    /**
     * Must be called only after the head row is bound, since headViewHolder is used without a null
     * check. A null location shows the failure string in the color_val_ff5a5f colour, otherwise
     * the city in the color_val_66aaee colour; both paths then stop updates and close the dialog.
     */
    public void updateCurrentLocation(TGLocation location) {
        if (location == null) {
            headViewHolder.mCurrentCityTV.setText(context.getString(R.string.location_failed));
            headViewHolder.mCurrentCityTV.setTextColor(context.getResources().getColor(R.color.color_val_ff5a5f));
        } else {
            headViewHolder.mCurrentCityTV.setText(location.getCity());
            headViewHolder.mCurrentCityTV.setTextColor(context.getResources().getColor(R.color.color_val_66aaee));
        }
        TGLocationManager.getInstance().removeLocationUpdates();
        dismissLoadingDialog();
    }

    @Override
    public void onLocationPermissionDeny() {
        dismissLoadingDialog();
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable) {
        dismissLoadingDialog();
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    public List<AreaInfo> getProvinceList() {
        return provinceList;
    }

    /**
     * No notify call happens here, so the RecyclerView keeps showing the old rows until the caller
     * notifies the adapter.
     */
    public void setProvinceList(List<AreaInfo> provinceList) {
        this.provinceList = provinceList;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_current_city)
        TextView mCurrentCityTV;
        @BindView(R.id.btn_relocation)
        TextView mRelocationBtn;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set before updates are requested so the first result reaches this
            // adapter; the loading dialog opened here is closed by whichever callback ends the
            // request.
            mRelocationBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    showLoadingDialog();
                    TGLocationManager.getInstance().setLocationListener(AreaAdapter.this);
                    TGLocationManager.getInstance().requestLocationUpdates();
                }
            });
        }

    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_province_name)
        TextView mProvinceNameTV;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city_name)
        TextView mCityNameTV;

        @BindView(R.id.rl_city_container)
        RelativeLayout mCityContainer;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void showLoadingDialog() {
        // Without a TGActionBarActivity as context, the loading dialog calls do nothing.
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.dismissLoadingDialog();
        }
    }

    public void setCurrentCity(String city) {
        // Does nothing until the head row has been bound.
        if (headViewHolder != null && headViewHolder.mCurrentCityTV != null) {
            headViewHolder.mCurrentCityTV.setText(city);
        }
    }
}
