/*
 * Shows the web page for choosing a package for one company and passes the choice back to the
 * caller. onCreate binds the views and sets up loading and progress through init. It then builds
 * the address from ServerUrls.OPEN_CARD_WEB_URL and the company id and loads it. The page reports
 * its selection by calling confirmChoose on the cardJsInterface object, which packs the values
 * into a result intent with FillInfoActivity.RESULT_CODE_SET_MENU and finishes.
 */
package com.obvotix.customer.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.misc.ServerUrls;

/**
 * 选择套餐页面
 */
public class SetMenuWebActivity extends BaseActivity {

    @BindView(R.id.wv_open_card)
    WebView webView;
    @BindView(R.id.pb_page_progress)
    ProgressBar progressBar;
    /**
     * Used as it is when the launching intent has no non-empty companyId extra.
     */
    private String companyId = "ZL188-1234567890";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_web);
        ButterKnife.bind(this);
        init();
        String comId = getIntent().getStringExtra("companyId");
        if (!TextUtils.isEmpty(comId)) {
            companyId = comId;
        }
        // With companyId X the address ends in SelectPackage?isAnroid=true&companyId=X. The id is
        // appended as given, without encoding.
        String url = ServerUrls.OPEN_CARD_WEB_URL + "SelectPackage?isAnroid=true" + "&companyId=" + companyId;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.addJavascriptInterface(new ToActivityInterface(this), "cardJsInterface");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, for example from a detail page back to the list. With
        // no history the activity's own handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link loads in this web view, and returning true stops the system from
                // opening it anywhere else.
                view.loadUrl(url);

                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the load is finished and hides the bar; lower values show it and set
                // its level.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    public class ToActivityInterface {
        private Context context;

        private ToActivityInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击确定并返回
         */
        @JavascriptInterface
        public void confirmChoose(String checkedPagckage, String payPageMoney, String applyPackageId, String addPacketids, String iqiyiCount, String iqiyiThreshold, String packageType) {
            // payPageMoney and checkedPagckage are always put, even when null or empty. The other
            // five values go in only when non-empty, so a missing extra means the page sent an
            // empty or null value.
            Intent intent = new Intent();
            intent.putExtra("payPageMoney", payPageMoney);
            intent.putExtra("checkedPagckage", checkedPagckage);
            if (!TextUtils.isEmpty(applyPackageId)) {
                intent.putExtra("applyPackageId", applyPackageId);
            }
            if (!TextUtils.isEmpty(addPacketids)) {
                intent.putExtra("addPacketids", addPacketids);
            }
            if (!TextUtils.isEmpty(iqiyiCount)) {
                intent.putExtra("iqiyiCount", iqiyiCount);
            }
            if (!TextUtils.isEmpty(iqiyiThreshold)) {
                intent.putExtra("iqiyiThreshold", iqiyiThreshold);
            }
            if (!TextUtils.isEmpty(packageType)) {
                intent.putExtra("packageType", packageType);
            }
            setResult(FillInfoActivity.RESULT_CODE_SET_MENU, intent);
            finish();
        }
    }
}
