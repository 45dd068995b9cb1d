/*
 * Shows the card-opening notice page in a WebView under the navigation bar title, with a progress
 * bar that follows the load. Links followed inside the page open in the same WebView, and the Back
 * key steps back through that page history before it leaves the screen.
 */
package com.obvotix.customer.opencard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.misc.ServerUrls;

/**
 * The business notice the applicant must read before submitting the card form (web page).
 */
public class OpenCardNoticeWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_web);
        getNavigationBar().setMiddleText(getString(R.string.opencard_notice_title));
        webView = (WebView) findViewById(R.id.wv_open_card);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_page_progress);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100; any lower value, such as 35, shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(ServerUrls.OPEN_CARD_WEB_URL + "notice?isAnroid=true");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the base class handles
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
