/*
 * Drives the sign-in, sign-up, password-reset, WeChat, Alipay and logout screens end to end
 * against the test server, using the AppTest helpers to open screens, type, click and wait. Each
 * test fills fields, clicks, and waits until the screen finishes, a toast appears, a dialog shows
 * or a new screen is started, then checks the MikaAuthorization singleton. Verification codes are
 * never made up: smsCode asks the screen to send one and reads it back from the server with
 * Server.lastSmsCode. Within a test, screens are reused or opened again, so a later step sees the
 * sign-in state and server records left by an earlier one.
 */
package com.obvotix.customer.authorise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonParser;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorization;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.login.BindPhoneActivity;
import com.obvotix.customer.authorise.login.ForgotPasswordActivity;
import com.obvotix.customer.authorise.login.LoginActivity;
import com.obvotix.customer.authorise.register.SignUpActivity;
import com.obvotix.customer.authorise.register.SignUpSuccessActivity;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.profile.SettingActivity;
import com.obvotix.customer.widget.dialog.CommonDialog;
import com.obvotix.customer.widget.dialog.ConfirmDialog;
import com.obvotix.server.Server;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInTest extends AppTest {

    /**
     * Asks the authorization singleton whether a user is signed in, using the given activity as
     * its context; every flow is checked this way rather than by reading the token.
     */
    private static boolean signedIn(Activity a) {
        return MikaAuthorization.getSingleInstance().checkHasAuthorized(a);
    }

    /** Types the mobile, asks for a code, waits for the "sent" toast and answers the code the server sent. */
    private static String smsCode(Activity a, int phoneField, int getCode, String mobile) {
        // The count is taken before the click, so the wait below ends only on a new toast and not
        // on one left over from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        type(a, phoneField, mobile);
        click(a, getCode);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The newest toast must be the "code sent" message, so a failed send shows up here rather
        // than later at sign-in.
        assertEquals(a.getString(R.string.sign_up_verif_msg_has_send), toast());
        // The code is taken from the server's record for this mobile, so the test can answer it
        // like a real user.
        return Server.lastSmsCode(mobile);
    }

    @Test
    public void signsInWithMobileAndSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        String code = smsCode(login, R.id.et_login_mobile, R.id.cdt_login_get_code, "13800138000");
        type(login, R.id.et_login_verify_code, code);
        click(login, R.id.btn_mobile_login);
        waitFor(login::isFinishing);
        // The login screen must finish with result code 1101, and the user the server returns for
        // this mobile must have id 1001.
        assertEquals(1101, shadowOf(login).getResultCode());
        assertTrue(signedIn(login));
        assertEquals("1001", MikaAuthorization.getUserInfo(login).getId());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndAnUnknownMobileOffersSignUp() {
        LoginActivity login = open(LoginActivity.class);
        String code = smsCode(login, R.id.et_login_mobile, R.id.cdt_login_get_code, "13800138000");
        // Types a code that must differ from the one sent: 111111 if the server happened to send
        // 000000, and 000000 otherwise.
        type(login, R.id.et_login_verify_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_mobile_login);
        // The toast shows the server's message text unchanged, so the test waits for that exact
        // string.
        waitFor(() -> ShadowToast.showedToast("验证码错误或已过期"));
        assertFalse(signedIn(login));

        // A second mobile the server has no user for; its correct code brings a ConfirmDialog
        // instead of a sign-in.
        LoginActivity other = open(LoginActivity.class);
        code = smsCode(other, R.id.et_login_mobile, R.id.cdt_login_get_code, "13700137000");
        type(other, R.id.et_login_verify_code, code);
        click(other, R.id.btn_mobile_login);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(other.getString(R.string.mobile_not_register), text(dialog, R.id.tv_confirm_desc));
        confirm(dialog);
        // Confirming starts the sign-up screen with the mobile in its "mobile" extra, so the user
        // need not type it again.
        assertEquals("13700137000", started(other, SignUpActivity.class).getStringExtra("mobile"));
    }

    @Test
    public void signsInWithAccountAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_account, "demo");
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.btn_account_login);
        waitFor(login::isFinishing);
        assertEquals(1101, shadowOf(login).getResultCode());
        assertTrue(signedIn(login));
    }

    @Test
    public void aShortPasswordIsRefusedAndAnUnknownAccountOffersSignUp() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_account, "demo");
        type(login, R.id.et_login_password, "abc12");
        click(login, R.id.btn_account_login);
        // settle instead of waitFor, because the five-character password is refused on the screen
        // itself: a toast, no dialog, and the screen stays open.
        settle();
        assertEquals(login.getString(R.string.password_invalid), toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());

        // The same screen is reused; type replaces the earlier field contents.
        type(login, R.id.et_login_account, "nobody");
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.btn_account_login);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.account_not_register), text(dialog, R.id.tv_confirm_desc));
        confirm(dialog);
        started(login, SignUpActivity.class);
    }

    @Test
    public void registersAndSignsInWithTheNewAccount() {
        // The "mobile" extra must prefill the mobile field, which is checked before a code is
        // asked for.
        SignUpActivity signUp = open(SignUpActivity.class, new Intent().putExtra("mobile", "13700137000"));
        assertEquals("13700137000", text(signUp, R.id.et_sign_up_mobile));
        String code = smsCode(signUp, R.id.et_sign_up_mobile, R.id.cdt_sign_up_get_code, "13700137000");
        type(signUp, R.id.et_sign_up_verify_code, code);
        click(signUp, R.id.btn_sign_up_submit);
        waitFor(signUp::isFinishing);
        SignUpSuccessActivity success = follow(signUp, SignUpSuccessActivity.class);
        assertEquals("13700137000", text(success, R.id.tv_sign_up_account));
        // The success screen shows a generated password; only its length of eight characters is
        // fixed, not its value.
        assertEquals(8, text(success, R.id.tv_sign_up_password).length());
        click(success, R.id.btn_sign_up_login);
        // Tapping login on the success screen first signs in, then finishes and starts
        // MainActivity; the two waits check both steps in that order.
        waitFor(() -> signedIn(success));
        waitFor(success::isFinishing);
        started(success, MainActivity.class);
    }

    @Test
    public void resetsAForgottenPasswordAndSignsInWithIt() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forgot_password);
        ForgotPasswordActivity reset = follow(login, ForgotPasswordActivity.class);
        String code = smsCode(reset, R.id.et_reset_phone, R.id.ctv_get_verify_code, "13800138000");
        type(reset, R.id.et_reset_verify_code, code);
        type(reset, R.id.et_reset_new_pwd, "secret77");
        // The second password differs by one character, so the first click must be refused with
        // the "passwords not the same" toast.
        type(reset, R.id.et_reset_again_new_pwd, "secret78");
        click(reset, R.id.btn_reset_finish);
        assertEquals(reset.getString(R.string.sign_up_pwd_not_same), toast());
        // With matching passwords and the five-digit "12345" as the code, the next refusal is the
        // code error; the real code is typed only after that.
        type(reset, R.id.et_reset_verify_code, "12345");
        type(reset, R.id.et_reset_again_new_pwd, "secret77");
        click(reset, R.id.btn_reset_finish);
        assertEquals(reset.getString(R.string.input_validate_code_error), toast());
        type(reset, R.id.et_reset_verify_code, code);
        click(reset, R.id.btn_reset_finish);
        waitFor(reset::isFinishing);
        // The success toast is read once the reset screen has finished.
        assertEquals(reset.getString(R.string.setting_password_success), toast());

        // The login screen is still open under the reset screen, so signing in there with the new
        // password shows that the reset reached the server.
        type(login, R.id.et_login_account, "demo");
        type(login, R.id.et_login_password, "secret77");
        click(login, R.id.btn_account_login);
        waitFor(login::isFinishing);
        assertTrue(signedIn(login));
    }

    @Test
    public void weChatSignsAKnownUserStraightIn() {
        // Points the WeChat client at the test server through this system property, so the
        // exchange of the authorization code is answered there.
        System.setProperty("wechat.api.url", Server.baseUrl());
        LoginActivity login = open(LoginActivity.class);
        // The next WeChat authorization returns code "1001", which the server links to a known
        // user, so the login screen goes straight to MainActivity.
        WeChatAuthorization.setNextAuthorizationCode("1001");
        click(login, R.id.tv_wx_login);
        waitFor(login::isFinishing);
        started(login, MainActivity.class);
        assertTrue(signedIn(login));
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndLandsSignedIn() {
        System.setProperty("wechat.api.url", Server.baseUrl());
        LoginActivity login = open(LoginActivity.class);
        // Code "2001" has no linked user, so the login screen starts the bind-phone screen
        // instead; the wait is on that started activity because the login screen stays open.
        WeChatAuthorization.setNextAuthorizationCode("2001");
        click(login, R.id.tv_wx_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        bindPhone(login, "wx");
    }

    @Test
    public void alipaySignsAKnownUserStraightInAndANewOneBindsAPhone() {
        LoginActivity login = open(LoginActivity.class);
        // AuthTask answers the next Alipay sign-in with this code, which the server maps to the
        // known user.
        AuthTask.answerNextSignIn("ali-code-1001");
        click(login, R.id.tv_ali_login);
        waitFor(login::isFinishing);
        started(login, MainActivity.class);
        assertTrue(signedIn(login));

        // Signs out first, so the second Alipay attempt starts from an unauthorized state.
        MikaAuthorization.cleanAccount(login);
        LoginActivity again = open(LoginActivity.class);
        AuthTask.answerNextSignIn("ali-code-new");
        click(again, R.id.tv_ali_login);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        bindPhone(again, "ali");
    }

    @Test
    public void logsOutFromTheSettingsScreen() throws IOException {
        signIn();
        // The token is read before logout, so the server can afterwards be asked about this same
        // token.
        String token = MikaAuthorization.getAccessToken(RuntimeEnvironment.getApplication());
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_logout);
        waitFor(setting::isFinishing);
        started(setting, MainActivity.class);
        assertFalse(signedIn(setting));
        // The server's envelope code for the old token must be 205, showing the logout reached the
        // server and was not only cleared on the device.
        assertEquals(205, serverCodeFor(token));
    }

    @Test
    public void logsOutFromTheServerPopup() throws IOException {
        signIn();
        String token = MikaAuthorization.getAccessToken(RuntimeEnvironment.getApplication());
        // Publishes a popup for user 1001 with one button described by a label, the action
        // "logout" and an empty third entry; the main screen shows it as a CommonDialog.
        Server.publishPopup("1001", "Notice", "Please sign in again", new String[]{"Log out", "logout", ""});
        MainActivity main = open(MainActivity.class);
        // Once the dialog shows, its first button in the container is clicked, which is the single
        // "Log out" button published above.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_button_container)).getChildAt(0).performClick();
        waitFor(main::isFinishing);
        started(main, MainActivity.class);
        assertFalse(signedIn(main));
        assertEquals(205, serverCodeFor(token));
    }

    @Test
    public void requestsCarryTheTokenAndAStaleOneBringsTheReLogin() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_account, "demo");
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.btn_account_login);
        waitFor(login::isFinishing);
        MainActivity main = open(MainActivity.class);
        // The badge becomes visible only after the main screen's request on behalf of the
        // signed-in user has been answered; "1" is the count it shows.
        waitFor(() -> main.findViewById(R.id.tab_message_badge).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tab_message_badge));

        // Server.reset is called while the token is still stored on the device; the logout must
        // still finish, start MainActivity and leave the user signed out.
        Server.reset();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_logout);
        waitFor(setting::isFinishing);
        started(setting, MainActivity.class);
        assertFalse(signedIn(setting));
    }

    /**
     * Shared by the WeChat and Alipay tests: type must match the "login_type" extra of the bind
     * screen that the login screen started.
     */
    private void bindPhone(LoginActivity login, String type) {
        Intent intent = shadowOf(login).peekNextStartedActivity();
        assertEquals(type, intent.getStringExtra("login_type"));
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        String code = smsCode(bind, R.id.et_modify_new_phone, R.id.cdt_get_valiate_code, "13900139000");
        type(bind, R.id.et_modify_verify_code, code);
        // The bind screen must finish with result 1200; the test hands that result back to the
        // login screen with receiveResult, after which the login screen starts MainActivity and
        // finishes as the new user 1002.
        click(bind, R.id.btn_sign_btn);
        waitFor(bind::isFinishing);
        assertEquals(1200, shadowOf(bind).getResultCode());
        shadowOf(login).receiveResult(intent, 1200, null);
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1002", MikaAuthorization.getUserInfo(login).getId());
        assertTrue(signedIn(login));
    }

    /** The envelope's code for a signed-in path asked with this token, straight to the server. */
    private static int serverCodeFor(String token) throws IOException {
        // Sent with a fresh OkHttpClient straight to the server, outside the app's own client,
        // with a "bearer" Authorization header and an empty POST body.
        Request request = new Request.Builder().url(Server.baseUrl() + "admin/customer/personalCenter")
                .header("Authorization", "bearer " + token).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is parsed as JSON and its "code" field read; try-with-resources closes the
            // response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }

    /** Confirms the dialog; the looper runs so that the click's debounce is lifted again. */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
