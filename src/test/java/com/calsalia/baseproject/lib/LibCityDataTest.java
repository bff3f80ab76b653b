/*
 * Checks CityParseUtil against the local BackendServer. Before each test, a Retrofit MainService
 * is built on the app's own OkHttpClient plus one interceptor that records the requested host and
 * rewrites the URL to the local server. That service is then put in EasyDev's memory cache, where
 * httpManager looks services up. fetch() starts the asynchronous fetch and polls the main looper
 * until a callback fills result. The tests check the parsed names, the host asked for, the saved
 * time stamp and the saved file, and that an up-to-date stamp makes the util read the file
 * instead.
 */
package com.calsalia.baseproject.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsalia.baseproject.utils.CityParseUtil;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.EasyDev;
import com.calsalia.easydev.util.FileUtils;
import com.zaldenex.baseservicemodel.main.MainService;
import com.zaldenex.baseservicemodel.main.bean.ProvincesBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * CityParseUtil fetches the city data from the stand-in through MainService (its host header), keeps it
 * in china_city_data.json with the server's time stamp, and parses it back; with no update it reads the file.
 */
@RunWith(RobolectricTestRunner.class)
public class LibCityDataTest {

    private static BackendServer server;
    /**
     * The time stamp the server reports with its city data; after a download it must be stored
     * under TIME_STAMP_KEY.
     */
    private static final long SERVER_TS = 1724300000000L;
    /**
     * Written by the interceptor, so the tests can see which host MainService tried to reach.
     */
    private String hostAsked;
    private String result;

    @BeforeClass
    public static void startServer() throws Exception {
        // The system property is set once for the class, before the application for each test is
        // created, so code that reads app.baseUrl, as App.onCreate does, points here.
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * MainService names the city host (https://api.service.example/base/) in its net_base_url_key header. Here
     * that host is the stand-in: the client the app builds, plus one interceptor playing the network that
     * sends the city host to 127.0.0.1.
     */
    @Before
    public void routeCityHost() {
        // The real server address whose host and port replace those of every outgoing request.
        HttpUrl local = HttpUrl.get(server.baseUrl());
        OkHttpClient client = EasyDev.getRingComponent().okHttpClient().newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            hostAsked = url.host();
            // The host is recorded before the rewrite; the path and query are kept, and the scheme
            // becomes http because the local server has no TLS.
            url = url.newBuilder().scheme("http").host(local.host()).port(local.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // The Retrofit base URL comes from httpConfig, but the interceptor redirects whatever host
        // the request ends up with.
        MainService service = new Retrofit.Builder().baseUrl(EasyDev.httpConfig().getBaseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(MainService.class);
        // the service EasyDev.httpManager().getService(MainService.class) hands out
        EasyDev.getRingComponent().cacheManager().getMemoryCache().put(MainService.class.getName(), service);
    }

    private String fetch() throws InterruptedException {
        // Reset so a result left by an earlier fetch is not mistaken for this one.
        result = null;
        CityParseUtil.fetchCityData(RuntimeEnvironment.getApplication(), new CityParseUtil.ParseDataCallback() {
            @Override
            public void onParseFinish(ArrayList<ProvincesBean> provinces, ArrayList<String> provincesName,
                                      ArrayList<ArrayList<String>> citiesName, ArrayList<ArrayList<ArrayList<String>>> districtsName) {
                // The three name lists are joined through their toString forms, for example "[北京市,
                // 上海市] [[北京市], [上海市]] ...", so one string comparison checks the whole tree.
                result = provincesName + " " + citiesName + " " + districtsName;
            }

            @Override
            public void onParseFail(String error) {
                result = "fail " + error;
            }
        });
        // Polls at most 500 times, 10 ms apart, about five seconds, idling the main looper each
        // time so callbacks posted there run; on timeout it returns null and the assertion fails.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static File cityFile() {
        // The city file lives in the app's files directory under CityParseUtil's file name.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), CityParseUtil.CITY_DATA_FILE_NAME);
    }

    @Test
    public void firstFetchSavesFileAndTimeStampAndParses() throws Exception {
        assertEquals("[北京市, 上海市] [[北京市], [上海市]] [[[东城区, 西城区]], [[黄浦区, 徐汇区]]]", fetch());
        // The request went to the city host named in MainService's header, not to the app's base
        // URL.
        assertEquals("api.service.example", hostAsked);
        assertEquals(SERVER_TS, PreferenceStore.getInstance().getLong(CityParseUtil.TIME_STAMP_KEY));
        // The saved file is the server's JSON, keeping the mc keys of the districts.
        assertTrue(FileUtils.readText(cityFile(), "UTF-8").contains("\"mc\":\"徐汇区\""));
    }

    @Test
    public void noUpdateReadsTheFileAndAMissingFileAsksForAll() throws Exception {
        PreferenceStore.getInstance().putLong(CityParseUtil.TIME_STAMP_KEY, SERVER_TS);
        // stamp up to date but no file: the full list is asked for ("0") and saved
        assertEquals("[北京市, 上海市] [[北京市], [上海市]] [[[东城区, 西城区]], [[黄浦区, 徐汇区]]]", fetch());
        // The full list fetched with the up-to-date stamp is written to the file as well.
        assertTrue(cityFile().exists());

        // The file is replaced by a one-province tree that the server never sends, so the next
        // result can only come from the file.
        FileUtils.writeText(cityFile(), "[{\"id\":\"44\",\"mc\":\"广东省\",\"list\":[{\"id\":\"4401\",\"mc\":\"广州市\","
                + "\"list\":[{\"id\":\"440106\",\"mc\":\"天河区\"}]}]}]", false);
        // With the stamp unchanged, only the file's contents are parsed.
        assertEquals("[广东省] [[广州市]] [[[天河区]]]", fetch());
    }
}
