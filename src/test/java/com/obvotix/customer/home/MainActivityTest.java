/*
 * Drives the launch flow and the home screen through Robolectric against the in-process test
 * server. It covers five paths: the splash hands over to MainActivity after a delay, a signed-out
 * tab sends the user to login, a signed-in user sees the unread badge and a server-published
 * popup, an app link selects a tab, and a server reset leaves the stored sign-in unauthorized.
 * Tests advance the main looper or wait on a condition instead of sleeping in real time.
 */
package com.obvotix.customer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.login.LoginActivity;
import com.obvotix.customer.splash.SplashActivity;
import com.obvotix.customer.utils.ActionUtils;
import com.obvotix.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    @Test
    public void splashLeadsToTheHomeTabAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // settle() has run the pending work once, so finding no started activity here shows the
        // splash waits rather than navigating at once.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Each pass moves the main looper's clock on by 100 ms, so the splash's delayed handover
        // fires without real waiting. The loop stops as soon as a start is recorded.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void backOnTheSplashClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTabOpensTheLoginScreenWhenSignedOut() {
        MainActivity main = open(MainActivity.class);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void showsTheUnreadBadgeAndTheServerPopup() {
        signIn();
        Server.publishPopup("1001", "Notice", "Hello there", new String[]{"OK", "close", ""});
        MainActivity main = open(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.tab_message_badge).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tab_message_badge));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Hello there", ((android.widget.TextView) dialog.findViewById(R.id.tv_confirm_desc)).getText().toString());
    }

    @Test
    public void aServerLinkOpensItsPageWithThePageIndex() {
        MainActivity main = open(MainActivity.class);
        // The pageIndex query parameter becomes an int extra on the started intent, and 1 is
        // expected to select the store tab.
        ActionUtils.openPage(main, "android://activity/main?pageIndex=1");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("pageIndex", 0));
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The shadow only records started intents, so the intent is delivered by hand; receiving
        // it is what switches the tab.
        main.onNewIntent(intent);
        assertTrue(main.findViewById(R.id.tab_store).isSelected());
    }

    @Test
    public void aStaleTokenSignsOutAndRestartsAtTheMainScreen() {
        signIn();
        // After signIn() the app holds a token. Resetting the server before the home screen opens
        // means its first requests meet a server that no longer matches that token, and the local
        // authorization is expected to be cleared.
        Server.reset();
        MainActivity main = open(MainActivity.class);
        waitFor(() -> !MikaAuthorization.getSingleInstance().checkHasAuthorized(main));
        assertFalse(MikaAuthorization.getSingleInstance().checkHasAuthorized(main));
    }
}
