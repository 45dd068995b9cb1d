/*
 * Tests the card activation screen: the list of the signed-in user's numbers waiting for
 * activation, the upload of the ID front photo with its progress, and activation, which checks the
 * ID before activating with the entered ICCID. signInAs signs in through the MikaAuthorization
 * singleton and then opens the main screen until the user's mobile is known. Each test opens the
 * activation screen, waits for the number list, and for activation first uploads a photo with
 * uploadFront and picks a number with choose. Results are checked on fresh screens, which reload
 * the list from the server.
 */
package com.obvotix.customer.cardactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.misc.AppSettings;
import com.obvotix.customer.profile.AboutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Native graphics mode makes the Bitmap pixels set in uploadFront and its JPEG compression real,
 * so a real picture is written.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardActiveActivityTest extends AppTest {

    @Test
    public void theHomeShortcutListsMyNumbersWaitingForActivation() {
        MainActivity main = signInAs("demo");
        click(main, R.id.ll_card_active_container);
        CardActiveActivity screen = follow(main, CardActiveActivity.class);
        // The list fills asynchronously, so the test waits for a first row before comparing all
        // three in order.
        waitFor(() -> numbers(screen).size() > 0);
        // the third application of the seed is active already
        assertEquals(Arrays.asList("17099990002", "17055550001", "17055550002"), numbers(screen));
        // With rows present, the "no number" message must stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_active_num).getVisibility());
    }

    @Test
    public void noNumberWaitingGivesItsToast() {
        // This account is one for whom the seed holds no numbers waiting, so the list stays empty
        // and the screen shows its toast and message.
        signInAs("13900139000");
        CardActiveActivity screen = open(CardActiveActivity.class);
        waitFor(() -> screen.getString(R.string.none_num_active).equals(toast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_active_num).getVisibility());
        assertTrue(numbers(screen).isEmpty());
    }

    @Test
    public void theIdFrontPhotoIsUploadedWithItsProgress() {
        signInAs("demo");
        CardActiveActivity screen = open(CardActiveActivity.class);
        List<String> shown = new ArrayList<>();
        TextView progress = screen.findViewById(R.id.tv_progress_text);
        // Records every text the progress label takes, in order, so the whole sequence can be
        // checked after the upload.
        progress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        uploadFront(screen);
        // written / total in per cent, then "finished" (the HTTP log writes the body once more)
        String finished = screen.getString(R.string.upload_finished);
        // The first text must be a percentage, and every other text either the "finished" text or
        // a percentage of at most 100; any other text makes parseInt throw.
        assertTrue("no progress shown: " + shown, shown.get(0).endsWith("%"));
        for (String text : shown) {
            assertTrue(text, text.equals(finished) || Integer.parseInt(text.replace("%", "")) <= 100);
        }
        assertEquals(finished, shown.get(shown.size() - 1));
        // After the upload the progress bar must be full.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.pb_progress)).getProgress());
    }

    @Test
    public void activationChecksTheIdThenActivatesWithTheDialogUpUntilTheAnswer() {
        signInAs("demo");
        CardActiveActivity screen = open(CardActiveActivity.class);
        waitFor(() -> numbers(screen).size() == 3);
        uploadFront(screen);
        choose(screen, "17055550001");
        type(screen, R.id.et_iccid, "89860012345678900001");
        // The dialog must already be showing right after the click, before the activation's answer
        // arrives.
        screen.findViewById(R.id.btn_active).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> toastAtDismiss = new ArrayList<>();
        // Records the toast shown at the moment the dialog is dismissed.
        dialog.setOnDismissListener(d -> toastAtDismiss.add(toast()));
        waitFor(screen::isFinishing);
        // the one dismissal came with the activation's answer
        assertEquals(Arrays.asList(screen.getString(R.string.active_success)), toastAtDismiss);
        // A fresh screen reloads the list from the server: the activated number is gone and two
        // remain.
        CardActiveActivity again = open(CardActiveActivity.class);
        waitFor(() -> numbers(again).size() > 0);
        assertEquals(Arrays.asList("17099990002", "17055550002"), numbers(again));
    }

    @Test
    public void anotherPersonsIdOrABadIccidIsRefused() {
        signInAs("demo");
        CardActiveActivity screen = open(CardActiveActivity.class);
        waitFor(() -> numbers(screen).size() == 3);
        uploadFront(screen);
        // the second number was applied for with another person's ID
        choose(screen, "17055550002");
        type(screen, R.id.et_iccid, "89860012345678900002");
        click(screen, R.id.btn_active);
        // An ID mismatch gives the "validation failed" toast and must not leave the dialog
        // showing.
        waitFor(() -> screen.getString(R.string.validate_failed).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        choose(screen, "17055550001");
        // A four-digit ICCID must give the "activation failed" toast while the screen stays open.
        type(screen, R.id.et_iccid, "1234");
        click(screen, R.id.btn_active);
        waitFor(() -> screen.getString(R.string.active_failed).equals(toast()));
        assertFalse(screen.isFinishing());
        // Neither attempt activated anything, so a fresh screen still lists all three numbers.
        CardActiveActivity again = open(CardActiveActivity.class);
        waitFor(() -> numbers(again).size() > 0);
        assertEquals(3, numbers(again).size());
    }

    /** Signs in and opens the main screen, which fetches the user's record with the mobile. */
    private static MainActivity signInAs(String account) {
        // Sets account and password on the singleton directly instead of going through the login
        // screen; every account passed in here uses "abc123".
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.setAccount(account);
        authorization.setPassword("abc123");
        authorization.setAuthorizeType(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
        // AboutActivity only serves as the context for authorize; with a null callback, the wait
        // polls checkHasAuthorized instead.
        AboutActivity host = open(AboutActivity.class);
        authorization.authorize(host, null);
        waitFor(() -> authorization.checkHasAuthorized(host));
        MainActivity main = open(MainActivity.class);
        waitFor(() -> MikaApplication.getUserInfo(main).getMobile() != null);
        return main;
    }

    /** Takes the ID photo with the camera (writing a picture where the app asked) and waits for its upload. */
    private static void uploadFront(CardActiveActivity screen) {
        // With the camera permission granted, tapping the photo starts the capture intent instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.uiv_active_front);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent carries the output Uri; the picture is written into
        // AppSettings.IMAGE_FOLDER under the Uri's last path segment, where the screen will look
        // for it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        // Random(1) gives the same 320 by 200 picture on every run; each pixel is opaque
        // (0xff000000) with random RGB, so the JPEG stays far larger than a flat picture would.
        Random random = new Random(1);
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = 0; y < photo.getHeight(); y++) {
                photo.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(AppSettings.IMAGE_FOLDER, output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Returning RESULT_OK is what starts the upload; the wait ends on the "upload success"
        // toast.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> screen.getString(R.string.upload_success).equals(toast()));
    }

    /**
     * Clicks every radio button whose label equals the number; if none matches, nothing is clicked
     * and no error is raised.
     */
    private static void choose(CardActiveActivity screen, String number) {
        RadioGroup group = screen.findViewById(R.id.rg_active_nums);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (number.equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
            }
        }
    }

    private static List<String> numbers(CardActiveActivity screen) {
        RadioGroup group = screen.findViewById(R.id.rg_active_nums);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            numbers.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return numbers;
    }
}
