package com.obvotix.customer.opencard;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.opencard.data.CardStateInfo;
import com.obvotix.customer.widget.MyToolBar;

/**
 * 开卡进度详情
 */

public class OpenCardStateDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolBar mToolbar;

    @BindView(R.id.tv_open_card_phone)
    TextView mOpenCardNum;

    @BindView(R.id.tv_submit_date)
    TextView mSubmitDate;

    @BindView(R.id.tv_open_card_state)
    TextView mOpenCardState;

    @BindView(R.id.tv_contact_phone)
    TextView mContactPhone;

    @BindView(R.id.tv_choose_set_menu)
    TextView mChoosePackage;

    @BindView(R.id.tv_post_address)
    TextView mPostAddress;

    @BindView(R.id.tv_contact_person)
    TextView mContactPerson;

    @BindView(R.id.tv_command_user)
    TextView mCommandUser;

    @BindView(R.id.ll_active_failed_container)
    LinearLayout mFailedContainer;

    @BindView(R.id.ll_active_success_container)
    LinearLayout mSuccessContainer;


    private CardStateInfo cardStateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_state_detail);
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
