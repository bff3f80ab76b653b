/*
 * Builds SplashActivity from intents and reads what it did from the latest dialog and from the
 * application's started-activity queue. Consent state and the token live in PreferenceStore, which
 * carries over between the splash starts within one test. The second start in the first test
 * therefore sees the consent given by the click before it.
 */
package com.zaldenex.hukaohelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.baseproject.view.TipDialog.TipDialog;
import com.zaldenex.login.mvp.view.activity.PhoneLoginActivity;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;
import com.zaldenex.more.mvp.view.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher asks for privacy consent until it is given, then opens the phone login without a stored
 * token and the main pager with one; revoking consent in settings brings the prompt back, and refusing
 * it closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksConsentThenGoesOnAndAsksNoMore() {
        // An empty token counts as logged out, so agreeing leads to the phone login.
        PreferenceStore.getInstance().putString("token", "");
        Activity splash = start(new Intent());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TipDialog && prompt.isShowing());
        String message = ((TextView) prompt.findViewById(R.id.base_tip_tv_msg)).getText().toString();
        assertTrue(message, message.contains("用户服务协议") && message.contains("用户隐私政策"));
        assertEquals("不同意", ((TextView) prompt.findViewById(R.id.base_tip_tv_negative_btn)).getText().toString());
        assertFalse(splash.isFinishing());
        // While the prompt is open, nothing has been started.
        assertNull(nextStarted());

        prompt.findViewById(R.id.base_tip_tv_positive_btn).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The reset means a null latest dialog below proves this start showed no prompt.
        ShadowDialog.reset();
        PreferenceStore.getInstance().putString("token", "T1001");
        // With consent kept and a token set, the splash finishes at once and opens the main pager.
        assertTrue(start(new Intent()).isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainPagerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void revokingConsentInSettingsAsksAgainAndRefusingCloses() {
        // Presets this preference and a token before settings opens; the revoke below then brings
        // the prompt back.
        PreferenceStore.getInstance().putBoolean("is_show_privacy_policy", true);
        PreferenceStore.getInstance().putString("token", "T1001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.zaldenex.more.R.id.setting_ll_delete_agree_privacy_policy).performClick();
        // Confirms the revoke in the dialog the settings entry opened, which starts the splash
        // with the intent read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_tip_tv_positive_btn).performClick();
        Intent toSplash = nextStarted();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        ShadowDialog.reset();
        Activity splash = start(toSplash);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TipDialog && prompt.isShowing());
        // Refusing finishes the splash and starts nothing.
        prompt.findViewById(R.id.base_tip_tv_negative_btn).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Each call pops one intent from the queue, so a second call sees the next start or null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
