/*
 * Shows a bottom-anchored dialog with three linked wheel pickers for province, city and district,
 * filled from LoadProvinces, LoadCities and LoadDistricts. Each picker's value is an index into a
 * parallel list (mProviceList, mCityList, mAreaList). Choosing a province reloads its cities, and
 * loading cities also loads the districts of the first city. The chosen entity of each level is
 * kept in the mChecked fields and passed to OnBtnClickCallback when the confirm button is pressed.
 * setArea preselects by ids and has effect only after onCreate has loaded the provinces.
 */
package com.obvotix.customer.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.obvotix.customer.R;
import com.obvotix.customer.utils.DensityUtils;
import com.obvotix.customer.utils.LoadCities;
import com.obvotix.customer.utils.LoadDistricts;
import com.obvotix.customer.utils.LoadProvinces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 使用NumberPicker自定义省市区选择框
 */

public class AreaSelectDialog extends BaseDialog {

	private View mContentView;
	private NumberPickerView mProvincePicker;
	private NumberPickerView mCityPicker;
	private NumberPickerView mAreaPicker;
	private TextView mBtnCancel;
	private TextView mBtnSure;
	private Context mContext;

	/**
	 * Each list runs parallel to its picker's entries: picker value i refers to element i of the
	 * matching list. mCityList and mAreaList stay null until a level first has data.
	 */
	private List<Provice> mProviceList;
	private List<City> mCityList;
	private List<Area> mAreaList;
	/**
	 * Current selection per level. A level with no data holds a placeholder whose id is "-1" and
	 * whose name is empty.
	 */
	private Provice mCheckedProvince;
	private City mCheckedCity;
	private Area mCheckedArea;

