/*
 * Drives the scan list screen. onCreate binds the views, subscribes the presenter, wires back
 * navigation and item clicks that open DeliveryDetailActivity, and then requests the first page
 * for the logged-in user's mobile number. The presenter reports back through showList or
 * onGetListFail with the pull type it was given, and that type decides which refresh-layout
 * animation to stop. The refresh layout's delegate callbacks start later requests, and onDestroy
 * unsubscribes the presenter.
 */
package com.obvotix.customer.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.delivery.adapter.DeliveryScanAdapter;
import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.obvotix.customer.delivery.presenter.DeliveryScanContract;
import com.obvotix.customer.delivery.presenter.DeliveryScanPresent;
import com.obvotix.customer.store.data.PullType;
import com.obvotix.customer.widget.MyToolBar;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.mn.tiger.utility.ToastUtils;

import java.util.List;

/**
 * Lists the user's delivery scans with pull-to-refresh and load-more; a REFRESH pull replaces
 * the list, a LOADMORE pull appends a page.
 */
public class DeliveryScanActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, DeliveryScanContract.View {
    @BindView(R.id.toolbar)
    MyToolBar mToolbar;

    @BindView(R.id.context_lv)
    SwipeMenuListView contextLv;

    private DeliveryScanAdapter deliveryAdapter;

    private DeliveryScanPresent present;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout mBgaRefresh;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_scan);
        ButterKnife.bind(this);
        present = new DeliveryScanPresent(this);
        present.subscribe();
        deliveryAdapter = new DeliveryScanAdapter(this);
        contextLv.setAdapter(deliveryAdapter);
        deliveryAdapter.notifyDataSetChanged();

        mToolbar.setTitle(R.string.delivery_scan);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tapped entity travels as a Serializable extra under "delivery", the key
        // DeliveryDetailActivity reads, so adapter items must be DeliverScanEntity for this cast.
        contextLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(DeliveryScanActivity.this, DeliveryDetailActivity.class)
                        .putExtra("delivery", (DeliverScanEntity) parent.getItemAtPosition(position)));
            }
        });
        // Passing true enables the load-more footer in BGANormalRefreshViewHolder, and setDelegate
        // routes pulls to the two callbacks below.
        mBgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mBgaRefresh.setIsShowLoadingMoreView(true);
        mBgaRefresh.setDelegate(this);
        // With no logged-in user, no request is made and the list stays empty until a later pull.
        if (MikaApplication.getUserInfo(this) == null) {
            return;
        }
        // The first load is a refresh, so the list is replaced, not appended.
        present.getDeliveryList(PullType.REFRESH, MikaApplication.getUserInfo(this).getMobile());
    }

    @Override
    public void showList(int pullType, List<DeliverScanEntity> list) {
        // The matching animation is stopped before the empty check, so an empty page still ends
        // the spinner.
        switch (pullType) {
            case PullType.REFRESH:
                mBgaRefresh.endRefreshing();
                break;
            case PullType.LOADMORE:
                mBgaRefresh.endLoadingMore();
                break;
            default:
                break;
        }
        // For example, a LOADMORE that returns an empty list stops loading-more and leaves the
        // current rows unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }

        switch (pullType) {
            case PullType.REFRESH:
                deliveryAdapter.setmList(list);
                break;
            case PullType.LOADMORE:
                // Appends to the list that getList returns, and notifyDataSetChanged then redraws;
                // when getList is null, the page is dropped.
                if (null != deliveryAdapter.getList()) {
                    deliveryAdapter.getList().addAll(list);
                }
                break;
            default:
                break;
        }
        deliveryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(int pullType) {
        // Only stops the animation for the pull that failed; the rows already shown stay in place.
        switch (pullType) {
            case PullType.REFRESH:
                mBgaRefresh.endRefreshing();
                break;
            case PullType.LOADMORE:
                mBgaRefresh.endLoadingMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void tipMsg(int code) {

    }

    @Override
    public void showLoadingDialog() {
        // Created lazily and reused, and the isShowing check keeps repeated calls from stacking
        // dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, getString(R.string.is_loadding));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showFaileData() {
        ToastUtils.showToast(this, getString(R.string.request_fail));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh must be ended here, because no request will run and nothing else would stop
        // the spinner.
        if (MikaApplication.getUserInfo(this) == null) {
            refreshLayout.endRefreshing();
            return;
        }
        present.getDeliveryList(PullType.REFRESH, MikaApplication.getUserInfo(this).getMobile());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more started; returning true means
        // showList or onGetListFail will later call endLoadingMore.
        if (present.isLastPage() || MikaApplication.getUserInfo(this) == null) {
            return false;
        }
        present.getDeliveryList(PullType.LOADMORE, MikaApplication.getUserInfo(this).getMobile());
        return true;
    }

    @Override
    public void setPresenter(DeliveryScanContract.Presenter presenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe call in onCreate.
        present.unsubscribe();
    }
}
