/*
 * Robolectric tests build the custom widgets and dialogs on an AboutActivity host and drive them
 * as a user would, by setting text, clicking or dispatching real touches. They then check the
 * listeners' calls and the views' visibility, text and layout. Checks that depend on layout first
 * measure and lay the view out with fixed specs, and dialog clicks go through press so the main
 * looper runs between them.
 */
package com.obvotix.customer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.profile.AboutActivity;
import com.obvotix.customer.profile.adapter.FeedbackPicAdapter;
import com.obvotix.customer.widget.dialog.ConfirmDialog;
import com.obvotix.customer.widget.dialog.ConvertMiCurrencyDialog;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.obvotix.customer.widget.dialog.TipsDialog;
import com.obvotix.customer.widget.templet.ViewFactory;
import com.obvotix.customer.widget.templet.data.BaseItemData;
import com.obvotix.customer.widget.templet.view.AddImageItemView;
import com.obvotix.customer.widget.templet.view.BaseItemView;
import com.obvotix.customer.widget.templet.view.InputItemView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics give views real measured sizes for text and drawables, which the wrapping and
 * layout checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTest {

    /**
     * Typed text shows the clear icon and clearing hides it again; the search button hands the
     * typed number to the callback exactly once and dismisses the popup.
     */
    @Test
    public void searchBoxPassesTheTypedNumberAndClearEmptiesIt() {
        Activity host = open(AboutActivity.class);
        List<String> searched = new ArrayList<>();
        SearchPhonePopwindow search = new SearchPhonePopwindow(host, searched::add);
        search.showAtLocation(host.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        View box = search.getContentView();
        EditText phone = box.findViewById(R.id.et_search_phone);
        phone.setText("13800138000");
        assertEquals(View.VISIBLE, box.findViewById(R.id.iv_clear).getVisibility());
        box.findViewById(R.id.iv_clear).performClick();
        assertEquals("", phone.getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.iv_clear).getVisibility());
        phone.setText("13900139000");
        box.findViewById(R.id.tv_search).performClick();
        assertEquals(Arrays.asList("13900139000"), searched);
        assertFalse(search.isShowing());
    }

    /**
     * Two tab taps and one setCurrentFilter call give three events in order, so a change set in
     * code is reported like a tap; the selected tab's text turns white.
     */
    @Test
    public void timeFilterTellsEachChangeOnce() {
        Activity host = open(AboutActivity.class);
        TimeFilterView filter = new TimeFilterView(host);
        List<Integer> heard = new ArrayList<>();
        filter.setTimeChangedListener(heard::add);
        // Hit rects come from layout, so the filter is measured and laid out at 300×40 before the
        // taps; without this, every tab would have an empty rect at 0,0.
        filter.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        filter.layout(0, 0, 300, 40);
        tap(filter, R.id.tv_week);
        tap(filter, R.id.tv_month);
        filter.setCurrentFilter(TimeFilterView.FILTER_TODAY);
        assertEquals(Arrays.asList(TimeFilterView.FILTER_WEEK, TimeFilterView.FILTER_MONTH, TimeFilterView.FILTER_TODAY), heard);
        assertEquals(TimeFilterView.FILTER_TODAY, filter.getCurrentType());
        assertEquals(host.getResources().getColor(R.color.white), ((TextView) filter.findViewById(R.id.tv_today)).getCurrentTextColor());
    }

    @Test
    public void feedbackItemsWrapAndGiveTheCodesOfTheCheckedOnes() {
        Activity host = open(AboutActivity.class);
        FeedbackItemLayout items = new FeedbackItemLayout(host);
        // Four cells at most 300 px wide wrap and put the fourth below the first; at 3000 px they
        // share a row.
        String[][] choices = {{"1", "网络问题"}, {"2", "充值未到账"}, {"3", "积分问题"}, {"4", "其他问题"}};
        for (String[] choice : choices) {
            FeedbackItemCell cell = new FeedbackItemCell(host);
            cell.setCode(choice[0]);
            cell.setText(choice[1]);
            items.addView(cell);
        }
        // Height UNSPECIFIED lets the layout choose its own height for however many rows it wraps
        // into.
        items.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        assertTrue(items.getChildAt(3).getTop() > items.getChildAt(0).getTop());
        // with room for all, the cells keep to one row
        items.measure(MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        assertEquals(items.getChildAt(0).getTop(), items.getChildAt(3).getTop());
        items.getChildAt(1).performClick();
        items.getChildAt(3).performClick();
        // Checked cells report their codes joined without separators in child order: children 1
        // and 3 hold codes "2" and "4", giving "24"; a second click on child 1 unticks it, leaving
        // "4".
        assertEquals("24", items.getCheckedCellValue());
        items.getChildAt(1).performClick();
        assertEquals("4", items.getCheckedCellValue());
    }

    /**
     * Rows are built from JSON by rowType: both "input" and "INPUT" give an input row, and "file"
     * gives an image row. notNull puts a drawable at the label's end (compound index 2), which the
     * staff row lacks; rowInputType number becomes TYPE_CLASS_NUMBER, and value pre-fills the
     * field.
     */
    @Test
    public void templateRowsTakeInputAndReportRequiredValues() {
        Activity host = open(AboutActivity.class);
        Gson gson = new Gson();
        BaseItemView company = ViewFactory.makeView(host, gson.fromJson("{\"rowType\":\"input\",\"rowName\":\"companyName\","
                + "\"rowDesc\":\"公司名称\",\"rowHint\":\"请输入公司名称\",\"notNull\":true}", BaseItemData.class));
        assertTrue(company instanceof InputItemView);
        TextView label = company.findViewById(BaseItemView.leftViewId);
        assertEquals("公司名称", label.getText().toString());
        assertNotNull(label.getCompoundDrawables()[2]);
        EditText input = company.findViewById(BaseItemView.rightViewId);
        assertEquals("请输入公司名称", input.getHint().toString());
        input.setText("星辰科技");
        assertEquals("companyName", company.getItemRowName());
        assertTrue(company.getItemData().isNotNull());
        // getRowValue returns what was typed into the field.
        assertEquals("星辰科技", company.getItemData().getRowValue());
        // the row's line lies along its bottom
        company.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        company.layout(0, 0, 600, 100);
        assertEquals(100, company.getChildAt(company.getChildCount() - 1).getBottom());

        BaseItemView licence = ViewFactory.makeView(host, gson.fromJson("{\"rowType\":\"file\",\"rowName\":\"licence\","
                + "\"rowDesc\":\"营业执照\"}", BaseItemData.class));
        assertTrue(licence instanceof AddImageItemView);
        assertEquals("营业执照", ((TextView) licence.findViewById(R.id.tv_desc_txt)).getText().toString());

        BaseItemView staff = ViewFactory.makeView(host, gson.fromJson("{\"rowType\":\"INPUT\",\"rowName\":\"staff\","
                + "\"rowDesc\":\"人数\",\"rowInputType\":\"number\",\"value\":\"12\"}", BaseItemData.class));
        EditText count = staff.findViewById(BaseItemView.rightViewId);
        assertEquals("12", count.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, count.getInputType());
        assertNull(((TextView) staff.findViewById(BaseItemView.leftViewId)).getCompoundDrawables()[2]);
    }

    @Test
    public void uploadTileShowsItsStatesAndProgress() {
        Activity host = open(AboutActivity.class);
        UploadImageView tile = new UploadImageView(host);
        tile.setMaxProgress(100);
        tile.setState(UploadImageView.STATE_ADD_IMG_UPLOADING);
        assertEquals(View.GONE, tile.findViewById(R.id.ll_container_front).getVisibility());
        // setProgress takes the total first and the amount done second: 512 of 2048 is 25%, shown
        // as "25%" and as 25 on a bar of max 100. The uploading state hides the front container;
        // the empty state shows it and hides the bar.
        tile.setProgress(2048, 512);
        assertEquals("25%", ((TextView) tile.findViewById(R.id.tv_progress_text)).getText().toString());
        assertEquals(25, ((ProgressBar) tile.findViewById(R.id.pb_progress)).getProgress());
        tile.setProgressFinished();
        assertEquals(host.getString(R.string.upload_finished), ((TextView) tile.findViewById(R.id.tv_progress_text)).getText().toString());
        tile.setState(UploadImageView.STATE_EMPTY);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.ll_container_front).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.pb_progress).getVisibility());
    }

    /**
     * Every button's callback appends to one list, so the final order shows each press reached its
     * own listener: cancel and confirm from the confirm dialog, the tips button, then the convert
     * dialog's confirm with the typed "200". The convert dialog's cancel is never pressed.
     */
    @Test
    public void dialogsShowTheirTextsAndPassTheirButtons() {
        Activity host = open(AboutActivity.class);
        LoadingDialog loading = new LoadingDialog(host, "加载中");
        loading.show();
        // The loading dialog's tip can change while it shows, without recreating the dialog.
        assertEquals("加载中", text(loading, R.id.title));
        loading.setTipText("上传中");
        assertEquals("上传中", text(loading, R.id.title));
        loading.dismiss();

        List<String> clicks = new ArrayList<>();
        ConfirmDialog confirm = new ConfirmDialog(host, "确定删除吗？");
        confirm.OnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            public void onCancelClick() {
                clicks.add("cancel");
            }

            public void onConfirmClick() {
                clicks.add("confirm");
            }
        });
        confirm.show();
        assertEquals("确定删除吗？", text(confirm, R.id.tv_confirm_desc));
        press(confirm.findViewById(R.id.tv_cancel));
        press(confirm.findViewById(R.id.tv_confirm));

        TipsDialog tips = new TipsDialog(host);
        tips.setTitle("提示");
        tips.setTips("请允许安装应用");
        tips.setButtonText("去设置");
        tips.onDialogClickListener(() -> clicks.add("tips"));
        tips.show();
        assertEquals("请允许安装应用", text(tips, R.id.tv_dialog_desc));
        assertEquals("去设置", text(tips, R.id.tv_mi_confirm));
        press(tips.findViewById(R.id.tv_mi_confirm));

        ConvertMiCurrencyDialog convert = new ConvertMiCurrencyDialog(host);
        convert.setDescription("最多可兑换500");
        convert.OnDialogClickListener(new ConvertMiCurrencyDialog.OnDialogClickListener() {
            public void onCancelClick() {
                clicks.add("cancel");
            }

            public void onConfirmClick() {
                clicks.add(convert.getmAmountCurrency().getText().toString());
            }
        });
        convert.show();
        assertEquals("最多可兑换500", text(convert, R.id.tv_desc));
        ((EditText) convert.findViewById(R.id.et_amount_mi_curency)).setText("200");
        press(convert.findViewById(R.id.tv_mi_currency_confirm));
        assertEquals(Arrays.asList("cancel", "confirm", "tips", "200"), clicks);
    }

    @Test
    public void feedbackPicturesShowTheAddTileAndDeleteOne() {
        Activity host = open(AboutActivity.class);
        // "add" stands for the add tile, which shows no delete icon; the two paths do show one.
        List<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "add"));
        FeedbackPicAdapter adapter = new FeedbackPicAdapter(host, pictures);
        GridView grid = new GridView(host);
        grid.setAdapter(adapter);
        List<Integer> deleted = new ArrayList<>();
        adapter.setOnItemDeleteListener(deleted::add);
        View first = adapter.getView(0, null, grid);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete_pic).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, grid).findViewById(R.id.iv_delete_pic).getVisibility());
        // Deleting position 0 reports 0 and removes the entry from the very list passed in,
        // leaving two items and an adapter count of 2.
        first.findViewById(R.id.iv_delete_pic).performClick();
        assertEquals(Arrays.asList(0), deleted);
        assertEquals(Arrays.asList("/sdcard/b.jpg", "add"), pictures);
        assertEquals(2, adapter.getCount());
    }

    /** A finger down and up on the tab, as the view sees it. */
    private static void tap(TimeFilterView filter, int tabId) {
        // getHitRect gives the tab's bounds in its parent's coordinates. Both events land at the
        // tab's centre with the same timestamp, and each is recycled after dispatch because obtain
        // takes it from a pool.
        Rect tab = new Rect();
        filter.findViewById(tabId).getHitRect(tab);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, tab.centerX(), tab.centerY(), 0);
            filter.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A click on a bound button; the binding takes the next click after the looper ran. */
    private static void press(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException unless the id names a TextView in the dialog's content, and
     * NullPointerException if the id is absent.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
