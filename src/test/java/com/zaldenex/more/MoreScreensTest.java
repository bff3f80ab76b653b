/*
 * Exercises the more tab and the settings screens it leads to, logged in as T1001 through the
 * helpers imported from MainPagerActivityTest. The avatar test clicks the photo, writes a JPEG
 * into the cache directory and passes it to the result listener held in PictureSelector's config.
 * It then waits for the uploaded URL to appear in PreferenceStore and downloads it back from the
 * server. The other tests follow started intents with next() and follow(), which clear
 * Robolectric's started-activity record, run an action and read the intent it produced.
 */
package com.zaldenex.more;

import static com.zaldenex.menu.MainPagerActivityTest.openHome;
import static com.zaldenex.menu.MainPagerActivityTest.startedLogin;
import static com.zaldenex.menu.MainPagerActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.webview.mvp.view.activity.WebViewActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;
import com.zaldenex.more.mvp.view.activity.PermissionSettingActivity;
import com.zaldenex.more.mvp.view.activity.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.navigation.RouteConstants;
import backend.BackendServer;

/**
 * The more tab, settings and permission settings, logged in as teacher 13800000001 (token
 * T1001) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each test class starts its own server and points app.baseUrl at it. openHome, used
        // through openMore, then runs against this server.
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void avatarUploadStoresTheNewPhotoUrl() throws Exception {
        MainPagerActivity main = openMore();
        // Both the older storage permissions and the newer media permissions are granted before
        // the click, so the photo click is not held up by a permission request on any SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // PictureSelector drops a call within 600 ms (uptime) of its last one; each test restarts the clock
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // The click comes after the clock jump, so PictureSelector does not drop it.
        main.findViewById(R.id.more_img_user_photo).performClick();
        // the picked and cropped picture, handed in as PictureSelector hands in its result
        File cut = new File(main.getCacheDir(), "cut.jpg");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            // A 300×300 blank bitmap compressed as a JPEG at quality 90; only a non-empty image
            // file is needed.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cut.getPath());
        // The same file is used as both the path and the cut path, so the upload finds it
        // whichever one the app reads.
        media.setCutPath(cut.getPath());
        // Calls the listener directly with a mutable one-item list, in place of the picker's own
        // UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        waitUntil(() -> !TextUtils.isEmpty(PreferenceStore.getInstance().getString("user_photo")));
        String url = PreferenceStore.getInstance().getString("user_photo");
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The stored URL is passed as the assertion message so that a failure shows it. The URL
        // must point at the local server, and fetching it must return bytes, which shows the file
        // was stored and is served.
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void logoutButtonClearsUserAndOpensLogin() throws Exception {
        MainPagerActivity main = openMore();
        // The logout button opens a tip dialog; the logout only goes ahead after its positive
        // button, which comes from the base project's resources, is clicked.
        main.findViewById(R.id.more_tv_login_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.calsalia.baseproject.R.id.base_tip_tv_positive_btn).performClick();
        // Confirming closes the pager, empties the token and starts the phone login.
        waitUntil(main::isFinishing);
        assertEquals("", PreferenceStore.getInstance().getString("token"));
        assertTrue(startedLogin());
    }

    @Test
    public void settingsOpenAgreementPageAndPermissionScreen() throws Exception {
        MainPagerActivity main = openMore();
        // The settings row must start SettingActivity, which is then built from that intent.
        Activity settings = follow(SettingActivity.class, () -> main.findViewById(R.id.mine_ll_setting).performClick());
        Intent web = next(() -> settings.findViewById(R.id.setting_ll_agreement).performClick());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement row starts WebViewActivity and passes the page address under WEB_URL_KEY.
        assertEquals("https://docs.example/ys/reg_teacher.html", web.getStringExtra(RouteConstants.WEB_URL_KEY));
        // The activity this returns is not used; the component check inside follow() is the
        // assertion.
        follow(PermissionSettingActivity.class, () -> settings.findViewById(R.id.setting_ll_permission_setting_container).performClick());
    }

    @Test
    public void permissionRowOpensAppDetails() {
        // Built without an intent, since the permission screen needs nothing from its caller.
        Activity screen = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        Intent details = next(() -> screen.findViewById(R.id.setting_ll_camera).performClick());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The camera row opens the system app-details screen, with a package: URI that names the
        // app's id.
        assertEquals("package:com.zaldenex.hukaohelper", details.getDataString());
    }

    private static MainPagerActivity openMore() throws InterruptedException {
        MainPagerActivity main = openHome("T1001");
        ((ViewGroup) main.findViewById(R.id.mu_main_menubar)).getChildAt(2).performClick();
        waitUntil(() -> ((android.widget.TextView) main.findViewById(R.id.more_tv_user_phone)).length() > 0);
        return main;
    }

    private static Intent next(Runnable action) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        // Returns null if the action started nothing; follow() would then fail on getComponent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the action started, created with its intent. */
    private static <T extends Activity> T follow(Class<T> screen, Runnable action) {
        // The component check makes a wrong destination fail here, before the activity is built.
        Intent intent = next(action);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
