/*
 * Checks the in-app update prompt. Before each test the server advertises version 23, and the
 * splash runs until it has stored the version info in shared preferences for later screens. One
 * test shows that dismissing the dialog keeps that same dialog for the rest of the run, even when
 * the About screen checks again. The other shows that confirming downloads the package and opens
 * the system installer with a content URI.
 */
package com.obvotix.customer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.profile.AboutActivity;
import com.obvotix.customer.splash.SplashActivity;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.obvotix.customer.widget.dialog.UpdateAppDialog;
import com.obvotix.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTest {

    @Before
    public void publishNewerVersion() {
        Server.publishVersion(23, "2.0.3", false);
        open(SplashActivity.class);
        // Waiting on the stored value rather than on the splash's navigation guarantees the
        // version check has finished before any test opens a screen.
        waitFor(() -> SharedPreferencesUtils.getCommonValueOrDefault("versionInfo", null) != null);
    }

    @Test
    public void laterIsRememberedForTheRun() {
        open(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateAppDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.ll_check_container);
        // The About screen's check creates no new dialog: the latest dialog is still the one
        // dismissed above.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void confirmDownloadsTheApkAndOpensTheInstaller() {
        // Storage permissions and the permission to request package installs are granted up front,
        // so neither the download nor the install intent is held back by a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.ll_check_container);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The message argument reports the actual path if the prefix check fails.
        assertTrue(install.getData().getPath(), install.getData().getPath().startsWith("/files/"));
    }
}
