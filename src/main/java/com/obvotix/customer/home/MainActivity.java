/*
 * Main tab screen that keeps the current tab fresh and the unread badge in step with sign-in. It
 * stays registered with EventBus from onCreate to onDestroy, so a popup carried in the
 * unread-count reply returns through onShowMsgDialog on the main thread. Login is started for a
 * result under REQUEST_CODE_LOGIN. A login or registration reply reloads the current tab, and so
 * does any new intent.
 */
package com.obvotix.customer.home;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.login.LoginActivity;
import com.obvotix.customer.event.ShowMsgDialogEvent;
import com.obvotix.customer.home.fragment.BaseLazyFragment;
import com.obvotix.customer.home.manager.HomeService;
import com.obvotix.customer.message.data.PopDataWrapper;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The main screen: its tabs, sign-in when a tab needs it, the unread badge and the server's popup.
 */
public class MainActivity extends MainTabActivity {
    public static final int REQUEST_CODE_LOGIN = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the extras that just arrived
        // rather than the launch ones.
        setIntent(intent);
        // Without a "pageIndex" extra the tab stays as it was; with one, 0 is the fallback if the
        // value cannot be read as an int.
        if (intent.hasExtra("pageIndex")) {
            selectTab(intent.getIntExtra("pageIndex", 0));
        }
        reloadCurrentTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is fetched on every resume while signed in; when signed out the badge on the
        // tab at index 2 is hidden without a request.
        if (MikaAuthorization.getSingleInstance().checkHasAuthorized(this)) {
            requestUnReadCount();
        } else {
            hideBadge(2);
        }
    }

    public void startLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled login, leaves the current tab as it is.
        if (requestCode == REQUEST_CODE_LOGIN && (resultCode == ActivityResultCode.RESULT_CODE_LOGIN_SUCCESS || resultCode == ActivityResultCode.RESULT_CODE_REGISTER_OK)) {
            reloadCurrentTab();
        }
    }

    private void reloadCurrentTab() {
        Fragment tab = getCurrentTab();
        // The view check skips a tab whose view is not made yet; such a tab gets its first refresh
        // through BaseLazyFragment's first-visible path instead.
        if (tab instanceof BaseLazyFragment && tab.getView() != null) {
            ((BaseLazyFragment) tab).onUserVisible();
        }
    }

    private void requestUnReadCount() {
        enqueue(XTRetrofit.getTargetService(HomeService.class).getUnReadMsgCount(),
                new SimpleCallback<PopDataWrapper>(this) {
                    @Override
                    public void onRequestSuccess(Response<PopDataWrapper> response, PopDataWrapper data) {
                        // A null or zero count hides the badge; for example, 3 shows a badge of 3
                        // on the tab at index 2.
                        if (data.getUnReadCount() != null && data.getUnReadCount() > 0) {
                            showBadge(2, data.getUnReadCount());
                        } else {
                            hideBadge(2);
                        }
                        if (data.getPopup() != null) {
                            // The popup goes through EventBus rather than straight to a dialog, so
                            // any registered subscriber, this screen included, receives it on the
                            // main thread.
                            EventBus.getDefault().post(new ShowMsgDialogEvent(data.getPopup()));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgDialog(ShowMsgDialogEvent event) {
        // The check avoids showing a dialog on a screen that is already closing.
        if (!isFinishing()) {
            new CommonDialog(this, event.getPopData()).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
