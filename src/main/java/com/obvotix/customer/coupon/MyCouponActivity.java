/*
 * Shows the customer's coupons in a pull-to-refresh list, paging through the list endpoint ten
 * records at a time. onCreate binds the views and requests page one. Pulling down reloads page
 * one; pulling up asks for the next page, advancing currentPage before the call and rolling it
 * back if the append fails. Each response either replaces the adapter data and is kept as
 * couponTotalPage, or appends records and copies its page counters into that record, and those
 * counters decide whether pull-up stays enabled. An empty or failed reload swaps the list for a
 * no-data view, and tapping that view retries.
 */
package com.obvotix.customer.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.coupon.adapter.MyCouponAdapter;
import com.obvotix.customer.coupon.data.CouponInfo;
import com.obvotix.customer.coupon.data.CouponInfoWrapper;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

//我的卡券页面
public class MyCouponActivity extends BaseActivity {
    /**
     * The request type decides in updateCouponList whether a response replaces or extends the
     * list, and in the error path whether to roll back the page.
     */
    private static final int REQUEST_TYPE_UPDATE = 1;//更新
    private static final int REQUEST_TYPE_APPEND = 2; //下一页
    public final static int PAGE_SIZE = 10; //默认查询条数

    @BindView(R.id.rv_coupon_list)
    PullToRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataRL;
    private MyCouponAdapter myCouponAdapter;
    /**
     * One-based page number of the latest request; it is incremented before an append and
     * decremented if that append fails, so it ends on the last page that loaded.
     */
    private int currentPage = 1;
    /**
     * Page record from the latest successful reload; appends only update its current and pages
     * counters, and it stays null until a reload succeeds.
     */
    private BasePage<CouponInfo> couponTotalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon_activity);
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.my_coupon));
        initView();
        requestMyCouponList(REQUEST_TYPE_UPDATE, currentPage, PAGE_SIZE);
    }

    private void initView() {
        myCouponAdapter = new MyCouponAdapter(this, null);
        refreshRecyclerView.setAdapter(myCouponAdapter);
        // Starts with pull-down only; updateCouponList enables pull-up once the server reports
        // more pages than the current one.
        refreshRecyclerView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        HorizontalDividerItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_transparent).size(1).build();
        refreshRecyclerView.addItemDecoration(itemDecoration);
        refreshRecyclerView.setOnRefreshListener(new IPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                currentPage = 1;
                requestMyCouponList(REQUEST_TYPE_UPDATE, currentPage, PAGE_SIZE);
            }

            @Override
            public void onPullUpToRefresh() {
                currentPage++;
                requestMyCouponList(REQUEST_TYPE_APPEND, currentPage, PAGE_SIZE);
            }
        });
    }

    @OnClick(R.id.rl_no_data_container)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_no_data_container:
                // Reloads using currentPage as an update request, so the response replaces the
                // adapter contents rather than adding to them.
                requestMyCouponList(REQUEST_TYPE_UPDATE, currentPage, PAGE_SIZE);
                break;
        }
    }

    private void requestMyCouponList(final int requestType, int requestPage, int pageSize) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", requestPage);
        param.put("limit", pageSize);
        // Example: page 2 with limit 10 becomes a JSON object holding page 2 and limit 10, sent as
        // an application/json body.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<CouponInfoWrapper> call = XTRetrofit.getTargetService(CouponService.class).getMyCouponList(requestBody);
        // Both callbacks dismiss the loading dialog and call onRefreshComplete, so the spinner and
        // the pull gesture end whether the call succeeds or fails.
        enqueue(call, new SimpleCallback<CouponInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<CouponInfoWrapper> response, CouponInfoWrapper result) {
                // A null result hides the list behind the no-data view, whatever the request type.
                if (result != null) {
                    updateCouponList(requestType, result.getCouponInfoPage());
                } else {
                    showNodata();
                }
                dismissLoadingDialog();
                refreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int code, String message, Response<CouponInfoWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
                // same page again; a failed reload instead shows the no-data view.
                if (requestType == REQUEST_TYPE_APPEND) {
                    currentPage--;
                } else {
                    showNodata();
                }
                refreshRecyclerView.onRefreshComplete();
            }
        });

    }

    private void updateCouponList(int requestType, BasePage<CouponInfo> couponInfoPage) {
        if (requestType == REQUEST_TYPE_UPDATE) {
            // A reload discards the existing rows and makes this page the new totals record, so
            // later appends add to it.
            myCouponAdapter.removeAll();
            couponTotalPage = couponInfoPage;
            myCouponAdapter.updateData(couponInfoPage.getRecords());
            // Records must be non-null here because size is called on them; an empty first page
            // switches to the no-data view.
            if (couponInfoPage.getRecords().size() == 0) {
                showNodata();
            } else {
                disMissNodata();
            }
        } else {
            // An append with no earlier successful reload has no totals to update, so it only
            // shows a toast and leaves the pull mode unchanged.
            if (couponTotalPage == null) {
                ToastUtils.showToast(this, R.string.data_error);
                return;
            }
            // Only the current and pages counters are copied; the records go straight to the
            // adapter.
            couponTotalPage.setCurrent(couponInfoPage.getCurrent());
            couponTotalPage.setPages(couponInfoPage.getPages());
            myCouponAdapter.appendData(couponInfoPage.getRecords());
        }
        // Example: current 2 with pages 3 gives BOTH, so pull-up can load page 3; once page 3
        // arrives, 3 >= 3 returns to pull-down only, as does a result with 0 pages.
        if (couponTotalPage.getCurrent() >= couponTotalPage.getPages()) {
            refreshRecyclerView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        } else {
            refreshRecyclerView.setMode(IPullToRefreshView.Mode.BOTH);
        }

    }

    /**
     * The container replaces the list entirely, so no pulling is possible until a reload returns
     * records and disMissNodata runs.
     */
    private void showNodata() {
        mNoDataRL.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
    }

    private void disMissNodata() {
        mNoDataRL.setVisibility(View.GONE);
        refreshRecyclerView.setVisibility(View.VISIBLE);
    }


}
