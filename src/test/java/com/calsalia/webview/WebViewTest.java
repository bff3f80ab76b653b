/*
 * Drives the web-page route end to end under Robolectric. A temporary local HTML file is routed
 * to, and the started screen is built from the captured intent. The JavaScript bridge registered
 * on its web view is then fed JSON action strings. The static RecordCommand.last shows whether a
 * command ran and with which params.
 */
package com.calsalia.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calsalia.webview.command.Command;
import com.calsalia.webview.mvp.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.navigation.RouterManager;

/**
 * The web page route with a local page, and the page's calls into webviewJsInterface.takeNativeAction.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void routeLoadsLocalPageAndBridgeRunsNamedCommand() throws Exception {
        File page = File.createTempFile("agreement", ".html");
        Files.write(page.toPath(), "<html><body>用户协议</body></html>".getBytes(StandardCharsets.UTF_8));
        String url = "file://" + page.getAbsolutePath();

        // Clears earlier started intents so the one read next is the one this route call started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RouterManager.navigateToWebPage(url, "用户协议");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) screen.findViewById(R.id.base_tv_title)).getText().toString());
        BaseWebView web = screen.findViewById(R.id.discover_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The object registered under this name is cast to BaseWebView, so the bridge is the web
        // view class itself.
        BaseWebView bridge = (BaseWebView) shadowOf(web).getJavascriptInterface("webviewJsInterface");
        // The static outlives tests, so it is reset first; a value from an earlier run could
        // otherwise pass the checks below.
        RecordCommand.last = null;
        bridge.takeNativeAction("{\"name\":\"nothing\",\"param\":{\"a\":\"1\"}}");
        // Idling lets work the bridge posted run before checking; an unknown command name must
        // leave the field null.
        ShadowLooper.idleMainLooper();
        assertNull(RecordCommand.last);
        bridge.takeNativeAction("{\"name\":\"record\",\"param\":{\"a\":\"1\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals("1", RecordCommand.last.get("a"));
        // Besides the page's own params, the command receives the hosting screen's simple class
        // name under PAGE_NAME.
        assertEquals("WebViewActivity", RecordCommand.last.get(Command.PAGE_NAME));
    }
}
