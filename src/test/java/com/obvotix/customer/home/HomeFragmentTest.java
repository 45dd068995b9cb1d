/*
 * Tests the home tab: products for the stored or located city, choosing the number to top up,
 * topping up a listed product or a custom amount, choosing a region, the user's QR code, scanning
 * and the shortcuts. home grants location, signs in and waits until the product grid has loaded.
 * Screens opened from the home tab are followed and their results handed back with giveResult,
 * because the test passes them on by hand. Top-ups are checked in the server's productCart table,
 * and scans are faked by writing a QR picture whose path is published in a system property while
 * the scanner runs.
 */
package com.obvotix.customer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mn.tiger.lbs.location.TGLocation;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.cardactive.CardActiveActivity;
import com.obvotix.customer.delivery.DeliveryScanActivity;
import com.obvotix.customer.home.activity.MyQrCodeActivity;
import com.obvotix.customer.home.activity.PhoneInputActivity;
import com.obvotix.customer.home.adapter.ProductGridAdapter;
import com.obvotix.customer.opencard.InviteFillInfoActivity;
import com.obvotix.customer.opencard.OpenCardStateActivity;
import com.obvotix.customer.opencard.OpenCardWebActivity;
import com.obvotix.customer.product.ProductOrderActivity;
import com.obvotix.customer.product.data.ProductInfo;
import com.obvotix.customer.store.ChooseAreaActivity;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.obvotix.server.Server;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Native graphics mode makes the QR bitmap on the code screen hold real pixels, so it can be
 * decoded.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest extends AppTest {

    @Test
    public void showsTheProductsOfTheStoredCityWithTheCustomAmountRange() {
        // The city is stored before the main screen opens, so the home tab uses it instead of
        // waiting for a location fix.
        TGLocation shanghai = new TGLocation();
        shanghai.setCity("上海市");
        shanghai.setAdCode("310115");
        SharedPreferencesUtils.saveCommonData("current_city", shanghai);
        MainActivity main = home();
        assertEquals("上海市", text(main, R.id.tv_current_region_name));
        // Four products in this order for the stored city; the custom-amount block is shown with
        // the range 10 to 500 in its hint.
        assertEquals("[话费30元, 话费50元, 话费100元, 话费20元]", products(main).toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_special_product_container).getVisibility());
        assertEquals("Amount from 10 to 500 yuan", ((TextView) main.findViewById(R.id.et_price)).getHint().toString());
        // The first product is disabled until a number is chosen; the test below checks that it is
        // enabled afterwards.
        assertFalse(grid(main).getAdapter().isEnabled(0));
        // the grid is as tall as the code counts: its last row shows whole
        View last = grid(main).getChildAt(3);
        assertTrue(last.getBottom() + " > " + grid(main).getHeight(), last.getBottom() <= grid(main).getHeight());
    }

    @Test
    public void withoutAStoredCityTheLocationFixChoosesTheProducts() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled but no city is stored, so the region first reads "all areas" and that
        // area's products lack "流量1G".
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = home();
        assertEquals(main.getString(R.string.all_area), text(main, R.id.tv_current_region_name));
        assertFalse(products(main).contains("流量1G"));
        // The city and adcode come in the fix's extras; after the fix, the products reload for
        // that area and the city is stored with adcode 110105.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        Bundle place = new Bundle();
        place.putString("city", "北京市");
        place.putString("adcode", "110105");
        fix.setExtras(place);
        shadowOf(locations).simulateLocation(fix);
        waitFor(() -> products(main).contains("流量1G"));
        assertEquals("北京市", text(main, R.id.tv_current_region_name));
        assertEquals("110105", SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null).getAdCode());
    }

    @Test
    public void choosesTheNumberToTopUpAndRemembersIt() {
        MainActivity main = home();
        click(main, R.id.rl_phone_container);
        PhoneInputActivity input = follow(main, PhoneInputActivity.class);
        // With no number chosen yet, the area extra is the "unknown" label.
        assertEquals(main.getString(R.string.phone_unknow), input.getIntent().getStringExtra("recharge_phone_area"));
        // Seven digits are shown as an input error, and confirming is refused with a toast while
        // the screen stays open.
        type(input, R.id.et_phone, "1380013");
        assertEquals(input.getString(R.string.phone_input_error), text(input, R.id.tv_phone_tips));
        input.getRightBarButton().performClick();
        assertEquals(input.getString(R.string.bind_card_phone_tips), toast());
        assertFalse(input.isFinishing());
        type(input, R.id.et_phone, "13800138000");
        // A full eleven-digit number brings the area lookup, which the test waits for before
        // confirming.
        waitFor(() -> "北京北京市".equals(text(input, R.id.tv_phone_tips)));
        input.getRightBarButton().performClick();
        // The input screen finishes with result code 1002, which giveResult passes back to the
        // home tab.
        assertEquals(1002, shadowOf(input).getResultCode());
        giveResult(main, input);
        assertEquals("13800138000", text(main, R.id.tv_phone_input));
        assertEquals("北京北京市", text(main, R.id.tv_phone_area));
        assertTrue(grid(main).getAdapter().isEnabled(0));

        click(main, R.id.rl_phone_container);
        PhoneInputActivity again = follow(main, PhoneInputActivity.class);
        // A second visit prefills the last number and lists it with its area as the only history
        // row.
        assertEquals("13800138000", text(again, R.id.et_phone));
        RecyclerView history = (RecyclerView) again.findViewById(R.id.rv_phone_list);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("13800138000", ((TextView) history.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("北京北京市", ((TextView) history.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());
        // a tapped row fills the field, which looks the area up again
        type(again, R.id.et_phone, "138");
        history.getChildAt(0).performClick();
        assertEquals("13800138000", text(again, R.id.et_phone));
        waitFor(() -> "北京北京市".equals(text(again, R.id.tv_phone_tips)));
    }

    @Test
    public void anUnknownNumberShowsTheUnknownArea() {
        // Opened directly, without signing in; this number has no known area.
        PhoneInputActivity input = open(PhoneInputActivity.class);
        type(input, R.id.et_phone, "15000000000");
        waitFor(() -> input.getString(R.string.phone_unknow).equals(text(input, R.id.tv_phone_tips)));
    }

    @Test
    public void topsUpAListedProductThroughTheCart() {
        MainActivity main = home();
        chooseNumber(main, "13900139000");
        GridView grid = grid(main);
        // The position is looked up by name in the adapter's list, so the test does not depend on
        // the product order.
        int position = products(main).indexOf("话费50元");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, ProductOrderActivity.class);
        // The click adds one row to the server's cart, with product 102, the chosen number, a
        // count of 1 and the price "49.00".
        JsonObject row = cart().get(0).getAsJsonObject();
        assertEquals("102", row.get("productId").getAsString());
        assertEquals("13900139000", row.get("receiverMobile").getAsString());
        assertEquals(1, row.get("productCount").getAsInt());
        assertEquals("49.00", row.get("productPrice").getAsString());
    }

    @Test
    public void topsUpACustomAmountWithinTheProductsRange() {
        MainActivity main = home();
        chooseNumber(main, "13800138000");
        click(main, R.id.btn_custom_product);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_custom_money_container).getVisibility());
        // 88 lies inside the range 10 to 500; the cart row carries product 104 with the amount
        // formatted as "88.00".
        type(main, R.id.et_price, "88");
        click(main, R.id.btn_recharge);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, ProductOrderActivity.class);
        JsonObject row = cart().get(0).getAsJsonObject();
        assertEquals("104", row.get("productId").getAsString());
        assertEquals("88.00", row.get("productValue").getAsString());
    }

    @Test
    public void refusesAnEmptyOrOutOfRangeAmountAndAMissingNumber() {
        MainActivity main = home();
        click(main, R.id.btn_custom_product);
        // Checks are made in this order: an empty amount, then 9 and 501 outside the range, then
        // 10, which is accepted but still refused because no number is chosen.
        click(main, R.id.btn_recharge);
        assertEquals(main.getString(R.string.input_recharge), toast());
        for (String amount : new String[]{"9", "501"}) {
            type(main, R.id.et_price, amount);
            click(main, R.id.btn_recharge);
            assertEquals(main.getString(R.string.input_recharge_error), toast());
        }
        type(main, R.id.et_price, "10");
        click(main, R.id.btn_recharge);
        assertEquals(main.getString(R.string.input_recharge_num), toast());
        settle();
        // None of these refusals may start a screen or add to the cart.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(0, cart().size());
    }

    @Test
    public void theChosenRegionIsShownAndStored() {
        MainActivity main = home();
        click(main, R.id.rl_region_container);
        ChooseAreaActivity areas = follow(main, ChooseAreaActivity.class);
        RecyclerView list = (RecyclerView) areas.findViewById(R.id.rv_area_list);
        // More than two items means the area list has loaded.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        View guangzhou = row(list, "广州市");
        guangzhou.findViewById(R.id.rl_city_container).performClick();
        assertTrue(areas.isFinishing());
        // The area screen finished with its result; giveResult hands it to the home tab, which
        // shows the city and stores it with adcode 440100.
        giveResult(main, areas);
        assertEquals("广州市", text(main, R.id.tv_current_region_name));
        TGLocation stored = SharedPreferencesUtils.getCommonObject("current_city", TGLocation.class, null);
        assertEquals("广州市", stored.getCity());
        assertEquals("440100", stored.getAdCode());
    }

    @Test
    public void showsMyQrCodeAsAPictureOfTheServersCode() throws Exception {
        MainActivity main = home();
        click(main, R.id.ll_qrcode_container);
        MyQrCodeActivity page = follow(main, MyQrCodeActivity.class);
        ImageView image = (ImageView) page.findViewById(R.id.iv_my_code);
        waitFor(() -> image.getDrawable() != null);
        // The shown bitmap is decoded with ZXing and must equal the code the server issued to user
        // 1001 in the first row of its qrCodes table.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JsonObject issued = Server.table("qrCodes").get(0).getAsJsonObject();
        assertEquals(issued.get("code").getAsString(), decoded);
        assertEquals("1001", issued.get("userId").getAsString());
    }

    @Test
    public void aScannedInviteLinkOpensTheInviteForm() throws Exception {
        MainActivity main = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // An http link to the invite form starts InviteFillInfoActivity with the scanned text in
        // "codedContent".
        Intent invite = scan(main, "https://invite.example/apply?code=77");
        assertEquals(InviteFillInfoActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("https://invite.example/apply?code=77", invite.getStringExtra("codedContent"));
    }

    @Test
    public void otherOrEmptyScannedContentIsRefused() throws Exception {
        MainActivity main = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Scanned text that is not an invite link starts nothing and shows a toast.
        assertNull(scan(main, "WIFI:S:home;;"));
        assertEquals(main.getString(R.string.not_ssupport_qr_code), toast());
        click(main, R.id.ll_manager_histroy_container);
        Intent scanner = started(main, CaptureActivity.class);
        // An empty "codedContent" is handed back directly, without a picture, and must give the
        // "nothing scanned" toast.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", ""));
        assertEquals(main.getString(R.string.scan_code_none), toast());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void theShortcutsOpenTheirScreensOrSayTheyAreComing() {
        MainActivity main = home();
        click(main, R.id.ll_card_active_container);
        started(main, CardActiveActivity.class);
        click(main, R.id.ll_open_card_container);
        started(main, OpenCardWebActivity.class);
        click(main, R.id.ll_card_state_container);
        started(main, OpenCardStateActivity.class);
        click(main, R.id.ll_delivery_container);
        started(main, DeliveryScanActivity.class);
        // The flow shortcut only shows the "developing" toast and starts no screen.
        click(main, R.id.rl_flow_container);
        assertEquals(main.getString(R.string.developing), toast());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** Signed in (location allowed), on the home tab, with its products loaded. */
    private static MainActivity home() {
        // Location permissions are granted before the main screen opens, so the home tab can ask
        // for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn();
        MainActivity main = open(MainActivity.class);
        waitFor(() -> grid(main).getCount() > 0);
        return main;
    }

    private static GridView grid(Activity main) {
        return (GridView) main.findViewById(R.id.gv_product_list);
    }

    private static List<String> products(Activity main) {
        List<String> names = new ArrayList<>();
        List<ProductInfo> list = ((ProductGridAdapter) grid(main).getAdapter()).getProductList();
        // The adapter's list can be null before loading, which gives an empty list of names.
        for (int i = 0; list != null && i < list.size(); i++) {
            names.add(list.get(i).getProductName());
        }
        return names;
    }

    private static void chooseNumber(MainActivity main, String number) {
        click(main, R.id.rl_phone_container);
        PhoneInputActivity input = follow(main, PhoneInputActivity.class);
        type(input, R.id.et_phone, number);
        settle();
        input.getRightBarButton().performClick();
        giveResult(main, input);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void giveResult(Activity to, Activity from) {
        // Uses the finished screen's own intent with its result code and data, then settles so the
        // home tab handles the result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** Scans a picture of a QR code holding text; answers the screen the home tab then started, if any. */
    private static Intent scan(MainActivity main, String text) throws Exception {
        // Encodes the text as a 240 by 240 QR code and paints it black on white into a desktop
        // image, since ImageIO writes the PNG.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File png = File.createTempFile("scan", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        // The picture's path is set in a system property while the scanner runs and is cleared in
        // finally, even if an assertion fails.
        System.setProperty("zxing.scan.image", png.getPath());
        try {
            click(main, R.id.ll_manager_histroy_container);
            CaptureActivity scanner = follow(main, CaptureActivity.class);
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
            giveResult(main, scanner);
        } finally {
            System.clearProperty("zxing.scan.image");
        }
        // Returns the screen the home tab started after the scan, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Searches only the rows currently laid out; if no city name matches, it fails with an
     * AssertionError naming the label.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (name != null && label.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static JsonArray cart() {
        return Server.table("productCart");
    }
}
