/*
 * Shows the user's card-opening applications filtered by activation result, and opens a detail
 * screen for a tapped row. onCreate binds the views, starts the presenter, sets up the list and
 * its adapter, selects the "all" tab and requests data. Each tab click updates activeStatus and
 * the tab styling, then requests the list again. The presenter answers through the
 * OpenCardStateContract.View callbacks here, chiefly showList, which swaps between the list and an
 * empty-state container. The presenter is subscribed in onCreate and unsubscribed in onDestroy.
 */
package com.obvotix.customer.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.cardactive.CardActiveActivity;
import com.obvotix.customer.opencard.adapter.OpenCardStateAdapter;
import com.obvotix.customer.opencard.data.CardStateInfo;
import com.obvotix.customer.opencard.presenter.OpenCardStateContract;
import com.obvotix.customer.opencard.presenter.OpenCardStatePresent;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.mn.tiger.utility.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 开卡状态界面
 */

public class OpenCardStateActivity extends BaseActivity implements OpenCardStateContract.View {


    @BindView(R.id.iv_back)
    ImageView mBackIV;

    @BindView(R.id.tv_card_activate)
    TextView mCardActivateTV;

    @BindView(R.id.tv_all)
    TextView mAllTV;

    @BindView(R.id.v_line_all)
    View mLineAll;

    @BindView(R.id.tv_active_success)
    TextView mActiveSuccessTV;

    @BindView(R.id.v_line_success)
    View mLineSuccess;

    @BindView(R.id.tv_active_failed)
    TextView mActiveFailedTV;

    @BindView(R.id.v_line_failed)
    View mLineFailed;

    @BindView(R.id.rv_open_card_state_list)
    RecyclerView mStateListRV;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @BindView(R.id.tv_no_data_info)
    TextView noDataInfoTV;

    /**
     * Created in onCreate with this activity as its view; getData and onDestroy assume it is
     * already set.
     */
    OpenCardStatePresent present;
    /**
     * Starts with a null list; showList fills it.
     */
    OpenCardStateAdapter adapter;

    //开卡状态筛选 3：激活失败 2：激活成功 0：全部

