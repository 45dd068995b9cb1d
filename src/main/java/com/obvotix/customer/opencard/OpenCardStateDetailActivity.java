/*
 * Shows the details of one card-opening application chosen on the status list. onCreate binds the
 * views, reads the tapped row from the intent and asks the presenter for details by that row's
 * phone number. The presenter later calls showDetail, which fills the text fields and shows the
 * success or the failure block. Without the intent extra no request is made, and the fields stay
 * as laid out.
 */
package com.obvotix.customer.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.opencard.data.CardStateInfo;
import com.obvotix.customer.opencard.data.OpenCardStateEntity;
import com.obvotix.customer.opencard.presenter.OpenCardStateDetailContract;
import com.obvotix.customer.opencard.presenter.OpenCardStateDetailPresent;
import com.obvotix.customer.widget.MyToolBar;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

/**
 * 开卡进度详情
 */

public class OpenCardStateDetailActivity extends BaseActivity implements OpenCardStateDetailContract.View {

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


    /**
     * Null when the activity was started without the "cardStateInfo" extra.
     */
    private CardStateInfo cardStateInfo;
    /**
     * Created in onCreate; onDestroy unsubscribes it.
     */
    private OpenCardStateDetailPresent present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_state_detail);
        ButterKnife.bind(this);
        // The toolbar takes the place of the base navigation bar, and its back icon finishes the
        // screen.
        getNavigationBar().setVisibility(View.GONE);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list row that was tapped; its number names the application to show.
        cardStateInfo = (CardStateInfo) getIntent().getSerializableExtra("cardStateInfo");
        // Created even when there is no data, so onDestroy can always unsubscribe it.
        present = new OpenCardStateDetailPresent(this);
        if (cardStateInfo != null) {
            present.getStateDetail(cardStateInfo.getApplyPhoneNum());
        }
    }

    @Override
    public void showDetail(OpenCardStateEntity d) {
        // A null entity leaves the screen as it is.
        if (d == null) {
            return;
        }
        mOpenCardNum.setText(d.getApplyPhoneNum());
        // A null date shows blank text instead of being passed to the formatter.
        mSubmitDate.setText(d.getCreateDate() == null ? "" : DateUtils.date2String(d.getCreateDate(), DateUtils.DATE_TIME_FORMAT));
        // activeStatus indexes the cardStatus array directly, so status 2 picks the third entry; a
        // value outside the array throws ArrayIndexOutOfBoundsException.
        mOpenCardState.setText(getResources().getStringArray(R.array.cardStatus)[d.getActiveStatus()]);
        mContactPhone.setText(d.getContractMobile());
        mChoosePackage.setText(d.getApplyPackage());
        // Null parts become empty strings before joining, and trim only strips the ends. Province
        // "A", a null city and area, and address "B" give "A   B" with three spaces; all four null
        // give "".
        mPostAddress.setText(TextUtils.join(" ", new String[]{str(d.getProvince()), str(d.getCity()), str(d.getArea()), str(d.getAddress())}).trim());
        mContactPerson.setText(d.getNickName());
        mCommandUser.setText(d.getIntroducerMobile());
        // Status 3 shows only the failure block, 2 shows only the success block, and any other
        // status hides both.
        mFailedContainer.setVisibility(d.getActiveStatus() == 3 ? View.VISIBLE : View.GONE);
        mSuccessContainer.setVisibility(d.getActiveStatus() == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns null into an empty string for the address parts.
     */
    private static String str(String s) {
        return s == null ? "" : s;
    }

    /**
     * Left empty; a failed list call changes nothing on this screen.
     */
    @Override
    public void onGetListFail() {
    }

    @Override
    public void showFaileData() {
        ToastUtils.showToast(this, getString(R.string.request_fail));
    }

    @Override
    public void tipMsg(int msgResId) {
        // The resource id goes straight to the toast.
        ToastUtils.showToast(this, msgResId);
    }

    @Override
    public void setPresenter(OpenCardStateDetailContract.Presenter presenter) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        present.unsubscribe();
    }
}
