package com.obvotix.customer.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;

/**
 * Shown after a card application was submitted: the applied number (extra "apply_number"), a way
 * to follow the application's state, and a way back.
 */
public class OpenCardSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_success);
        getNavigationBar().setMiddleText(getString(R.string.opencard_success_title));
        ((TextView) findViewById(R.id.tv_apply_number)).setText(getIntent().getStringExtra("apply_number"));
        findViewById(R.id.btn_view_card_state).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_view_card_state) {
            startActivity(new Intent(this, OpenCardStateActivity.class));
        }
        finish();
    }
}
