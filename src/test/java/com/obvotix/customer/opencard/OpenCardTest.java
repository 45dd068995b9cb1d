/*
 * Covers the card application flows end to end against the test server: the intro page, the
 * self-service form with identity photos, video, SMS code and submission, scanned and company
 * invites, the area dialog, number holding, past applications and the notice page. The private
 * helpers play the user and the outside apps. They answer camera intents by writing bytes to the
 * URI the app supplied, and call the web pages' JavaScript bridge objects with arguments read from
 * the served HTML. They also hand a child activity's result back to its parent. Native graphics
 * mode makes bitmaps, QR codes and JPEG compression produce real pixels.
 */
package com.obvotix.customer.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.misc.AppSettings;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.utils.LoadProvinces;
import com.obvotix.customer.utils.QRCode;
import com.obvotix.server.Server;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenCardTest extends AppTest {
    /**
     * The signed-in user's own number, used when requesting the SMS code on the forms.
     */
    private static final String ME = "13800138000";
    /**
     * The invite path a scanned QR code carries; its mobile becomes the introducer's number and
     * its userId the introducer id.
     */
    private static final String INVITE = "web/inviteApplyCard?mobile=13900139000&userId=1002&userName=u9000&userRole=1&managerId=2001";

    @Before
    public void device() throws Exception {
        // The device's storage is the one the app fixed its capture folders in when it started; the
        // file provider learns its roots afresh, as a new process would.
        File storage = new File(AppSettings.IMAGE_FOLDER).getParentFile().getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // sCache is FileProvider's static map of path roots by authority. It outlives a single
        // test, so it is emptied here before the provider is created.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The provider is registered under this authority so that the content resolver can open
        // the capture URIs that use it.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.evvorix.mika.fileprovider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
    }

    @Test
    public void theIntroPageLeadsToTheForm() throws Exception {
        MainActivity main = signInAtHome();
        click(main, R.id.ll_open_card_container);
        OpenCardWebActivity web = follow(main, OpenCardWebActivity.class);
        // The URL must carry the isAnroid flag, and the served page must contain the button that
        // calls the bridge.
        assertEquals(ServerUrls.OPEN_CARD_WEB_URL + "inletPage?isAnroid=true", page(web));
        assertTrue(get(page(web)).contains("cardJsInterface.openFillInfoPage()"));
        ((OpenCardWebActivity.ToActivityInterface) bridge(web)).openFillInfoPage();
        assertTrue(web.isFinishing());
        follow(web, FillInfoActivity.class);
    }

    @Test
    public void theSelfServiceFormUploadsWithProgressChecksTheSmsCodeAndSubmits() throws Exception {
        // fillIn leaves every tile uploaded, so each must show the finished label and a progress
        // of 100.
        FillInfoActivity form = fillIn();
        for (int tile : new int[]{R.id.uiv_front, R.id.uiv_back, R.id.uiv_video}) {
            View view = form.findViewById(tile);
            assertEquals(str(R.string.upload_finished), ((TextView) view.findViewById(R.id.tv_progress_text)).getText().toString());
            assertEquals(100, ((ProgressBar) view.findViewById(R.id.pb_progress)).getProgress());
        }
        String code = text(form, R.id.et_validate_code);
        // Of two fixed codes, the one that differs from the real code is typed, so the wrong code
        // can never equal the one sent.
        type(form, R.id.et_validate_code, code.equals("000000") ? "111111" : "000000");
        submit(form);
        // A wrong code must fail on the server: the failure toast shows and no application is
        // stored under the chosen number.
        waitFor(() -> str(R.string.submit_info_failed).equals(toast()));
        assertNull(Server.application("17012340001"));

        type(form, R.id.et_validate_code, code);
        submit(form);
        // With the right code, success finishes the form and opens the success screen showing the
        // applied number.
        waitFor(form::isFinishing);
        OpenCardSuccessActivity success = follow(form, OpenCardSuccessActivity.class);
        assertEquals("17012340001", text(success, R.id.tv_apply_number));
        JsonObject app = Server.application("17012340001");
        assertEquals("张三", app.get("nickName").getAsString());
        assertEquals("110101199003051234", app.get("cidNum").getAsString());
        assertFalse(app.get("cardPathHold").isJsonNull());
        assertEquals("1", app.get("iqiyiCount").getAsString());
        assertEquals(1, app.get("activeStatus").getAsInt());
    }

    @Test
    public void theVideoTileRecordsAVideoOnceTheCameraIsAllowed() throws Exception {
        signInAtHome();
        FillInfoActivity form = open(FillInfoActivity.class);
        uploadIds(form);
        // The camera is denied only after the ID uploads, so the video tile must ask for it;
        // video(form, true) answers that request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        video(form, true);
    }

    @Test
    public void aScannedInviteOpensTheInviteFormWithItsIntroducer() throws Exception {
        MainActivity main = signInAtHome();
        click(main, R.id.ll_manager_histroy_container);
        // The invite URL is drawn as a 300-pixel QR code into a temporary PNG, and that PNG's path
        // is set in a system property before the capture screen's result is handed back.
        File qr = File.createTempFile("invite", ".png");
        try (OutputStream out = new FileOutputStream(qr)) {
            QRCode.createQRCode(main, 300, Server.baseUrl() + INVITE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("zxing.scan.image", qr.getPath());
        giveBack(main, follow(main, CaptureActivity.class));
        InviteFillInfoActivity form = follow(main, InviteFillInfoActivity.class);
        // The introducer's mobile appears masked in the invitation line and in full in the role
        // phone field.
        assertTrue(text(form, R.id.tv_invite_person).contains("139****9000"));
        assertEquals("13900139000", text(form, R.id.et_role_phone));

        uploadIds(form);
        video(form, false);
        type(form, R.id.et_name, "张三");
        code(form, ME);
        choosePackage(form, "畅享59元套餐");
        // The number chooser is started with the invite's userId as introducerId.
        assertEquals("1002", chooseNumber(form, "17012340002").getIntent().getStringExtra("introducerId"));
        ((CheckBox) form.findViewById(R.id.cb_read_attention)).setChecked(true);
        submit(form);
        waitFor(form::isFinishing);
        follow(form, OpenCardSuccessActivity.class);
        JsonObject app = Server.application("17012340002");
        assertEquals("1002", app.get("introducerId").getAsString());
        assertEquals("13900139000", app.get("introducerMobile").getAsString());
        assertEquals("1", app.get("iqiyiCount").getAsString());
        assertFalse(app.has("qiyCount"));
        assertEquals(2, app.get("getType").getAsInt());
    }

    @Test
    public void aCompanyInviteOffersItsPackagesAndOtherLinksOpenAsPages() throws Exception {
        signInAtHome();
        // A company invite hides the postal card option and names the company in the invitation
        // line.
        InviteFillInfoActivity form = open(InviteFillInfoActivity.class, new Intent().putExtra("codedContent", Server.baseUrl()
                + "web/inviteCompanyCard?mobile=13900139000&userId=1002&companyId=CO-2001&companyCode=C2001&companyName=Acme"));
        assertEquals(View.GONE, form.findViewById(R.id.rb_post_card).getVisibility());
        assertTrue(text(form, R.id.tv_invite_person).startsWith("Acme"));
        click(form, R.id.rl_choose_set_menu_container);
        SetMenuWebActivity menu = follow(form, SetMenuWebActivity.class);
        // The package page is filtered by companyId, so it lists the company's package and not the
        // general one.
        assertTrue(page(menu).endsWith("companyId=CO-2001"));
        assertTrue(get(page(menu)).contains("企业39元套餐"));
        assertFalse(get(page(menu)).contains("畅享59元套餐"));

        String link = "https://example.org/news";
        // A link that is not an invite closes the invite form and opens as a plain page with no
        // card bridge registered.
        InviteFillInfoActivity other = open(InviteFillInfoActivity.class, new Intent().putExtra("codedContent", link));
        assertTrue(other.isFinishing());
        OtherWebPageActivity web = follow(other, OtherWebPageActivity.class);
        assertEquals(link, page(web));
        assertNull(shadowOf((WebView) web.findViewById(R.id.wv_open_card)).getJavascriptInterface("cardJsInterface"));
    }

    @Test
    public void theAreaDialogGivesNoDistrictForACityWithoutAndCancelIsHeard() {
        FillInfoActivity form = open(FillInfoActivity.class);
        // Province by name, then city at index 2 and district at index 0; that city has no
        // districts, so the text ends with a space and no district.
        chooseArea(form, "广东省", 2, 0);
        assertEquals("广东省 东莞市 ", text(form, R.id.tv_choose_area));

        click(form, R.id.rl_choose_area_container);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_cancel).performClick();
        assertFalse(again.isShowing());
        // Cancel both dismisses the dialog and clears the form's reference to it.
        assertNull(form.mAreaSelectDialog);
    }

    @Test
    public void theAreaDialogOpenedAgainKeepsTheChosenDistrict() {
        FillInfoActivity form = open(FillInfoActivity.class);
        // City 1 and district 1 are each one row below the first.
        chooseArea(form, "浙江省", 1, 1);
        String chosen = text(form, R.id.tv_choose_area);

        click(form, R.id.rl_choose_area_container);
        // Confirming the reopened dialog unchanged must keep the earlier choice rather than reset
        // to the first rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(chosen, text(form, R.id.tv_choose_area));
    }

    @Test
    public void choosingAnotherNumberReleasesTheOneHeld() throws Exception {
        signInAtHome();
        FillInfoActivity form = open(FillInfoActivity.class);
        chooseNumber(form, "17012340001");
        // Picking a second number passes the held one as applyPhoneNum. Afterwards the first can
        // be held again (code 0), while the second, now held, is refused (code 1).
        ChooseNumWebActivity chooser = chooseNumber(form, "17012340002");
        assertEquals("17012340001", chooser.getIntent().getStringExtra("applyPhoneNum"));
        assertEquals("17012340002", text(form, R.id.tv_choose_num_value));
        assertEquals(0, hold("17012340001").get("code").getAsInt());
        assertEquals(1, hold("17012340002").get("code").getAsInt());
    }

    @Test
    public void myApplicationsListByStateAndOpenTheirDetail() {
        MainActivity main = signInAtHome();
        click(main, R.id.ll_card_state_container);
        OpenCardStateActivity states = follow(main, OpenCardStateActivity.class);
        RecyclerView list = states.findViewById(R.id.rv_open_card_state_list);
        // All five applications show first; the active-failed filter leaves one.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        click(states, R.id.tv_active_failed);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at a phone size so that a view holder exists for
        // position 0 before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OpenCardStateDetailActivity detail = follow(states, OpenCardStateDetailActivity.class);
        // Waiting on the phone number ensures the detail request has finished before the other
        // fields are read.
        waitFor(() -> "17099990002".equals(text(detail, R.id.tv_open_card_phone)));
        assertEquals("Activation failed", text(detail, R.id.tv_open_card_state));
        assertEquals("青春19元卡", text(detail, R.id.tv_choose_set_menu));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_active_failed_container).getVisibility());
    }

    @Test
    public void theNoticeLinkShowsTheBusinessNotice() throws Exception {
        FillInfoActivity form = open(FillInfoActivity.class);
        click(form, R.id.tv_attention);
        OpenCardNoticeWebActivity notice = follow(form, OpenCardNoticeWebActivity.class);
        assertEquals(ServerUrls.OPEN_CARD_WEB_URL + "notice?isAnroid=true", page(notice));
        assertTrue(get(page(notice)).contains("业务办理须知"));
    }

    @Test
    public void theFormsRefuseWhatIsMissingOrWrong() throws Exception {
        // Each check stops at the first gap: no uploads before submit, the back tile before the
        // front, the video before the photos, and a number too short for a code.
        signInAtHome();
        FillInfoActivity form = open(FillInfoActivity.class);
        submit(form);
        assertEquals(str(R.string.please_upload_identity_info), toast());
        click(form, R.id.uiv_back);
        assertEquals(str(R.string.please_upload_front), toast());
        click(form, R.id.uiv_video);
        assertEquals(str(R.string.please_upload_identity), toast());
        type(form, R.id.et_phone, "12345");
        click(form, R.id.btn_get_check_code);
        assertEquals(str(R.string.please_input_right_phone), toast());

        uploadIds(form);
        video(form, false);
        type(form, R.id.et_name, "李四");
        submit(form);
        // A different name is refused first. The name is then restored, so that only the emptied
        // phone is at fault.
        assertEquals(str(R.string.name_not_same), toast());
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_phone, "");
        submit(form);
        assertEquals(str(R.string.phone_login_input_mobile), toast());

        // An invite without a mobile parameter shows a toast and closes the form.
        InviteFillInfoActivity noInviter = open(InviteFillInfoActivity.class, new Intent().putExtra("codedContent", Server.baseUrl() + "web/inviteApplyCard?userId=1002"));
        assertEquals(str(R.string.open_card_mobile_null), toast());
        assertTrue(noInviter.isFinishing());
    }

    // ---- the user's steps ----

    /** Signs in and opens the home tab, which loads the user's record (with the mobile). */
    private static MainActivity signInAtHome() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // Waiting for the mobile ensures later steps that need the user's number find it loaded.
        waitFor(() -> MikaApplication.getUserInfo(main).getMobile() != null);
        return main;
    }

    /** Fills in the whole self-service form as the user does, up to the submit button. */
    private static FillInfoActivity fillIn() throws Exception {
        signInAtHome();
        // The steps follow the form: photos, video, name, SMS code, area with its default
        // accepted, address, package, number and the agreement tick.
        FillInfoActivity form = open(FillInfoActivity.class);
        uploadIds(form);
        video(form, false);
        type(form, R.id.et_name, "张三");
        code(form, ME);
        click(form, R.id.rl_choose_area_container);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        type(form, R.id.et_address_details, "建国路1号");
        choosePackage(form, "畅享59元套餐");
        chooseNumber(form, "17012340001");
        ((CheckBox) form.findViewById(R.id.cb_read_attention)).setChecked(true);
        return form;
    }

    private static void uploadIds(Activity form) throws Exception {
        // Each photo tile first opens the tips screen. Handing its result back is followed by the
        // camera intent that capture answers, and the front photo comes before the back.
        for (int tile : new int[]{R.id.uiv_front, R.id.uiv_back}) {
            click(form, tile);
            PicRequireActivity tips = follow(form, PicRequireActivity.class);
            click(tips, R.id.iv_identity_tips);
            giveBack(form, tips);
            capture(form, MediaStore.ACTION_IMAGE_CAPTURE, jpeg());
        }
    }

    /** Records the video; when asked, the camera permission is granted as the system's prompt would. */
    private static void video(Activity form, boolean ask) throws Exception {
        click(form, R.id.uiv_video);
        VideoRequireActivity tips = follow(form, VideoRequireActivity.class);
        click(tips, R.id.btn_record);
        giveBack(form, tips);
        if (ask) {
            // The form's last permission request is granted on the application and answered with
            // zeros, which equal PERMISSION_GRANTED, one per permission.
            ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // ISO-8859-1 turns each char of the content into exactly one byte.
        capture(form, MediaStore.ACTION_VIDEO_CAPTURE, "\0\0\0\u0018ftypmp42 recorded".getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The camera app: writes the capture where the app asked and answers RESULT_OK; then the upload runs. */
    private static void capture(Activity form, String action, byte[] content) throws Exception {
        // The app must have started the camera for a result, with EXTRA_OUTPUT naming where to
        // write. Writing through the content resolver puts the bytes there, as a camera app would.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(action, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = form.getContentResolver().openOutputStream(out)) {
            os.write(content);
        }
        // Old toasts are cleared so that the wait below matches only this upload's success toast.
        ShadowToast.reset();
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> str(R.string.upload_success).equals(toast()));
    }

    private static void code(Activity form, String phone) {
        type(form, R.id.et_phone, phone);
        click(form, R.id.btn_get_check_code);
        // The server records the last code it sent for each phone; waiting for it covers the
        // asynchronous request.
        waitFor(() -> Server.lastSmsCode(phone) != null);
        type(form, R.id.et_validate_code, Server.lastSmsCode(phone));
    }

    /** Picks the package on the server's page, calling the bridge with what the page's button passes. */
    private static void choosePackage(Activity form, String name) throws Exception {
        click(form, R.id.rl_choose_set_menu_container);
        SetMenuWebActivity menu = follow(form, SetMenuWebActivity.class);
        // Finds the bridge call whose first argument is the quoted package name and captures its
        // argument list.
        Matcher call = Pattern.compile("cardJsInterface\\.confirmChoose\\(('" + Pattern.quote(name) + "'[^)]*)\\)").matcher(get(page(menu)));
        assertTrue(call.find());
        List<String> args = new ArrayList<>();
        // Each match is a quoted argument or a bare null, and for null group(1) is null. So 'A',
        // null, 'b' gives [A, null, b].
        for (Matcher m = Pattern.compile("'([^']*)'|null").matcher(call.group(1)); m.find(); ) {
            args.add(m.group(1));
        }
        ((SetMenuWebActivity.ToActivityInterface) bridge(menu)).confirmChoose(args.get(0), args.get(1), args.get(2),
                args.get(3), args.get(4), args.get(5), args.get(6));
        giveBack(form, menu);
    }

    /** Picks the number on the server's page: its script holds the number, then calls the bridge. */
    private static ChooseNumWebActivity chooseNumber(Activity form, String number) throws Exception {
        click(form, R.id.rl_choose_num_container);
        ChooseNumWebActivity chooser = follow(form, ChooseNumWebActivity.class);
        // The page's script must name the number. hold then does what that script would, and the
        // bridge receives the city code and transaction id the server returned.
        assertTrue(get(page(chooser)).contains("pick('" + number + "')"));
        JsonObject held = hold(number);
        assertEquals(0, held.get("code").getAsInt());
        JsonObject data = held.getAsJsonObject("data");
        ((ChooseNumWebActivity.ToActivityInterface) bridge(chooser)).confirmChoose(number,
                data.get("cityCode").getAsString(), data.get("transationId").getAsString());
        // The chooser finishes itself after confirmChoose; only then is its result handed back.
        waitFor(chooser::isFinishing);
        giveBack(form, chooser);
        assertEquals(number, text(form, R.id.tv_choose_num_value));
        return chooser;
    }

    private static void submit(Activity form) throws InterruptedException {
        Thread.sleep(700);
        click(form, R.id.btn_submit);
    }

    /** Opens the area dialog, picks the province by its name and the city and district by their places, and presses Sure. */
    private static void chooseArea(Activity form, String province, int city, int district) {
        click(form, R.id.rl_choose_area_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> provinces = new ArrayList<>();
        for (HashMap<String, String> p : LoadProvinces.getProvinces(form).values()) {
            // The province is found by its position among the values of
            // LoadProvinces.getProvinces, so that order must match the dialog's list; an unknown
            // name gives -1, which makes no taps.
            provinces.add(p.get("ProvinceName"));
        }
        pick(dialog, R.id.picker_province, provinces.indexOf(province));
        pick(dialog, R.id.picker_city, city);
        pick(dialog, R.id.picker_area, district);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    /** Taps the row below the picked one, as often as given. */
    private static void pick(Dialog dialog, int id, int steps) {
        View picker = dialog.findViewById(id);
        for (int i = 0; i < steps; i++) {
            // Each tap lands at five sixths of the picker's height, below the centre row, and
            // moves the selection one row down; steps of 0 leaves it on the first row.
            float x = picker.getWidth() / 2f;
            float y = picker.getHeight() * 5 / 6f;
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    // ---- plumbing ----

    private static void giveBack(Activity from, Activity child) {
        // The child's own start intent is passed back with its recorded result code and data;
        // idling the main looper then runs the work the parent posts in response.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object bridge(Activity web) {
        // Returns the object the page registered as cardJsInterface, and fails at once if the
        // activity loaded its page without the bridge.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.wv_open_card)).getJavascriptInterface("cardJsInterface");
        assertNotNull(bridge);
        return bridge;
    }

    private static String page(Activity web) {
        // The WebView loads nothing, so the URL last passed to it is read back.
        return shadowOf((WebView) web.findViewById(R.id.wv_open_card)).getLastLoadedUrl();
    }

    private static String get(String url) throws Exception {
        // The host is rewritten to the loopback address before the served HTML is read in full as
        // UTF-8.
        try (InputStream in = new URL(url.replace("localhost", "127.0.0.1")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the number page's script does to hold a number. */
    private static JsonObject hold(String number) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Server.baseUrl() + "web/holdNumber").openConnection();
        // setDoOutput makes the request a POST with phoneNum as its form body. The JSON reply
        // carries code and, when the hold succeeds, data.
        c.setDoOutput(true);
        c.getOutputStream().write(("phoneNum=" + number).getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] jpeg() {
        // A 64 by 40 light grey bitmap compressed at quality 90 gives a small, valid JPEG for the
        // photo tiles.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static String str(int id) {
        // Resolves string resources so that expected toasts match the app's own text.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
