/*
 * Starts a JDK HttpServer on a free local port for each test, answering every path with the body
 * held in reply and recording the path and token header in seen. EasyDev is then initialised with
 * that base URL. requestHomeData sends HomeService.getHomeData through commonFilterRequest, and
 * each callback writes one line to result. awaitResult idles the main looper until that line
 * appears, so tests compare it to an exact string. The tests cover code Y, another code, cancelAll
 * before the reply, and a download that is written to a file with progress reported.
 */
package com.calsalia.easydev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calsalia.baseproject.base.BaseService;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.body.ProgressInfo;
import com.calsalia.easydev.http.support.observer.DownloadObserver;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.sun.net.httpserver.HttpServer;
import com.zaldenex.baseservicemodel.home.HomeService;
import com.zaldenex.baseservicemodel.home.bean.HomeDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * EasyDev builds DaggerRingComponent; HomeService goes through Retrofit/OkHttp to a local server
 * and commonFilterRequest hands the reply to onSucceed (code "Y") or onFailed (any other code);
 * downloadRequest (saving a picture) writes the body to the file and reports progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyDevHttpTest {

    private HttpServer server;
    /**
     * Volatile because the server handler runs on its own thread: reply is set by the test and
     * read there, seen is written there and read by the test.
     */
    private volatile String reply;
    private volatile String seen;
    /**
     * Written only by callbacks run when the main looper is idled on the test thread.
     */
    private String result;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; the real one is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path and the token header of the last request, e.g.
            // "/apz/index/getSumInfo token=T1001".
            seen = exchange.getRequestURI().getPath() + " token=" + exchange.getRequestHeaders().getFirst("token");
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // Sends the exact byte length, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        EasyDev.init(RuntimeEnvironment.getApplication());
        // The base URL is set after EasyDev.init and before any service is requested.
        EasyDev.httpConfig().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private void requestHomeData() {
        // The observable comes from the service EasyDev builds for HomeService; the first argument
        // travels as the token header, as seen confirms.
        EasyDev.httpManager().commonFilterRequest(
                EasyDev.httpManager().getService(HomeService.class).getHomeData("T1001", "1"), null,
                new NetRequestCallback<BaseResponse<HomeDataBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<HomeDataBean> bean) {
                        // The answer count and score are read from the dayCns and avgScore keys of
                        // the reply, giving for example "succeed 3/4.5".
                        result = "succeed " + bean.getData().getAnswerCount() + "/" + bean.getData().getScore();
                    }

                    @Override
                    public void onFailed(String code, String errMsg) {
                        result = "failed " + code + " " + errMsg;
                    }

                    @Override
                    public void onError(HttpThrowable httpThrowable) {
                        result = "error " + httpThrowable.getMessage();
                    }
                });
    }

    /** Callbacks arrive on the main looper. */
    private void awaitResult() throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, about five seconds, idling the main looper so
        // callbacks posted there run; result stays null on timeout.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void codeYGivesParsedBeanToOnSucceed() throws Exception {
        reply = "{\"code\":\"Y\",\"msg\":\"\",\"data\":{\"dayCns\":\"3\",\"avgScore\":\"4.5\"}}";
        requestHomeData();
        awaitResult();
        assertEquals("succeed 3/4.5", result);
        // The request went to the home data path with the token given to getHomeData.
        assertEquals("/apz/index/getSumInfo token=T1001", seen);
    }

    @Test
    public void otherCodeGoesToOnFailed() throws Exception {
        // Any code other than Y, here L, goes to onFailed with the reply's code and msg.
        reply = "{\"code\":\"L\",\"msg\":\"登录失效\",\"data\":null}";
        requestHomeData();
        awaitResult();
        assertEquals("failed L 登录失效", result);
    }

    @Test
    public void cancelAllDropsTheCallback() throws Exception {
        reply = "{\"code\":\"Y\",\"msg\":\"\",\"data\":{\"dayCns\":\"3\"}}";
        requestHomeData();
        // cancelAll runs straight after the request is started, before the reply can arrive.
        EasyDev.httpManager().cancelAll();
        // Waiting 300 ms and then idling the looper gives a reply time to arrive, so a null result
        // shows the callback was dropped, not merely late.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
    }

    @Test
    public void downloadRequestWritesFileAndReportsProgress() throws Exception {
        // The body is 10000 bytes: "0123456789" repeated 1000 times.
        reply = "0123456789".repeat(1000);
        String url = EasyDev.httpConfig().getBaseUrl() + "pic/1.jpg";
        // A one-element array lets the anonymous observer write the progress the test later reads.
        final long[] progress = new long[1];
        DownloadObserver observer = new DownloadObserver(url) {
            @Override
            public void onError(long writeLength, HttpThrowable throwable) {
                result = "error " + throwable.getMessage();
            }

            @Override
            public void onResult(boolean isOk, String filePath) {
                // Reports success and the size of the written file, for example "true 10000".
                result = isOk + " " + new File(filePath).length();
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                progress[0] = progressInfo.getCurrentBytes();
            }
        };
        // Target file in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.jpg");
        // The full URL, not a path, is passed to downloadFile; the observer receives the progress
        // and the result.
        EasyDev.httpManager().downloadRequest(file, EasyDev.httpManager().getService(BaseService.class).downloadFile(url), observer, null);
        awaitResult();
        assertEquals("true 10000", result);
        // The last progress reported equals the whole 10000-byte body.
        assertEquals(10000, progress[0]);
    }
}
