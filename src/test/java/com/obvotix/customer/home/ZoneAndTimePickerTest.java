/*
 * Exercises two pickers. ChooseZoneActivity walks province, city and district lists and returns
 * the choice as a serialized SelectedZoneInfo. TimePickerActivity filters either by month or by a
 * start and end day. pickZone finds a list row by its shown label, and pickDate turns the date
 * popup's wheels directly. Both tests therefore pass through the screens' own validation toasts
 * and result codes rather than setting fields.
 */
package com.obvotix.customer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.data.SelectedZoneInfo;
import com.obvotix.customer.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZoneAndTimePickerTest extends AppTest {

    @Test
    public void choosesAProvinceCityAndDistrict() {
        ChooseZoneActivity zones = open(ChooseZoneActivity.class);
        pickZone(zones, "广东省");
        // After the first level the navigation title switches to the city prompt, and after the
        // second level to the district prompt.
        assertEquals(zones.getString(R.string.mika_select_city), zones.getNavigationBar().getMiddleTextView().getText().toString());
        pickZone(zones, "广州市");
        assertEquals(zones.getString(R.string.mika_select_zone), zones.getNavigationBar().getMiddleTextView().getText().toString());
        pickZone(zones, "天河区");
        // 22 is the result code the zone screen finishes with after a full three-level choice.
        assertEquals(22, shadowOf(zones).getResultCode());
        SelectedZoneInfo chosen = (SelectedZoneInfo) shadowOf(zones).getResultIntent().getSerializableExtra("selectedZoneInfo");
        assertEquals("440000", chosen.getProvinceInfo().getValue());
        assertEquals("440100", chosen.getCityInfo().getValue());
        assertEquals("440106", chosen.getRegionInfo().getValue());
    }

    @Test
    public void cityOnlyStopsAtTheCity() {
        // With cityOnly set, the screen finishes after the second level, so the region in the
        // result stays null.
        ChooseZoneActivity zones = open(ChooseZoneActivity.class, new Intent().putExtra("cityOnly", true));
        // At the first level this municipality is listed under its short label; its city row
        // carries the full name.
        pickZone(zones, "上海");
        pickZone(zones, "上海市");
        assertTrue(zones.isFinishing());
        SelectedZoneInfo chosen = (SelectedZoneInfo) shadowOf(zones).getResultIntent().getSerializableExtra("selectedZoneInfo");
        assertEquals("上海市", chosen.getCityInfo().getLabel());
        assertNull(chosen.getRegionInfo());
    }

    @Test
    public void picksAMonth() {
        TimePickerActivity picker = open(TimePickerActivity.class);
        picker.getRightBarButton().performClick();
        // Confirming in the default month mode with no month chosen only shows a toast and keeps
        // the screen open.
        assertEquals("请选择月份!", toast());
        // Day 0 leaves the day wheel untouched; the result is formatted as year and zero-padded
        // month.
        pickDate(picker, R.id.et_time_picker_month, 2024, 3, 0);
        assertEquals("2024-03", text(picker, R.id.et_time_picker_month));
        picker.getRightBarButton().performClick();
        assertEquals(TimePickerActivity.RESULT_CODE_MONTH, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getBooleanExtra("isMonthFilter", false));
        assertEquals("2024-03", result.getStringExtra("startTime"));
    }

    @Test
    public void picksADayRangeWhoseEndIsAfterItsStart() {
        TimePickerActivity picker = open(TimePickerActivity.class);
        // The switch reveals the day-range container, and from then on both a start and an end
        // date are required.
        click(picker, R.id.tv_time_picker_switch);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_time_picker_day_container).getVisibility());
        picker.getRightBarButton().performClick();
        assertEquals("请选择开始时间!", toast());
        pickDate(picker, R.id.et_start_time, 2024, 5, 10);
        picker.getRightBarButton().performClick();
        assertEquals("请选择结束时间!", toast());
        // Day 1 is before the start and day 10 equals it; both are refused, so the end must be
        // strictly after the start.
        for (int endDay : new int[]{1, 10}) {
            pickDate(picker, R.id.et_end_time, 2024, 5, endDay);
            picker.getRightBarButton().performClick();
            assertEquals("结束时间必须在开始时间之后", toast());
        }
        assertFalse(picker.isFinishing());
        click(picker, R.id.iv_time_picker_delete);
        // The delete icon clears both fields, shown by their joined text being empty.
        assertEquals("", text(picker, R.id.et_start_time) + text(picker, R.id.et_end_time));
        pickDate(picker, R.id.et_start_time, 2024, 5, 10);
        pickDate(picker, R.id.et_end_time, 2024, 6, 2);
        picker.getRightBarButton().performClick();
        // A valid range returns RESULT_CODE_DAY with both dates zero-padded and isMonthFilter
        // false.
        assertEquals(TimePickerActivity.RESULT_CODE_DAY, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertFalse(result.getBooleanExtra("isMonthFilter", true));
        assertEquals("2024-05-10", result.getStringExtra("startTime"));
        assertEquals("2024-06-02", result.getStringExtra("endTime"));
    }

    /** Waits for the row with this label and taps it. */
    private static void pickZone(Activity zones, String label) {
        // Only rows currently attached to the RecyclerView are searched, so the wanted label must
        // be on screen.
        RecyclerView list = (RecyclerView) zones.findViewById(R.id.iprv_zone_select_list);
        // The one-element array carries the matched row out of the lambda, which can only capture
        // effectively final locals.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_city_name);
                if (name != null && label.equals(name.getText().toString())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        // settle() lets the tap's next level load before the following pickZone call looks for its
        // rows.
        settle();
    }

    /** Taps the field, turns the popup's wheels to the date (day 0: no day wheel) and confirms. */
    private static void pickDate(Activity picker, int field, int year, int month, int day) {
        click(picker, field);
        // The wheels live in the application's latest popup window, opened by tapping the field.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.wv_year)).setCurrentItem(year - com.obvotix.customer.widget.DateWheelPopwindow.FIRST_YEAR);
        ((WheelView) wheels.findViewById(R.id.wv_month)).setCurrentItem(month - 1);
        if (day > 0) {
            ((WheelView) wheels.findViewById(R.id.wv_day)).setCurrentItem(day - 1);
        }
        wheels.findViewById(R.id.tv_wheel_confirm).performClick();
    }
}
