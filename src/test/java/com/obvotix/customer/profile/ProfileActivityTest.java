/*
 * Tests ProfileActivity: saving sex and birthday, picking a gallery picture that is shrunk,
 * uploaded and saved as the avatar, and binding and unbinding WeChat and Alipay. openProfile signs
 * in, opens the profile from the Mine tab and waits until it has loaded. await runs an action and
 * returns the toast it ends with. Gallery is a content provider registered under the "media"
 * authority; it answers MediaStore image queries from the rows inserted into it.
 */
package com.obvotix.customer.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alipay.sdk.app.AuthTask;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorization;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.widget.wheelview.WheelView;
import com.obvotix.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProfileActivityTest extends AppTest {

    @Test
    public void savesSexAndBirthdayAndShowsThemAgain() {
        ProfileActivity profile = openProfile();
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_sex_man)).isChecked());
        // Sex starts as male. Tapping female saves at once and ends in the success toast.
        assertEquals(profile.getString(R.string.profile_update_success), await(() -> click(profile, R.id.rb_sex_woman)));

        click(profile, R.id.rl_birth_container);
        // The application's latest popup is the date picker. Wheel indexes count from zero and the
        // year wheel starts at 1950: year 45 is 1995, month 11 is December and day 24 is the 25th,
        // giving 1995-12-25.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.wv_year)).setCurrentItem(1995 - 1950);
        ((WheelView) picker.getContentView().findViewById(R.id.wv_month)).setCurrentItem(11);
        ((WheelView) picker.getContentView().findViewById(R.id.wv_day)).setCurrentItem(24);
        // Confirming the wheels saves the birthday and ends in the success toast.
        assertEquals(profile.getString(R.string.profile_update_success),
                await(() -> picker.getContentView().findViewById(R.id.tv_wheel_confirm).performClick()));

        // A freshly opened profile reloads from the server, so it proves both values were saved.
        ProfileActivity again = open(ProfileActivity.class);
        waitFor(() -> text(again, R.id.tv_user_brith).equals("1995-12-25"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_sex_woman)).isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksAGalleryPictureThatIsCompressedUploadedAndSaved() throws Exception {
        // Writes a 1600×1600 JPEG of seeded random pixels at quality 95. OR-ing in 0xff000000
        // makes every pixel opaque, and noise compresses poorly, so the file passes the 1 MiB
        // check below.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg");
        photo.getParentFile().mkdirs();
        int[] pixels = new Random(7).ints(1600 * 1600).map(c -> c | 0xff000000).toArray();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        assertTrue(photo.length() > 1024 * 1024);
        // Registering Gallery under "media" sends MediaStore external-image queries and inserts to
        // it. The single insert gives the photo id 1.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.ImageColumns.DATA, photo.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // Granting camera and storage permission up front lets the chooser list pictures without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        ProfileActivity profile = openProfile();
        click(profile, R.id.rl_head_container);
        ChoosePictureActivity chooser = follow(profile, ChoosePictureActivity.class);
        RecyclerView grid = chooser.findViewById(R.id.picture_gridview);
        // The grid shows two entries, with the inserted picture at position 1.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        settle();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();
        assertTrue(chooser.isFinishing());
        String picked = shadowOf(chooser).getResultIntent().getStringExtra("picPath");
        // The returned picPath file is 800 pixels wide, half of the 1600 written, so the chooser
        // stored a smaller copy.
        assertEquals(800, BitmapFactory.decodeFile(picked).getWidth());

        // Feeding the chooser's result back to the profile, as the framework would, starts the
        // upload.
        shadowOf(profile).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> profile.getString(R.string.profile_update_success).equals(toast()));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_mine);
        // The avatar path is awaited until it starts with upload/. The bytes served back under
        // img/ must match the picked file exactly.
        waitFor(() -> MikaAuthorization.getUserInfo(main).getPhotoImg().startsWith("upload/"));
        String path = MikaAuthorization.getUserInfo(main).getPhotoImg();
        try (InputStream in = new URL(Server.baseUrl() + "img/" + path).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(picked).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void bindsAndUnbindsWeChatAndAlipay() {
        ProfileActivity profile = openProfile();
        String bound = profile.getString(R.string.bind);
        String unbound = profile.getString(R.string.unbind);
        // The account starts with WeChat showing the bind label. Tapping a row in that state
        // unbinds it and switches the label to unbind.
        assertEquals(bound, text(profile, R.id.tv_wx_value));
        assertEquals(profile.getString(R.string.unbind_wx_success), await(() -> click(profile, R.id.rl_wx_container)));
        assertEquals(unbound, text(profile, R.id.tv_wx_value));
        assertEquals(profile.getString(R.string.unbind_ali_success), await(() -> click(profile, R.id.rl_alipay_container)));
        assertEquals(unbound, text(profile, R.id.tv_alipay_value));

        // the user cancels in Alipay: nothing is bound
        assertEquals(profile.getString(R.string.ali_auth_failed), await(() -> click(profile, R.id.rl_alipay_container)));
        assertEquals(unbound, text(profile, R.id.tv_alipay_value));

        // The WeChat API address is pointed at the test server, and the next WeChat authorization
        // returns code 2001. Without answerNextSignIn, an Alipay tap fails as in the step above.
        System.setProperty("wechat.api.url", Server.baseUrl());
        WeChatAuthorization.setNextAuthorizationCode("2001");
        assertEquals(profile.getString(R.string.bind_wx_success), await(() -> click(profile, R.id.rl_wx_container)));
        AuthTask.answerNextSignIn("ali-code-2001");
        assertEquals(profile.getString(R.string.bind_ali_success), await(() -> click(profile, R.id.rl_alipay_container)));

        // A reopened profile must show both accounts bound again, which proves the server stored
        // the bindings.
        ProfileActivity again = open(ProfileActivity.class);
        waitFor(() -> text(again, R.id.tv_wx_value).equals(bound));
        assertEquals(bound, text(again, R.id.tv_alipay_value));
    }

    private static ProfileActivity openProfile() {
        signIn();
        ProfileActivity profile = fromMineTab(R.id.rl_profile_container, ProfileActivity.class);
        // the row shows a placeholder until the profile has loaded
        waitFor(() -> !text(profile, R.id.tv_user_brith).equals(profile.getString(R.string.ledger_none)));
        return profile;
    }

    /** Does the action and answers the toast it ends with. */
    private static String await(Runnable action) {
        // Resetting first means the waited toast can only come from this action.
        ShadowToast.reset();
        action.run();
        waitFor(() -> toast() != null);
        return toast();
    }

    /** The device's media store, as the gallery fills it: one row per picture, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Image paths in insertion order. A path's id is its list index plus one.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA});
            // Rows run from the last insert back, so the newest comes first. Each id matches what
            // insert returned: after inserting a then b, the rows are (2, b) then (1, a).
            for (int i = paths.size(); i > 0; i--) {
                cursor.addRow(new Object[]{i, paths.get(i - 1)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.ImageColumns.DATA));
            // The new row's id is the list size after the add, so the first insert gets id 1.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Only query and insert are served.
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
