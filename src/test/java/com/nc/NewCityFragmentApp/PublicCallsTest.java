/*
 * Calls the app's network helpers directly: JSONParse_main on a house feed, BackgroundConnect
 * decoding each of its images, and DBConnectClient's get and post. AsyncTasks finish under
 * Host.settle. DBConnectClient's answers come back to a handler, so await polls the main looper
 * until enough have arrived.
 */
package com.nc.NewCityFragmentApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Before
    public void startHost() throws Exception {
        Host.start();
    }

    @Test
    public void jsonParseMainCollectsTheFeedsThumbsInOrder() throws Exception {
        String feed = "http://www.property-gallery.example/imgjson/images_house_a.json";
        JSONParse_main parser = new JSONParse_main();
        parser.execute(feed);
        Host.settle();
        // The expected thumbs are read from stubs/www at the feed URL's path and compared in the
        // feed's order.
        JSONArray items = new JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/www/imgjson/images_house_a.json")), StandardCharsets.UTF_8))
                .getJSONArray("items");
        String[] thumbs = new String[items.length()];
        for (int i = 0; i < thumbs.length; i++) {
            thumbs[i] = items.getJSONObject(i).getString("thumb");
        }
        assertArrayEquals(thumbs, parser.getMyImg());
    }

    @Test
    public void backgroundConnectDecodesEachOfItsFiveImages() throws Exception {
        for (int pos = 0; pos < 5; pos++) {
            BackgroundConnect task = new BackgroundConnect();
            // setPos selects which entry of myimage_url, 0 to 4, the task loads.
            task.setPos(pos);
            task.execute();
            Host.settle();
            // get() returns the doInBackground result, which must be the very object getDrawable
            // exposes. Its bitmap must match the size in the PNG's header.
            assertSame(task.getDrawable(), task.get());
            Bitmap bitmap = ((BitmapDrawable) task.getDrawable()).getBitmap();
            int[] size = GalleriesTest.servedSize(task.myimage_url[pos]);
            assertEquals(size[0], bitmap.getWidth());
            assertEquals(size[1], bitmap.getHeight());
        }
    }

    @Test
    public void dbConnectClientGetAndPostHandTheAnswerOn() throws Exception {
        List<String> answers = new ArrayList<>();
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                answers.add(status + " " + new String(body, StandardCharsets.UTF_8));
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                answers.add("failed " + status);
            }
        };
        // Paths are relative to DBConnectClient's base. The handler records a success as the
        // status, a space and the body, and a failure as "failed" and the status.
        DBConnectClient.get("imgjson/images_unit_b.json", null, handler);
        await(answers, 1);
        DBConnectClient.post("android/retrieve_sql_data_rent.php", null, handler);
        await(answers, 2);
        // substring(4) drops the 3-digit status and the space, leaving the body. The unit feed has
        // exactly one item.
        assertEquals(new JSONObject(answers.get(0).substring(4)).getJSONArray("items").length(), 1);
        assertEquals("200", answers.get(1).substring(0, 3));
        // The post answers with a JSON array, and its first row's add_unitno must be "G1009/".
        assertEquals("G1009/", new JSONArray(answers.get(1).substring(4)).getJSONObject(0).getString("add_unitno"));
    }

    private static void await(List<String> answers, int count) throws InterruptedException {
        // Up to 500 rounds 10 ms apart, about five seconds. Each round idles the main looper so
        // that callbacks posted to it can run.
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, answers.size());
    }
}