	public AreaSelectDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	public AreaSelectDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_area_select, null);
		mProvincePicker = (NumberPickerView) mContentView.findViewById(R.id.picker_province);
		mCityPicker = (NumberPickerView) mContentView.findViewById(R.id.picker_city);
		mAreaPicker = (NumberPickerView) mContentView.findViewById(R.id.picker_area);

		mBtnCancel = (TextView) mContentView.findViewById(R.id.btn_cancel);
		mBtnSure = (TextView) mContentView.findViewById(R.id.btn_sure);

		setContentView(mContentView);

		// Each picker gets a third of the screen width less 10dp. For example, a 1080px-wide
		// screen where 10dp converts to 30px gives (1080 - 30) / 3 = 350px per picker.
		int basWidth = (DensityUtils.deviceWidthPX(mContext) - DensityUtils.dip2px(mContext, 10.0F)) / 3;
		mProvincePicker.getLayoutParams().width = basWidth;
		mCityPicker.getLayoutParams().width = basWidth;
		mAreaPicker.getLayoutParams().width = basWidth;

		// newVal indexes mProviceList directly. changeCityList resets the city and district
		// selections to the first entries of the new province.
		mProvincePicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				changeCityList(mProviceList.get(newVal).getId());
				mCheckedProvince = mProviceList.get(newVal);
			}
		});

		mCityPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				// While a province has no cities, the city picker shows three blank rows and
				// mCityList is empty or null, so values past the end of the list are ignored.
				if (mCityList == null || newVal >= mCityList.size()) {
					return;
				}
				changeAreaList(mCityList.get(newVal).getId());
				mCheckedCity = mCityList.get(newVal);
			}
		});

		mAreaPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				// Values that do not index mAreaList, such as blank placeholder rows, leave the
				// checked district unchanged.
				if (mAreaList == null || newVal >= mAreaList.size()) {
					return;
				}
				mCheckedArea = mAreaList.get(newVal);
			}
		});

		mBtnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The values passed may be the "-1" placeholders when the chosen province or city
				// has no children.
				if (mOnBtnClickCallback != null) {
					mOnBtnClickCallback.onSureClick(mCheckedProvince, mCheckedCity, mCheckedArea);
				}
				dismiss();
			}
		});

		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnBtnClickCallback != null) {
					mOnBtnClickCallback.onCancelClick();
				}
				dismiss();
			}
		});


		// initData needs the pickers found above, because it fills the province picker. On this
		// first load mCityList is non-null only when the first province had cities, since the
		// empty branch never creates the list.
		initData();
		mProvincePicker.setValue(0);
		changeCityList(mProviceList.get(0).getId());
		if (mCityList != null) {
			changeAreaList(mCityList.get(0).getId());
		}
	}

	@Override
	public void show() {
		// Gravity and the animation style are set on the window before super.show(), so they take
		// effect for this showing.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.DialogAnimationStyle);

		super.show();
	}

	/**
	 * 初始化省数据
	 */
	private void initData() {
		// Each province record is read for its "ID" and "ProvinceName" keys. Picker order follows
		// the iteration order of the HashMap values. The list and the display array are filled in
		// the same pass, so their indices match.
		HashMap<String, HashMap<String, String>> provinces = LoadProvinces.getProvinces(mContext);
		mProviceList = new ArrayList<>();

		String[] provinceArr = new String[provinces.size()];
		int index = 0;
		for (HashMap<String, String> province : provinces.values()) {
			Provice provice = new Provice();
			provice.setId(province.get("ID"));
			provice.setName(province.get("ProvinceName"));
			mProviceList.add(provice);

			provinceArr[index] = province.get("ProvinceName");
			index++;
		}

		// Requires at least one province, since get(0) throws on an empty list.
		mCheckedProvince = mProviceList.get(0);

		// The range spans 0 to n-1. For example, 34 provinces give values 0 to 33, which match the
		// list indices.
		mProvincePicker.setMinValue(0);
		mProvincePicker.refreshByNewDisplayedValues(provinceArr);
		mProvincePicker.setMaxValue(provinceArr.length - 1);
	}

	/**
	 * 根据省ID更新市列表
	 */
	private void changeCityList(String pid) {
		// With no cities, both lower levels are reset to placeholders and each picker gets three
		// blank rows (range 0 to 2). The area picker's visibility is not changed in this branch.
		List<HashMap<String, String>> cities = LoadCities.getCities(mContext, pid);

		if (cities == null || cities.isEmpty()) {
			if (mCityList != null) {
				mCityList.clear();
			}
			if (mAreaList != null) {
				mAreaList.clear();
			}

			mCheckedCity = new City();
			mCheckedCity.setId("-1");
			mCheckedCity.setName("");

			mCheckedArea = new Area();
			mCheckedArea.setId("-1");
			mCheckedArea.setName("");

			mCityPicker.setMinValue(0);
			mCityPicker.setMaxValue(2);
			String[] cityArr = new String[]{"", "", ""};
			mCityPicker.refreshByNewDisplayedValues(cityArr);

			mAreaPicker.setMinValue(0);
			mAreaPicker.setMaxValue(2);
			String[] areaArr = new String[]{"", "", ""};
			mAreaPicker.refreshByNewDisplayedValues(areaArr);

			return;
		}

		if (mCityList == null) {
			mCityList = new ArrayList<>();
		} else {
			mCityList.clear();
		}

		// Filled in list order, so cityArr[i] names mCityList.get(i). Keys read are "ID",
		// "CityName" and "PID".
		String[] cityArr = new String[cities.size()];
		int index = 0;
		for (HashMap<String, String> cityCache : cities) {
			City city = new City();
			city.setId(cityCache.get("ID"));
			city.setName(cityCache.get("CityName"));
			city.setPid(cityCache.get("PID"));
			mCityList.add(city);

			cityArr[index] = cityCache.get("CityName");
			index++;
		}

		mCheckedCity = mCityList.get(0);
		// Districts are reloaded for the first city before the city picker is refreshed, so both
		// city and district start at index 0 of the new province.
		changeAreaList(mCityList.get(0).getId());

		mCityPicker.setMinValue(0);
		mCityPicker.refreshByNewDisplayedValues(cityArr);
		mCityPicker.setMaxValue(cityArr.length - 1);
	}

	private void changeAreaList(String cid) {
		List<HashMap<String, String>> areas = LoadDistricts.getDistricts(mContext, cid);

		// mContext must be an Activity, or this cast throws. With no districts, the area picker is
		// hidden and the checked district becomes the "-1" placeholder with an empty name.
		if (areas == null || areas.isEmpty()) {
			mCheckedArea = new Area();
			mCheckedArea.setId("-1");
			mCheckedArea.setName("");
			((Activity)mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAreaPicker.setVisibility(View.GONE);
				}
			});
			return;
		} else {
			((Activity)mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAreaPicker.setVisibility(View.VISIBLE);
				}
			});
		}

		// Reached only when districts exist, and the list is reused across calls. "CID" is stored
		// as the district's parent id.
		if (mAreaList == null) {
			mAreaList = new ArrayList<>();
		} else {
			mAreaList.clear();
		}

		String[] areaArr = new String[areas.size()];
		int index = 0;
		for (HashMap<String, String> areaCache : areas) {
			Area area = new Area();
			area.setId(areaCache.get("ID"));
			area.setPid(areaCache.get("CID"));
			area.setName(areaCache.get("DistrictName"));
			mAreaList.add(area);

			areaArr[index] = areaCache.get("DistrictName");
			index++;
		}

		// The first district becomes the selection. For example, a city with 5 districts gives a
		// picker range of 0 to 4 with index 0 checked.
		mCheckedArea = mAreaList.get(0);
		mAreaPicker.setMinValue(0);
		mAreaPicker.refreshByNewDisplayedValues(areaArr);
		mAreaPicker.setMaxValue(areaArr.length - 1);
	}


	/**
	 * Does nothing until onCreate has filled mProviceList. When an id matches no entry, that
	 * level's index stays 0 and its checked entity is the one held before the search. For province
	 * this is the earlier selection; for city and district it is the first entry set by the
	 * reload. Each reload uses the passed id itself, even when no list entry matched it.
	 */
	public void setArea(String provinceId, String cityId, String countyId) {
		if (TextUtils.isEmpty(provinceId) || mProviceList == null || mProviceList.isEmpty()) {
			return;
		}

		int provinceIndex = 0;
		int cityIndex = 0;
		int areaIndex = 0;
		for (int i = 0; i < mProviceList.size(); i++) {
			if (provinceId.equals(mProviceList.get(i).getId())) {
				provinceIndex = i;
				mCheckedProvince = mProviceList.get(i);
			}
		}

		mProvincePicker.setValue(provinceIndex);
		changeCityList(provinceId);

		// With no city id, or a province without cities, loading stops here with the first city
		// and its districts selected.
		if (TextUtils.isEmpty(cityId) || mCityList == null || mCityList.isEmpty()) {
			return;
		}

		for (int i = 0; i < mCityList.size(); i++) {
			if (cityId.equals(mCityList.get(i).getId())) {
				cityIndex = i;
				mCheckedCity = mCityList.get(i);
			}
		}
		mCityPicker.setValue(cityIndex);
		changeAreaList(cityId);

		// With no county id, or a city without districts, the first district stays selected.
		if (TextUtils.isEmpty(countyId) || mAreaList == null || mAreaList.isEmpty()) {
			return;
		}

		for (int i = 0; i < mAreaList.size(); i++) {
			if (countyId.equals(mAreaList.get(i).getId())) {
				areaIndex = i;
				mCheckedArea = mAreaList.get(i);
			}
		}
		mAreaPicker.setValue(areaIndex);
	}

	/**
	 * 按钮回调
	 */
	public interface OnBtnClickCallback {
		/**
		 * Called just before the dialog dismisses, with the three current selections.
		 */
		void onSureClick(Provice provice, City city, Area area);
		void onCancelClick();
	}

	private OnBtnClickCallback mOnBtnClickCallback;

	public void setOnBtnClickCallback(OnBtnClickCallback onBtnClickCallback) {
		mOnBtnClickCallback = onBtnClickCallback;
	}

	/**
	 * 省实体类
	 */
	public class Provice {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public class City {
		private String id;
		private String pid;
		private String name;
		private String code;

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	/**
	 * pid holds the "CID" value of the district record, as set in changeAreaList.
	 */
	public class Area {
		private String id;
		private String pid;
		private String name;

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
