package com.obvotix.customer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.profile.AboutActivity;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Base of the app's tests: the server stand-in runs for each test, and the helpers drive screens
 * as a user does and wait for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        Server.start();
        Server.reset();
    }

    @After
    public void stopServer() {
        // the app's requests end against this test's server, not against the next test's
        waitFor(AppTest::requestsDone);
        Server.stop();
    }

    /** True when the app's shared HTTP client has no call running or waiting. */
    protected static boolean requestsDone() {
        try {
            Field field = XTRetrofit.class.getDeclaredField("HTTP_CLIENT");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in as the seed's user (demo / abc123) through the app's own account sign-in, as the
     * login form does, with the given screen as the host.
     */
    protected static void signIn(Activity host) {
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.setAccount("demo");
        authorization.setPassword("abc123");
        authorization.setAuthorizeType(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
        authorization.authorize(host, null);
        waitFor(() -> authorization.checkHasAuthorized(host));
    }

    /** Signs in from a plain screen. */
    protected static void signIn() {
        signIn(open(AboutActivity.class));
    }

    /** Runs the main looper until the condition holds; answers arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the answers of the requests in flight arrive, however long the server takes. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitFor(AppTest::requestsDone);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the main screen's Mine tab and, from it, the screen that one of its rows opens. */
    protected static <T extends Activity> T fromMineTab(int row, Class<T> type) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_mine);
        shadowOf(main).clearNextStartedActivities();
        click(main, row);
        return follow(main, type);
    }

    /** The intent of the next screen the activity started, which must be of the given class. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return intent;
    }

    /** Opens the screen the activity started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = started(from, type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
