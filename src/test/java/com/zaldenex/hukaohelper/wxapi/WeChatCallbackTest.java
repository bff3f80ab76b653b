/*
 * Drives the two WeChat entry activities under Robolectric the way the WeChat app would call them
 * back. The pay test builds a PayResp and serialises it into an intent carrying the message extras
 * the open SDK reads. It listens on the LocalBroadcastManager for the pay action and checks that
 * the activity passes the error code on and then finishes. The share test starts the other entry
 * activity with no extras at all and checks that it closes straight away.
 */
package com.zaldenex.hukaohelper.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat pay result and the WeChat share/sign-in callback, as WeChat would hand them to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void payResultIsBroadcastAndScreenCloses() {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        // Registered before the activity is created, so a broadcast sent while it is created is
        // caught. Every delivered code is collected, so a duplicate broadcast would give [-2, -2]
        // and fail the equality check.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default 99 means a broadcast without the code key is recorded as 99 and
                // fails the check, rather than being missed.
                codes.add(intent.getIntExtra(WXPayEntryActivity.PAY_CODE_KEY, 99));
            }
        }, new IntentFilter(WXPayEntryActivity.PAY_ACTION));

        PayResp resp = new PayResp();
        resp.errCode = -2;
        android.os.Bundle extras = new android.os.Bundle();
        // toBundle writes the response fields into the bundle, so the activity can rebuild the
        // same PayResp from the intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = 0x28000000;
        Intent intent = new Intent(app, WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // Only create() is driven, so the assertions below see what onCreate alone did with the
        // intent.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
        // LocalBroadcastManager hands sendBroadcast to its receivers through a main-looper
        // handler, so the looper must be drained before the list holds anything.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(-2), codes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareCallbackScreenCloses() {
        // Built with no intent, so the activity gets nothing to handle and must still finish.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }
}
