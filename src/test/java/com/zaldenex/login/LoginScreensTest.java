/*
 * Runs the phone login screen and the find-back and change-password screen under Robolectric
 * against a BackendServer, with the app's base URL pointed at it through a system property. open()
 * clears Robolectric's record of started activities, runs a RouterManager navigation and builds
 * the activity from the intent it produced. login() and resetPassword() type into the fields,
 * click, and then poll with waitUntil, which sleeps and drains the main looper so that callbacks
 * from background requests get run. PreferenceStore carries the token and user fields, and both
 * the screens and the tests read and write them.
 */
package com.zaldenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.zaldenex.login.mvp.view.activity.FindBackPwdActivity;
import com.zaldenex.login.mvp.view.activity.PhoneLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.navigation.RouteConstants;
import app.navigation.RouterManager;
import backend.BackendServer;

/**
 * The phone login and find back / change password, from their routes against the backend stand-in
 * (13800000001 / 123456; find back works on the second teacher 13800000002, token T1002).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, and the address actually in use is read back through baseUrl().
        server = BackendServer.start(0);
        // Set once, before any screen is built, so every screen in this class sends its requests
        // to this server.
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after the last test of the class.
        server.stop();
    }

    @Test
    public void phoneLoginStoresTokenAndUser() throws Exception {
        // A successful login closes the screen, shows the success toast, stores a non-empty token
        // and stores the user name returned for this account.
        Activity login = login("13800000001", "123456");
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TextUtils.isEmpty(PreferenceStore.getInstance().getString("token")));
        assertEquals("王老师", PreferenceStore.getInstance().getString("user_name"));
    }

    @Test
    public void emptyPhoneOrWrongPasswordStoresNothing() throws Exception {
        // The empty phone is refused before any request is sent. The wrong password is refused by
        // the server's reply. login() resets toasts before each click, so each assertion sees only
        // that attempt's toast.
        Activity login = login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login = login("13800000001", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // Only the second screen is checked; neither failed attempt may close it or store a token.
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(PreferenceStore.getInstance().getString("token")));
    }

    @Test
    public void findBackPasswordThenNewOneLogsIn() throws Exception {
        // The login screen is opened first because the find-back screen is reached through its
        // forget-password link.
        Activity login = open(PhoneLoginActivity.class, () -> RouterManager.navigateToPhoneLogin());
        Activity findBack = open(FindBackPwdActivity.class, () -> login.findViewById(R.id.pwd_login_tv_forget_pwd).performClick());
        type(findBack, R.id.find_pwd_edt_phone, "13800000002");
        resetPassword(findBack, "13800000002", "newpwd1");
        // Finishing the reset also closes the login screen underneath it.
        assertTrue(login.isFinishing());
        // The token is cleared so the next login starts with none stored.
        PreferenceStore.getInstance().putString("token", "");
        assertTrue(login("13800000002", "newpwd1").isFinishing());
    }

    @Test
    public void changePasswordWithStoredToken() throws Exception {
        PreferenceStore.getInstance().putString("token", "T1002");
        PreferenceStore.getInstance().putString("user_tel", "13800000002");
        // The change-password route opens the same FindBackPwdActivity. Here the phone field is
        // filled in from the stored user_tel, as the next assertion checks.
        Activity change = open(FindBackPwdActivity.class, () -> RouterManager.navigateToChangePassword(RouteConstants.PWD_CHANGE_TYPE_CHANGE));
        assertEquals("13800000002", ((EditText) change.findViewById(R.id.find_pwd_edt_phone)).getText().toString());
        resetPassword(change, "13800000002", "newpwd2");
        assertTrue(login("13800000002", "newpwd2").isFinishing());
    }

    /** Code button, the code the stand-in sent, the new password twice, then confirm. */
    private void resetPassword(Activity screen, String tel, String pwd) throws Exception {
        // Requests a code. The wait ends only once the server has recorded a code for this phone
        // and the button shows its 120s countdown, meaning the send went through.
        screen.findViewById(R.id.find_pwd_tv_get_code).performClick();
        waitUntil(() -> server.code(tel) != null && "120s".contentEquals(
                ((TextView) screen.findViewById(R.id.find_pwd_tv_get_code)).getText()));
        // The code typed is the one the server recorded, read back through server.code.
        type(screen, R.id.find_pwd_edt_code, server.code(tel));
        type(screen, R.id.find_pwd_edt_pwd, pwd);
        type(screen, R.id.find_pwd_edt_pwd_again, pwd);
        screen.findViewById(R.id.find_pwd_btn_ok).performClick();
        // Confirming closes the screen once the server accepts; the toast is checked after that.
        waitUntil(screen::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a fresh login screen on each call and returns it whatever the outcome, so callers can
     * assert on either a success or a refusal.
     */
    private Activity login(String phone, String pwd) throws Exception {
        Activity login = open(PhoneLoginActivity.class, () -> RouterManager.navigateToPhoneLogin());
        type(login, R.id.pwd_login_edt_phone, phone);
        type(login, R.id.pwd_login_edt_pwd, pwd);
        // Clearing toasts first makes the wait below end on this click's toast, not on one left
        // from an earlier step.
        ShadowToast.reset();
        login.findViewById(R.id.pwd_login_btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** Follows a route: the activity the navigation started, created with that intent. */
    private static <T extends Activity> T open(Class<T> screen, Runnable navigate) {
        // Clearing first makes getNextStartedActivity return the intent from this navigation, not
        // an older one. The component check fails early if the route leads somewhere else.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        navigate.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Polls up to 400 times, 25 ms apart, for about 10 s in all. It does not fail on a timeout; it
     * just returns, and the caller's assertions report the failure. The last idle runs anything
     * posted after the condition came true.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }
}
