/*
 * Shows a web page given by the launching intent's introduce_url extra, with a progress bar for
 * the load and the back key stepping through page history. onCreate binds the views, sets up the
 * page and progress clients in init, then either loads the address or shows a toast and closes.
 * Pages under the app's base URL get a JavaScript object named cardJsInterface, whose one method
 * opens FillInfoActivity and ends this screen. Moving to a page outside that URL removes the
 * object.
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
import com.mn.tiger.utility.ToastUtils;

public class OtherWebPageActivity extends BaseActivity {

    @BindView(R.id.wv_open_card)
    WebView webView;
    @BindView(R.id.pb_page_progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_web);
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.other_page));
        init();
        String url = getIntent().getStringExtra("introduce_url");
        // Only a non-empty address that begins with http is loaded; plain text or a tel: link
        // takes the else branch.
        if (!TextUtils.isEmpty(url) && (url.startsWith("https") || url.startsWith("http"))) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            // Only the app's own pages get the bridge; a scanned code may name any site.
            if (url.startsWith(ServerUrls.API_BASE_URL)) {
                webView.addJavascriptInterface(new ToActivityInterface(this), "cardJsInterface");
            }
        } else {
            ToastUtils.showToast(this, R.string.not_ssupport_qr_code);
            finish();
        }
    }

    private void init() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Once removed, the bridge is not added back by later navigation in this screen.
                // Every link, inside or outside the base URL, loads in this same web view.
                if (!url.startsWith(ServerUrls.API_BASE_URL)) {
                    view.removeJavascriptInterface("cardJsInterface");
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // After unbinding sets progressBar to null, late progress callbacks just return.
                if (progressBar == null) {
                    return;
                }
                // At 100 the load is done and the bar hides; any lower value shows it again, so 40
                // makes it visible at level 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. Only when there is no history does the
        // activity's default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class ToActivityInterface {
        private Context context;

        private ToActivityInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openFillInfoPage() {
            startActivity(new Intent(context, FillInfoActivity.class));
            finish();
        }
    }
}
