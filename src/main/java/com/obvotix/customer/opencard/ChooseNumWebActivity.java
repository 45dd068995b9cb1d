/*
 * Web screen where the user picks a phone number. onCreate builds the page URL from the launch
 * extras and loads it with JavaScript on. The page calls back through ToActivityInterface on a
 * background thread, and the call is posted to the UI thread as onNumberChosen. That method either
 * finishes at once or first asks ChooseNumPresenter to release the number held before; either
 * presenter callback then finishes with the result stored in pendingResult.
 */
package com.obvotix.customer.opencard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.opencard.presenter.ChooseNumContract;
import com.obvotix.customer.opencard.presenter.ChooseNumPresenter;

/**
 * The number-choosing web page. It gets the extras "applyPhoneNum" and "transationId" (the number
 * held before), "cityCode", "introducerId" and "companyCode", and passes them on as query
 * parameters. The page calls cardJsInterface.confirmChoose(phoneNumber, cityCode, transationId);
 * the screen then answers 253 with those three extras. If another number was held before, it is
 * released first.
 */
public class ChooseNumWebActivity extends BaseActivity implements ChooseNumContract.View {
    public static final int RESULT_CODE_CHOOSE_NUM = 253;
    /**
     * The order of these keys sets the order of the query parameters; a missing or empty extra is
     * left out.
     */
    private static final String[] PASSED_EXTRAS = {"applyPhoneNum", "transationId", "cityCode", "introducerId", "companyCode"};

    private WebView webView;
    private ProgressBar progressBar;
    private ChooseNumPresenter presenter;
    private Intent pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_web);
        getNavigationBar().setMiddleText(getString(R.string.opencard_choose_num));
        webView = (WebView) findViewById(R.id.wv_open_card);
        progressBar = (ProgressBar) findViewById(R.id.pb_page_progress);
        presenter = new ChooseNumPresenter(this);
        // Query values are encoded by Uri.Builder; for example, cityCode "0571" adds
        // "&cityCode=0571" after isAnroid=true.
        Uri.Builder url = Uri.parse(ServerUrls.OPEN_CARD_WEB_URL + "SelectNumber?isAnroid=true").buildUpon();
        for (String key : PASSED_EXTRAS) {
            String value = getIntent().getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                url.appendQueryParameter(key, value);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            // Opening every link inside the WebView keeps the page and its JavaScript bridge on
            // this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible until loading reaches 100 and is shown again when a new
                // load starts.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The page must use the name "cardJsInterface" for confirmChoose to reach this screen.
        webView.addJavascriptInterface(new ToActivityInterface(), "cardJsInterface");
        webView.loadUrl(url.build().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's own history and closes the screen only when there is
        // none left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Answers with the chosen number; a different number held before is released first, and the
     * answer follows the release whatever its outcome.
     */
    private void onNumberChosen(String phoneNumber, String cityCode, String transationId) {
        // Kept in a field because, when a release is needed, the answer is sent later from a
        // presenter callback.
        pendingResult = new Intent();
        pendingResult.putExtra("phoneNumber", phoneNumber);
        pendingResult.putExtra("cityCode", cityCode);
        pendingResult.putExtra("transationId", transationId);
        String held = getIntent().getStringExtra("applyPhoneNum");
        // When no number was held, or the same number was chosen again, nothing needs releasing
        // and the screen answers at once.
        if (!TextUtils.isEmpty(held) && !held.equals(phoneNumber)) {
            presenter.releasePnumber(held);
        } else {
            finishWithResult();
        }
    }

    /**
     * Every path that answers comes through here, so the result code is always 253 with the extras
     * set in onNumberChosen.
     */
    private void finishWithResult() {
        setResult(RESULT_CODE_CHOOSE_NUM, pendingResult);
        finish();
    }

    /**
     * No upload happens on this screen, so this callback does nothing.
     */
    @Override
    public void onUpload() {
    }

    @Override
    public void onRequestSuccess() {
        finishWithResult();
    }

    /**
     * A failed release still answers with the new number, the same as a successful one.
     */
    @Override
    public void onRequestFail() {
        finishWithResult();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Ignored, because the presenter is created in onCreate and kept in its own field.
     */
    @Override
    public void setPresenter(ChooseNumContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work so a late release reply does not reach a destroyed
        // screen.
        presenter.unsubscribe();
    }

    public class ToActivityInterface {
        @JavascriptInterface
        public void confirmChoose(final String phoneNumber, final String cityCode, final String transationId) {
            // Methods marked @JavascriptInterface are called on a WebView thread, not the UI
            // thread, so the work is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onNumberChosen(phoneNumber, cityCode, transationId);
                }
            });
        }
    }
}
