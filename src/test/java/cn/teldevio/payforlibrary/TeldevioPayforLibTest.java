/*
 * Drives the payment library through the app's About screen with Robolectric and checks what each
 * pay route reports back. Results arrive as posts on the default EventBus, which this instance
 * records in events in arrival order. Toasts, dialogs and started activities are read through
 * Robolectric shadows. Each test starts and ends with the library's single configuration cleared,
 * so only the Alipay test runs configured and the init-less test sees none.
 */
package cn.teldevio.payforlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.evvorix.mika.wxapi.WXPayEntryActivity;
import com.evvorix.mika.wxapi.WxPayEvent;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.profile.AboutActivity;
import com.unionpay.UPPayActivity;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;
import cn.teldevio.payforlibrary.alipay.Base64;
import cn.teldevio.payforlibrary.unionpay.UnionPayUtils;
import cn.teldevio.payforlibrary.wxapi.utils.PayParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

public class TeldevioPayforLibTest extends AppTest {
    /**
     * Filled by both subscribers, so get(0) is the first String or WxPayEvent posted after
     * registering.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onResult(String code) {
        events.add(code);
    }

    @Subscribe
    public void onWxPay(WxPayEvent event) {
        events.add(event.getEventType());
    }

    @Before
    public void listen() throws Exception {
        // Cleared before registering so that a configuration left by an earlier test cannot affect
        // this one.
        forgetConfiguration();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() throws Exception {
        // Unregistering keeps later posts out of this instance's list.
        EventBus.getDefault().unregister(this);
        forgetConfiguration();
    }

    @Test
    public void alipayOrderIsSignedWithTheConfiguredKeyAndReportsUnpaid() throws Exception {
        // A fresh key pair per run: the private half goes in Base64-encoded from its standard
        // encoding, and the public half later checks the signature.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        Activity host = open(AboutActivity.class);
        TeldevioPayforLib.getInstance().init(new TeldevioPayforConfiguration.Builder(host)
                .configAlipay("2088000000000001", "seller@example.com", "http://127.0.0.1/notify",
                        Base64.encode(keys.getPrivate().getEncoded()))
                .configWxPay("wx-app").build());
        AlipayUtils alipay = new AlipayUtils(host);
        List<String> answers = new ArrayList<>();
        alipay.setAliPayCallBackListener(new AlipayUtils.AliPayCallBack() {
            public void PayForSuccess() {
                answers.add("paid");
            }

            public void PayForFaild() {
                answers.add("failed");
            }
        });
        String order = alipay.getOrderInfo("T1001", "话费", "话费充值", "0.01");
        assertTrue(order.contains("partner=\"2088000000000001\"") && order.contains("out_trade_no=\"T1001\""));
        Signature check = Signature.getInstance("SHA1WithRSA");
        check.initVerify(keys.getPublic());
        check.update(order.getBytes("UTF-8"));
        // Proves that sign() uses the configured key with SHA1withRSA over the order's UTF-8
        // bytes.
        assertTrue(check.verify(Base64.decode(alipay.sign(order))));

        // The pay call answers asynchronously, so the looper runs until the callback fires. The
        // test then expects the failure answer, its toast and "3" as the first event.
        TeldevioPayforLib.getInstance().toAlipay(host, "T1001", "话费", "话费充值", "0.01");
        waitFor(() -> !answers.isEmpty());
        assertEquals("failed", answers.get(0));
        assertEquals("支付失败", toast());
        assertEquals("3", events.get(0));
    }

    @Test
    public void wechatPayHandsTheParamsToWechatAndTheAppsEntryReportsTheAnswer() {
        Activity host = open(AboutActivity.class);
        PayParams params = new PayParams();
        params.setAppid("wx-app");
        params.setPartnerid("1900000109");
        params.setPrepayid("wx-prepay-1");
        params.setMpackage("Sign=WXPay");
        params.setNoncestr("abc");
        params.setTimestamp("1700000000");
        params.setSign("signed-by-server");
        TeldevioPayforLib.getInstance().toWXpay(host, params);
        // follow fails unless the host's next started activity is WXPayEntryActivity; that screen
        // then finishes itself and posts the failure type.
        WXPayEntryActivity entry = follow(host, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals(TeldevioConstant.WXPAY_TYPE_FAILE, events.get(0));
    }

    @Test
    public void unionPayOpensThePluginAndAnEmptyTradeNumberShowsItsDialog() {
        Activity host = open(AboutActivity.class);
        // settle runs the looper and waits for HTTP calls to end, so the dialog shown for an empty
        // trade number is up before it is read.
        TeldevioPayforLib.getInstance().toUnionPay(host, "", "01");
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络连接失败,请重试!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        TeldevioPayforLib.getInstance().toUnionPay(host, "tn-201", "01");
        settle();
        // With a trade number the host starts the plug-in for a result. Building that activity
        // from the same intent yields the result code and data it sets.
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(UPPayActivity.class.getName(), start.getComponent().getClassName());
        UPPayActivity plugin = Robolectric.buildActivity(UPPayActivity.class, start).setup().get();
        // the caller forwards the plug-in's answer to the library
        new UnionPayUtils(host).onActivityResult(10, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        assertEquals("您取消了支付", toast());
        // The cancel constant arrives as a String post, so it is compared through String.valueOf.
        assertEquals(String.valueOf(TeldevioConstant.UNIONPAY_TYPE_CANCEL), events.get(0));
    }

    @Test
    public void withoutInitTheAlipayOrderFails() {
        Activity host = open(AboutActivity.class);
        // Without init the pay call throws IllegalArgumentException, and init(null) throws the
        // same type with its own message.
        try {
            TeldevioPayforLib.getInstance().toAlipay(host, "T1002", "话费", "话费充值", "0.01");
            fail("paid without a configuration");
        } catch (IllegalArgumentException e) {
            assertEquals("TeldevioPayforConfiguration 没有初始化", e.getMessage());
        }
        try {
            TeldevioPayforLib.getInstance().init(null);
            fail("took no configuration");
        } catch (IllegalArgumentException e) {
            assertEquals("TeldevioPayforConfiguration 不能为 null", e.getMessage());
        }
    }

    /** The library keeps one configuration per process; each test starts without it. */
    private static void forgetConfiguration() throws Exception {
        // Relies on the library's private static field being named instance; renaming that field
        // breaks every test here.
        Field instance = TeldevioPayforLib.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
