/*
 * Lets the user choose either a whole month or a start and end day, and then hands the choice back
 * to the screen that launched it. A boolean mode flag decides which container is shown, which
 * fields are checked and which result is sent. The switch label flips that flag. Tapping a field
 * opens a bottom popup preset to today, and the popup's callback writes the pick into the tapped
 * field. The confirm button in the navigation bar validates the fields, packs them into the
 * launching intent with a mode-specific result code, and closes the activity.
 */
package com.obvotix.customer.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.widget.ChangeDayPopwindow;
import com.obvotix.customer.widget.ChangeMonthPopwindow;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.util.Calendar;

public class TimePickerActivity extends BaseActivity {

    @BindView(R.id.rl_time_picker_day_container)
    RelativeLayout mDayContainer;
    @BindView(R.id.rl_main_container)
    RelativeLayout mMainView;

    @BindView(R.id.tv_time_picker_switch)
    TextView mSwithTV;
    @BindView(R.id.et_start_time)
    EditText mStartTimeET;
    @BindView(R.id.et_end_time)
    EditText mEndTimeET;
    @BindView(R.id.iv_time_picker_delete)
    ImageView mTimeDeleteIV;
    @BindView(R.id.et_time_picker_month)
    EditText mMonthPickerET;
    @BindView(R.id.rl_time_picker_month_container)
    RelativeLayout mMonthContainer;


    /**
     * The result code tells the caller which extras to read. Code 100 carries only startTime. Code
     * 200 carries startTime and endTime.
     */
    public static final int RESULT_CODE_MONTH = 100;
    public static final int RESULT_CODE_DAY = 200;

