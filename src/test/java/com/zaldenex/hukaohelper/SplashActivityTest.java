package com.zaldenex.hukaohelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.zaldenex.login.mvp.view.activity.PhoneLoginActivity;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the phone login without a stored token and the main pager with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutTokenOpensPhoneLogin() {
        PreferenceStore.getInstance().putString("token", "");
        assertEquals(PhoneLoginActivity.class.getName(), launch());
    }

    @Test
    public void withTokenOpensHome() {
        PreferenceStore.getInstance().putString("token", "T1001");
        assertEquals(MainPagerActivity.class.getName(), launch());
    }

    private static String launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
