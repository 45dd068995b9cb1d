/*
 * Runs as a single Robolectric test that reports on one app screen in plain lines on standard
 * output. open picks the screen from the activity property. start then runs the main looper with
 * real sleeps between steps so that answers from background threads arrive. It prints SCREEN, each
 * visible text, OPENS for an activity the screen started, and PICTURE for the saved PNG. The
 * server is stopped in finally, whether or not a step fails.
 */
package com.obvotix.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.splash.SplashActivity;
import com.obvotix.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): starts the server stand-in, opens the app from its launcher in
 * its host, follows the splash to the main screen, prints the screen reached and its texts, and
 * saves a picture of it. With -Dactivity=<class> (and -Dextras=key=value,...) it opens that screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Server.start();
        try {
            Activity activity = open(System.getProperty("activity"));
            // 50 rounds of 20 ms of clock time plus 20 ms of real sleep: about one second of each.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            System.out.println("SCREEN " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // peek leaves the started intent in place; only its class name is printed.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("OPENS " + next.getComponent().getClassName());
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Named after the screen's simple class name under target/screenshots, relative to the
            // working directory, so a later run of the same screen overwrites it.
            File out = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("PICTURE " + out.getAbsolutePath());
        } finally {
            Server.stop();
        }
    }

    private static Activity open(String name) throws Exception {
        if (name == null || name.isEmpty()) {
            // Polls up to 300 rounds of 20 ms of clock plus 10 ms of sleep for the splash to start
            // its next screen, which is then built as MainActivity with that intent.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("STARTED " + SplashActivity.class.getName());
            return Robolectric.buildActivity(MainActivity.class, next).setup().get();
        }
        Intent intent = new Intent();
        String extras = System.getProperty("extras", "");
        // "a=1,b=x=y" gives extras a="1" and b="x=y": each pair splits at its first '=', every
        // value is a String, and pieces with no key are skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree; text views, which include buttons and
        // edit fields, print indented in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
