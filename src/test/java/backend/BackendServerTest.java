/*
 * Runs the local BackendServer on a free port for each test and talks to it over plain
 * HttpURLConnection. The login test builds the encrypted sign header for the correct password,
 * takes the token from the reply and uses it as the token header to list pending questions. The
 * second test sends a wrong password and checks that the refusal carries code N, the message and
 * no data member.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calsalia.baseproject.utils.Md5Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in on a free port: login with the encrypted sign header, then the pending
 * questions of the data file with the token it gives; a wrong password is refused.
 */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() then reports the real address.
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenListPendingQuestions() throws Exception {
        // The sign header is the only credential sent to the login path.
        JsonObject login = post("apv/loginZs/getUserLogin", "sign", sign("123456"));
        assertEquals("Y", login.get("code").getAsString());
        // The token from the login reply is the only link between the two requests.
        String token = login.getAsJsonObject("data").get("token").getAsString();

        JsonObject pending = post("apz/wd/getWaitHdList", "token", token);
        assertEquals("Y", pending.get("code").getAsString());
        List<String> ids = new ArrayList<>();
        for (JsonElement q : pending.getAsJsonObject("data").getAsJsonArray("quesList")) {
            ids.add(q.getAsJsonObject().get("id").getAsString());
        }
        // The ids must come back in exactly this order, 2004 down to 2001.
        assertEquals(Arrays.asList("2004", "2003", "2002", "2001"), ids);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        JsonObject login = post("apv/loginZs/getUserLogin", "sign", sign("654321"));
        assertEquals("N", login.get("code").getAsString());
        assertEquals("手机号或密码错误", login.get("msg").getAsString());
        // A refused login carries no data member at all, not merely an empty one.
        assertFalse(login.has("data"));
    }

    /** The app's sign header for the stored phone: AES/ECB/PKCS5Padding, Base64, key StorageUtils.ENCRYPT_KEY. */
    private static String sign(String pwd) throws Exception {
        // The password is sent as its MD5 digest, lower-case hex, inside a JSON object with the
        // phone number and appLx "2".
        String json = "{\"tel\":\"13800000001\",\"pwd\":\"" + Md5Utils.md5(pwd) + "\",\"appLx\":\"2\"}";
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the UTF-8 bytes of the string, so its byte length sets the AES key size and
        // must be 16, 24 or 32.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_ENCRYPT_KEY".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject post(String path, String header, String value) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        // Every request carries the same versionId header.
        conn.setRequestProperty("versionId", "2025082215");
        conn.setRequestProperty(header, value);
        // Opening and closing the output stream sends the POST with an empty body.
        conn.setDoOutput(true);
        conn.getOutputStream().close();
        // getInputStream throws on an HTTP error status, so the server must answer a refused login
        // with a success status and code N for the assertions to be reached.
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