    /**
     * Starts in month mode. switchTimePicker is the only place that changes this flag, and it also
     * shows or hides the matching containers.
     */
    private boolean isMonthFilter = true;
    /**
     * A new popup is built on each open and stored in these fields, replacing any earlier one.
     */
    ChangeDayPopwindow mChangeDayDialog;
    ChangeMonthPopwindow mChangeMonthDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_time_picker_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_time_picker));
        getNavigationBar().setRightButtonEnabled(true);
        getRightBarButton().setText(R.string.confirm);
        getRightBarButton().setTextColor(getResources().getColor(R.color.color_val_333333));
        // The listener is set before ButterKnife.bind, which works because the bound fields are
        // only read when the button is tapped, after onCreate has finished.
        getRightBarButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result, so any extras it arrived with go
                // back to the caller together with the ones added below.
                Intent intent = getIntent();
                // On invalid input the screen stays open, and isTimeFilterRight has already shown
                // a toast.
                if (!isTimeFilterRight()) {
                    return;
                }
                // isMonthFilter is always sent, so the caller can branch on it before reading the
                // time extras.
                intent.putExtra("isMonthFilter", isMonthFilter);
                if (isMonthFilter) {
                    intent.putExtra("startTime", mMonthPickerET.getText().toString());
                    setResult(RESULT_CODE_MONTH, intent);
                } else {
                    intent.putExtra("startTime", mStartTimeET.getText().toString());
                    intent.putExtra("endTime", mEndTimeET.getText().toString());
                    setResult(RESULT_CODE_DAY, intent);
                }
                finish();
            }
        });
        ButterKnife.bind(this);
    }

    /**
     * 判断开始时间和结束时间的选择是否正确
     */
    public boolean isTimeFilterRight() {
        // Only the fields of the current mode are checked. The method stops at the first problem,
        // shows a toast and returns false.
        if (isMonthFilter) {
            if (TextUtils.isEmpty(mMonthPickerET.getText())) {
                ToastUtils.showToast(this, "请选择月份!");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(mStartTimeET.getText())) {
                ToastUtils.showToast(this, "请选择开始时间!");
                return false;
            }
            if (TextUtils.isEmpty(mEndTimeET.getText())) {
                ToastUtils.showToast(this, "请选择结束时间!");
                return false;
            }
            // Both strings are compared with the yyyy-MM-dd pattern. Only a negative result
            // passes, so an end day equal to the start day is rejected along with one that comes
            // before it.
            int result = DateUtils.compareDate1(mStartTimeET.getText().toString(), "yyyy-MM-dd", mEndTimeET.getText().toString(), "yyyy-MM-dd");
            if (result >= 0) {
                ToastUtils.showToast(this, "结束时间必须在开始时间之后");
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.et_start_time, R.id.et_end_time, R.id.iv_time_picker_delete, R.id.et_time_picker_month, R.id.tv_time_picker_switch})
    public void onClick(View view) {
        // Start and end share one path. The tapped view itself is passed on, so the picked day
        // lands in whichever field was tapped.
        switch (view.getId()) {
            case R.id.et_start_time:
            case R.id.et_end_time:
                openChooseDayDialog(view);
                break;
            case R.id.iv_time_picker_delete:
                clearTime();
                break;
            case R.id.et_time_picker_month:
                openChooseMonthDialog(view);
                break;
            case R.id.tv_time_picker_switch:
                switchTimePicker();
                break;
        }
    }

    /**
     * Each branch sets the flag, swaps which container is visible and changes the switch label.
     * Values in the hidden fields are kept, but only the visible mode's fields are validated and
     * returned.
     */
    private void switchTimePicker() {
        if (isMonthFilter) {
            isMonthFilter = false;
            mDayContainer.setVisibility(View.VISIBLE);
            mMonthContainer.setVisibility(View.GONE);
            mSwithTV.setText("按月份选择");
        } else {
            isMonthFilter = true;
            mSwithTV.setText("按日选择");
            mDayContainer.setVisibility(View.GONE);
            mMonthContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears only the two day fields, and the month field keeps its value.
     */
    private void clearTime() {
        mStartTimeET.setText("");
        mEndTimeET.setText("");
    }

    /**
     * 打开日期选择
     */
    private void openChooseDayDialog(View view) {
        mChangeDayDialog = new ChangeDayPopwindow(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number. For example,
        // January gives 0 + 1 = 1. All three values are passed as strings.
        mChangeDayDialog.setDate("" + calendar.get(Calendar.YEAR), "" + (calendar.get(Calendar.MONTH) + 1), ""
                + calendar.get(Calendar.DAY_OF_MONTH));
        // mMainView is the anchor the popup is shown against, at the bottom of the screen.
        mChangeDayDialog.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mChangeDayDialog.setBirthdayListener(new ChangeDayPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                StringBuilder sb = new StringBuilder();
                // The pick is joined with hyphens in year-month-day order, the same order as the
                // yyyy-MM-dd pattern that isTimeFilterRight compares.
                sb.append(year + "-" + month + "-" + day);
                // The check guards the cast. Both views routed here are EditTexts, so the text
                // goes into the field that opened the popup.
                if (view instanceof EditText) {
                    EditText et = (EditText) view;
                    et.setText(sb.toString());
                }
            }
        });
    }

    /**
     * 打开月份选择对话框
     */
    private void openChooseMonthDialog(View view) {
        mChangeMonthDialog = new ChangeMonthPopwindow(this);
        Calendar calendar = Calendar.getInstance();
        // Uses the same zero-based month adjustment as the day picker, but only year and month are
        // preset.
        mChangeMonthDialog.setDate("" + calendar.get(Calendar.YEAR), "" + (calendar.get(Calendar.MONTH) + 1));
        mChangeMonthDialog.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mChangeMonthDialog.setBirthdayListener(new ChangeMonthPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month) {
                StringBuilder sb = new StringBuilder();
                // Stored as year-month. In month mode, isTimeFilterRight only checks that this
                // field is not empty and does not compare it.
                sb.append(year + "-" + month);
                if (view instanceof EditText) {
                    EditText et = (EditText) view;
                    et.setText(sb.toString());
                }
            }
        });
    }



}