    private int activeStatus;

    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_state);

        // Must follow setContentView, because binding looks up ids in the inflated layout.
        ButterKnife.bind(this);

        // The layout carries its own back button, so the base navigation bar is hidden.
        getNavigationBar().setVisibility(View.GONE);

        present = new OpenCardStatePresent(OpenCardStateActivity.this);
        present.subscribe();

        mStateListRV.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1 px line in the color_val_999999 color between rows.
        HorizontalDividerItemDecoration hDecoder = new HorizontalDividerItemDecoration.
                Builder(this).
                colorResId(R.color.color_val_999999).
                size(1).build();
        mStateListRV.addItemDecoration(hDecoder);

        // The initial styling matches the "all" tab, which fits activeStatus's default value of 0.
        mAllTV.setTextColor(getResources().getColor(R.color.open_card_add_text));
        mLineAll.setVisibility(View.VISIBLE);
        mActiveSuccessTV.setTextColor(getResources().getColor(R.color.color_66));
        mLineSuccess.setVisibility(View.GONE);
        mActiveFailedTV.setTextColor(getResources().getColor(R.color.color_66));
        mLineFailed.setVisibility(View.GONE);


        // Passing null leaves the list empty until the first response arrives.
        adapter = new OpenCardStateAdapter(this, null);
        mStateListRV.setAdapter(adapter);

        adapter.setListener(new OpenCardStateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, CardStateInfo info) {
                // CardStateInfo travels as a Serializable extra under "cardStateInfo", the key the
                // detail screen reads.
                startActivity(new Intent(OpenCardStateActivity.this, OpenCardStateDetailActivity.class)
                        .putExtra("cardStateInfo", info));
            }
        });
        // Runs last, so the adapter and views exist before any results can come back.
        getData();
    }


    /**
     * Requests the list for the current activeStatus filter, or stops early. With no user info
     * nothing happens, and with an empty mobile number a toast is shown instead.
     */
    protected void getData() {
        if (MikaApplication.getUserInfo(this) == null) {
            return;
        }
        // The empty check reads the mobile number from MikaAuthorization, while the request below
        // takes it from MikaApplication.
        if (TextUtils.isEmpty(MikaAuthorization.getUserInfo(this).getMobile())) {
            ToastUtils.showToast(this, R.string.no_mobile);
            return;
        }
        present.getStateList(activeStatus, MikaApplication.getUserInfo(this).getMobile());
    }

    /**
     * Both the annotation and the binder route these five ids here, and the switch picks the
     * action by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_active_success, R.id.tv_active_failed, R.id.tv_card_activate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_card_activate:
                startActivity(new Intent(this, CardActiveActivity.class));
                break;

            // 全部
            case R.id.tv_all:
                // Each tab case highlights its own label and underline and greys the other two, so
                // exactly one tab looks selected.
                mAllTV.setTextColor(getResources().getColor(R.color.open_card_add_text));
                mLineAll.setVisibility(View.VISIBLE);
                mActiveSuccessTV.setTextColor(getResources().getColor(R.color.color_66));
                mLineSuccess.setVisibility(View.GONE);
                mActiveFailedTV.setTextColor(getResources().getColor(R.color.color_66));
                mLineFailed.setVisibility(View.GONE);
                // getData reloads at once with the new filter; the previous rows stay on screen
                // until showList replaces them.
                activeStatus = 0;
                getData();
                break;


            //激活成功
            case R.id.tv_active_success:
                mAllTV.setTextColor(getResources().getColor(R.color.color_66));
                mLineAll.setVisibility(View.GONE);
                mActiveSuccessTV.setTextColor(getResources().getColor(R.color.open_card_add_text));
                mLineSuccess.setVisibility(View.VISIBLE);
                mActiveFailedTV.setTextColor(getResources().getColor(R.color.color_66));
                mLineFailed.setVisibility(View.GONE);
                activeStatus = 2;
                getData();
                break;

            //激活失败
            case R.id.tv_active_failed:

                mAllTV.setTextColor(getResources().getColor(R.color.color_66));
                mLineAll.setVisibility(View.GONE);
                mActiveSuccessTV.setTextColor(getResources().getColor(R.color.color_66));
                mLineSuccess.setVisibility(View.GONE);
                mActiveFailedTV.setTextColor(getResources().getColor(R.color.open_card_add_text));
                mLineFailed.setVisibility(View.VISIBLE);
                activeStatus = 3;
                getData();

                break;


        }

    }

    @Override
    public void showList(List<CardStateInfo> infos) {
        // A null or empty list counts as no data, and the empty-state container is shown in place
        // of the list.
        if (infos == null || infos.size() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mStateListRV.setVisibility(View.GONE);
            noDataInfoTV.setVisibility(View.GONE);
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            mStateListRV.setVisibility(View.VISIBLE);
            noDataInfoTV.setVisibility(View.VISIBLE);
        }
        // The adapter receives infos even when it is null or empty, so the old rows are always
        // replaced.
        adapter.setmList(infos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only refreshes the adapter; the current rows and visibility stay as they were.
     */
    @Override
    public void onGetListFail() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty; the presenter is held in the field set in onCreate.
     */
    @Override
    public void setPresenter(OpenCardStateContract.Presenter presenter) {

    }

    @Override
    public void tipMsg(final int msgResId) {


    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, this.getString(R.string.is_loadding));
        }
        // Keeps an already visible dialog from being shown a second time.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing if no dialog was ever created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showFaileData() {
        ToastUtils.showToast(OpenCardStateActivity.this, getString(R.string.request_fail));
    }


    @Override
    public Context getContext() {
        return OpenCardStateActivity.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter subscription that began in onCreate.
        present.unsubscribe();
    }


}
