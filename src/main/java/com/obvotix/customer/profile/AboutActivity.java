/*
 * Shows the about screen. onCreate inflates the layout, binds the annotated views, sets the title
 * and fills the two version labels from the installed package's versionName. onClick starts
 * checkUpdate when the check container is tapped.
 */
package com.obvotix.customer.profile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.widget.dialog.CommonProgressDialog;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView versionTv;
    @BindView(R.id.tv_check_version_name)
    TextView checkVersionTv;
    @BindView(R.id.contact_email)
    TextView serviceEmailTv;
    @BindView(R.id.ll_check_container)
    LinearLayout checkContainerLL;
    @BindView(R.id.ll_email_container)
    LinearLayout mContainer;

    private CommonProgressDialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        setNavigationBarVisible(true);
        setBarTitleText(getString(R.string.setting_about_us_txt));
        try {
            // Example: a versionName of 2.3 shows v2.3 in checkVersionTv and the version_text
            // resource formatted with 2.3 in versionTv. If the package lookup fails, both labels
            // keep their layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0)
                    .versionName;
            checkVersionTv.setText("v" + versionName);
            versionTv.setText(getResources().getString(R.string.version_text, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_check_container, R.id.ll_email_container})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_check_container){
            checkUpdate(this);
        }
    }
}
