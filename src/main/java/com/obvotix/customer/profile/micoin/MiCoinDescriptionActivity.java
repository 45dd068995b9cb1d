/*
 * Shows one rule or description text chosen by the integer contentType extra that the caller puts
 * on the intent, setting both the navigation bar title and the body text from string resources.
 * The value is read once in onCreate, after the views are bound.
 */
package com.obvotix.customer.profile.micoin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;

public class MiCoinDescriptionActivity extends BaseActivity {
    @BindView(R.id.tv_mi_currency_description)
    TextView descriptionTV;
    int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_currency_description_layout);
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches no branch in showViews, so the title and text
        // stay as the layout provides them.
        contentType = getIntent().getIntExtra("contentType",0);
        showViews();
    }

    private void showViews() {
        //1 currency，2  withdraw，3 convert,4  rebate
        if(contentType ==1) {
            getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency_description));
            descriptionTV.setText(R.string.mika_mine_mi_currency_tips_details);
        }else if(contentType ==2){
            getNavigationBar().setMiddleText(getString(R.string.withdraw_rule));
            descriptionTV.setText(R.string.withdraw_rule_deatails);
        }else if(contentType ==3){
            getNavigationBar().setMiddleText(getString(R.string.convert_rule));
            descriptionTV.setText(R.string.convert_rule_detail);
        }else if(contentType ==4){
            getNavigationBar().setMiddleText(getString(R.string.rebate_rule));
            descriptionTV.setText(R.string.rebate_rule_details);
        }
    }
}
