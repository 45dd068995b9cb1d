/*
 * Shows one delivery's tracking number, carrier and tracking history. onCreate reads the
 * DeliverScanEntity passed under the "delivery" extra, fills the two text fields, and creates and
 * subscribes a presenter keyed by the tracking number. It asks for the tracking list only when a
 * user is logged in. The presenter calls back through the contract methods to fill the
 * RecyclerView or to show loading and error states, and onDestroy unsubscribes it.
 */
package com.obvotix.customer.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.cardactive.data.TrackingInfoEntity;
import com.obvotix.customer.delivery.adapter.DeliveryDetailAdapter;
import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.obvotix.customer.delivery.presenter.DeliveryDetailContract;
import com.obvotix.customer.delivery.presenter.DeliveryDetailPresent;
import com.obvotix.customer.widget.dialog.LoadingDialog;
import com.mn.tiger.utility.ToastUtils;

import java.util.List;

public class DeliveryDetailActivity extends BaseActivity implements DeliveryDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView mBackIV;
    @BindView(R.id.tv_card_activate)
    TextView mCardActivateTV;

    @OnClick({R.id.iv_back, R.id.tv_card_activate})
    void onClick(View view) {
        // Only the back button acts; a card-activate click reaches default and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_track_num_value)
    EditText mTrackNumET;
    @BindView(R.id.tv_delivery_company_value)
    EditText mDeliveryCompanyET;
    @BindView(R.id.rv_delivery_list)
    RecyclerView mDeliveryListRV;

    private LoadingDialog mLoadingDialog;

    DeliveryDetailAdapter adapter;

    DeliveryDetailPresent present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);
        ButterKnife.bind(this);
        // The extra must be present, because a null delivery makes the next line throw.
        DeliverScanEntity delivery = (DeliverScanEntity) getIntent().getSerializableExtra("delivery");
        mTrackNumET.setText(delivery.getTrackNum());
        mDeliveryCompanyET.setText(delivery.getPostSender());
        present = new DeliveryDetailPresent(this, delivery.getTrackNum());
        present.subscribe();
        mDeliveryListRV.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; showList supplies the rows later.
        adapter = new DeliveryDetailAdapter(this, null);
        mDeliveryListRV.setAdapter(adapter);
        // With no logged-in user, no request is sent and the list stays empty, although the
        // presenter is already subscribed.
        if (MikaApplication.getUserInfo(this) == null) {
            return;
        }

        present.getTrackingList();
    }

    @Override
    public void showList(List<TrackingInfoEntity> list) {
        // A null or empty result leaves the rows already shown in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        adapter.setmList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail() {
        // Only redraws the current rows; nothing is cleared on failure.
        adapter.notifyDataSetChanged();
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
    public void setPresenter(DeliveryDetailContract.Presenter presenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe call in onCreate.
        present.unsubscribe();
    }
}
