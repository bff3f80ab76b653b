/*
 * Tests in this class run the base utilities and the list adapter under Robolectric with a plain
 * Application, and check each one through what it returns or reports. They cover a server time
 * parsed and formatted back, a phone number grouped while it is typed, an AES sign decrypted with
 * a standard cipher, the size of a blurred bitmap, and a row click reported by the adapter. Each
 * test builds its own inputs, so the tests share no state and may run in any order.
 */
package com.calsalia.baseproject;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalia.baseproject.utils.BitmapBlurHelper;
import com.calsalia.baseproject.utils.EncryptUtils;
import com.calsalia.baseproject.utils.PhoneFormatterProvider;
import com.calsalia.baseproject.utils.PhoneNumberTextWatcher;
import com.calsalia.baseproject.utils.TimeUtils;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Rules of the base layer that jobs rest on: time texts, phone input, the login sign, list clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRulesTest {

    @Test
    public void serverTimeIsShownInTheDetailPatternAndMissingTimeIsMinusOne() {
        // parseTime reads the "yyyy-MM-dd HH:mm:ss" form into a long, and formatting that long
        // with the detail pattern gives back the same date and minute, with the seconds dropped.
        long time = TimeUtils.parseTime("2025-08-20 09:10:00");
        assertEquals("2025年08月20号 09:10", TimeUtils.formatTime(time, "yyyy年MM月dd号 HH:mm"));
        // A null time gives -1 instead of throwing, so callers can test for a missing value.
        assertEquals(-1L, TimeUtils.parseTime(null));
    }

    @Test
    public void typedPhoneIsGroupedAndSentAsDigits() {
        EditText phone = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        PhoneNumberTextWatcher watcher = new PhoneNumberTextWatcher();
        // A two-slot array lets the lambda write results back, since lambdas capture only
        // effectively final locals: slot 0 holds the raw digits and slot 1 the validity as text.
        final String[] reported = new String[2];
        watcher.setListener((raw, valid) -> {
            reported[0] = raw;
            reported[1] = String.valueOf(valid);
        });
        phone.addTextChangedListener(watcher);
        // setText fires the watcher, which rewrites the field in 3-4-4 groups, so 11 digits become
        // "138 1234 5678". The listener gets the digits without spaces and true.
        phone.setText("13812345678");
        assertEquals("138 1234 5678", phone.getText().toString());
        assertEquals("13812345678", reported[0]);
        assertEquals("true", reported[1]);
        // normalize removes the grouping again, so the value sent on is the bare digits.
        assertEquals("13812345678", PhoneFormatterProvider.normalize(phone.getText().toString()));
    }

    @Test
    public void signDecryptsWithTheSameKey() throws Exception {
        String json = "{\"tel\":\"13800000001\",\"appLx\":\"2\"}";
        // The sign is decrypted with AES/ECB/PKCS5Padding, the UTF-8 bytes of the same key and
        // NO_WRAP Base64. A change to any of these in EncryptUtils makes the JSON fail to come
        // back.
        String sign = EncryptUtils.encrypt("YOUR_ENCRYPT_KEY", json);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_ENCRYPT_KEY".getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals(json, new String(cipher.doFinal(Base64.decode(sign, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }

    @Test
    public void blurTakesItsDocumentedLeastRadius() {
        Bitmap blurred = BitmapBlurHelper.create(RuntimeEnvironment.getApplication())
                .setRadius(BitmapBlurHelper.MIN_RADIUS)
                .blurBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // scaled first, so that its longer side is the 800 px default
        assertEquals(800, blurred.getWidth());
        // The height doubles with the width, 200 × 2 = 400, so the 2:1 ratio of the input is kept.
        assertEquals(400, blurred.getHeight());
    }

    @Test
    public void clickOnARowReportsThatRowsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // The anonymous subclass supplies convert, which the adapter calls for each row to put the
        // item into the platform's text1 view.
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(item);
            }
        };
        // A one-slot array so the lambda can record the position; -1 means that no click arrived.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out at exactly 480×800 makes the RecyclerView create its rows now.
        // Without this, getChildAt returns null. The three short rows all fit, so child 2 is the
        // third row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        // The reported position indexes the adapter's own list, so it names "c".
        assertEquals("c", adapter.getDataList().get(clicked[0]));
    }
}
