/*
 * Drives the Mine tab of MainActivity and the screens it opens: the account summary and hotline,
 * the change-password form, logging out, and the About screen's update check. Each test signs in,
 * clicks through the UI and waits for the asynchronous answer before asserting. submit and
 * signInAs both reset ShadowToast before acting, so the toast they wait for comes from their own
 * action. The MikaAuthorization singleton holds the signed-in state between steps, so cleanAccount
 * must run before signInAs can prove which password the server now accepts.
 */
package com.obvotix.customer.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.splash.SplashActivity;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.obvotix.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTest {

    @Test
    public void showsTheAccountSummaryAndDialsTheHotline() {
        MainActivity main = mineTab();
        // The wallet amount is awaited first, so the summary has loaded before the other fields
        // are read without a wait of their own.
        waitFor(() -> text(main, R.id.tv_wallet_amount).equals("100.00"));
        assertEquals("138****8000", text(main, R.id.tv_account_name));
        assertEquals("500.00", text(main, R.id.tv_integral_amount));
        assertEquals("2", text(main, R.id.tv_collection_count));

        click(main, R.id.rl_hot_line_container);
        // getNextStartedActivity hands back the intent the hotline click started; its tel: URI is
        // built from the mine_service_phone string.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.mine_service_phone), dial.getDataString());
    }

    @Test
    public void changesThePasswordAndSignsInWithIt() {
        MainActivity main = mineTab();
        SettingActivity settings = openSettings(main);
        click(settings, R.id.rl_setting_password_container);
        SettingPasswordActivity form = follow(settings, SettingPasswordActivity.class);
        waitFor(() -> form.findViewById(R.id.rl_old_pwd_container).getVisibility() == View.VISIBLE);

        // The rejections are checked in turn: a five-character new password, two new passwords
        // that differ, an empty old password, and a wrong old password. Each returns its toast
        // text.
        assertEquals(form.getString(R.string.password_invalid), submit(form, "abc123", "12345", "12345"));
        assertEquals(form.getString(R.string.sign_up_pwd_not_same), submit(form, "abc123", "newpass1", "newpass2"));
        assertEquals(form.getString(R.string.input_old_pwd), submit(form, "", "newpass1", "newpass1"));
        // This message comes from the server rather than a string resource, so it is compared as a
        // literal.
        assertEquals("原密码错误", submit(form, "wrong1", "newpass1", "newpass1"));
        // A rejected form stays open. Only the successful submit below finishes it.
        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.reset_password_success), submit(form, "abc123", "newpass1", "newpass1"));
        assertTrue(form.isFinishing());

        // cleanAccount drops the stored sign-in, so each signInAs below authorizes against the
        // server again: the old password must now fail and the new one must work.
        MikaAuthorization.cleanAccount(main);
        assertFalse(signInAs(main, "demo", "abc123"));
        assertTrue(signInAs(main, "demo", "newpass1"));
    }

    @Test
    public void withoutAPasswordChangeTheOldPasswordIsNotAsked() {
        // AboutActivity is only a host Activity for authorize here. It is not reached through the
        // Mine tab.
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(signInAs(host, "13900139000", "abc123"));
        SettingPasswordActivity form = open(SettingPasswordActivity.class);
        // For this account the old-password row is hidden (GONE), and an empty old password is
        // then accepted.
        waitFor(() -> form.findViewById(R.id.rl_old_pwd_container).getVisibility() == View.GONE);
        assertEquals(form.getString(R.string.reset_password_success), submit(form, "", "newpass1", "newpass1"));
        MikaAuthorization.cleanAccount(host);
        assertTrue(signInAs(host, "13900139000", "newpass1"));
    }

    @Test
    public void logsOutToTheMainScreenSignedOut() {
        MainActivity main = mineTab();
        SettingActivity settings = openSettings(main);
        click(settings, R.id.btn_logout);
        // Logging out is awaited through the authorization state. Only then are the MainActivity
        // start and the finishing settings screen checked.
        waitFor(() -> !MikaAuthorization.getSingleInstance().checkHasAuthorized(settings));
        started(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOffersANewerOne() {
        // The server publishes version 23, "2.0.3". Running the splash screen fetches it, and the
        // test waits until versionInfo is stored in shared preferences.
        Server.publishVersion(23, "2.0.3", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> SharedPreferencesUtils.getCommonValueOrDefault("versionInfo", null) != null);

        MainActivity main = mineTab();
        click(main, R.id.rl_about_container);
        AboutActivity about = follow(main, AboutActivity.class);
        // The app reports 2.0.2, so the stored 2.0.3 is newer and the version check must open a
        // dialog titled with it.
        assertEquals("v2.0.2", text(about, R.id.tv_check_version_name));
        assertEquals(about.getString(R.string.version_text, "2.0.2"), text(about, R.id.tv_version_name));
        click(about, R.id.ll_check_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 2.0.3", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Signs in, opens MainActivity, switches to the Mine tab and settles, so the tab's views have
     * loaded before a test reads them.
     */
    private static MainActivity mineTab() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_mine);
        settle();
        return main;
    }

    /** The Mine tab's right bar button. */
    private static SettingActivity openSettings(MainActivity main) {
        // Clearing the started-activity queue makes the next started intent the one from the
        // button click, not an older one.
        shadowOf(main).clearNextStartedActivities();
        // Looks for the MineFragment among the activity's fragments. If none is found, nothing is
        // clicked and follow cannot find a SettingActivity.
        for (Fragment tab : main.getFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                ((MineFragment) tab).getNavigationBar().getRightNaviButton().performClick();
            }
        }
        return follow(main, SettingActivity.class);
    }

    /**
     * Fills the old, new and repeated passwords, then submits and returns the toast text. Every
     * outcome, success or error, must end in a toast, or the wait never ends.
     */
    private static String submit(SettingPasswordActivity form, String old, String pwd, String again) {
        type(form, R.id.et_reset_old_pwd, old);
        type(form, R.id.et_reset_new_pwd, pwd);
        type(form, R.id.et_reset_again_new_pwd, again);
        // Resetting first keeps a toast from an earlier submit from ending the wait at once.
        ShadowToast.reset();
        click(form, R.id.btn_reset_finish);
        waitFor(() -> toast() != null);
        return toast();
    }

    /** Signs in with this account and password as the login form does; true when it worked. */
    private static boolean signInAs(Activity host, String account, String password) {
        // Sets the account, password and account-type sign-in on the singleton, then calls
        // authorize with no second argument. The wait ends on success, or on a toast, which is how
        // a failure shows.
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.setAccount(account);
        authorization.setPassword(password);
        authorization.setAuthorizeType(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
        ShadowToast.reset();
        authorization.authorize(host, null);
        waitFor(() -> authorization.checkHasAuthorized(host) || toast() != null);
        return authorization.checkHasAuthorized(host);
    }
}
