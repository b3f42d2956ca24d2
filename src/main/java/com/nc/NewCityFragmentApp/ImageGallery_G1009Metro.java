/*
 * Shows a photo gallery for one property: a Gallery strip drives an ImageSwitcher, and the
 * full-size picture is downloaded when an item is selected. onCreate starts JSONParse, which
 * fetches a JSON feed in the background, collects each item's "thumb" URL into myimage_top and,
 * when done, replays the current selection. Each selection in onItemSelected starts a
 * BackgroundConnect2 task that downloads the URL at the chosen position, decodes it to a Drawable
 * and fades it into the switcher, while a toast shows the matching imgdesc entry. myimage_top is
 * the state shared between the feed thread and the UI thread.
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageGallery_G1009Metro extends Activity implements AdapterView.OnItemSelectedListener,
        ViewSwitcher.ViewFactory {

    private static final String TAG_ITEMS = "items";
    private static final String TAG_TITLE = "title";
    private static final String TAG_THUMB = "thumb";

    private static final String TAG = "JSONParser";

    /**
     * Feed address; passed both to the JSONParse constructor and as the execute argument, and
     * doInBackground uses the execute argument.
     */
    private static String url = "http://www.property-gallery.example/imgjson/images_metroG1009.json";

    public JSONParse jparser;

    public Drawable drawable;

    static InputStream is = null;
    static JSONObject jObj = null;
    static String jsonstr = "";

    ImageLoader imgLoader6;

    private ImageSwitcher mSwitcher;

    private Integer[] mImageIds = {
            R.drawable.g1009metro_bldg,
            R.drawable.g1009metro_lvg,
            R.drawable.g1009metro_lvg2,
            R.drawable.g1009metro_kit,
            R.drawable.g1009metro_bed,
            R.drawable.g1009metro_wgarden,
            R.drawable.metro_gym,
            R.drawable.metro_pool
    };
    private String[] imgdesc = {
            "Building",
            "Living",
            "Living",
            "Kitchen",
            "Bedroom",
            "winter garden",
            "Gym",
            "Pool"
    };

    JSONObject json = null;
    JSONArray tagitems = null;

    // Image url for thumbnail
    public String[] myimage_url_top = new String[6];

    /**
     * Thumbnail URLs indexed by gallery position; starts as six nulls and is replaced by
     * getJSONFromUrl on the background thread, while onItemSelected reads it on the UI thread, so
     * volatile makes the new reference visible there.
     */
    public volatile String[] myimage_top = new String[6];

    TextView thumb;
    ImageView image6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryvu);

        // The feed download runs while the rest of onCreate wires the views, so the gallery's
        // first selection can arrive before myimage_top is filled.
        jparser = new JSONParse(url);
        jparser.execute(url);

        url = "http://www.property-gallery.example/imgjson/images_metroG1009.json";


        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

        // The switcher calls makeView to build the child views it alternates between, so the
        // factory must be set before any image is shown.
        mSwitcher.setFactory(this);

        // Set to fade in and out when switching image...
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

        Gallery g = (Gallery) findViewById(R.id.gallery);
        g.setAdapter(new ImageAdapter_G1009Metro(this));
        g.setOnItemSelectedListener(this);
    }

    // this thread will retrieve json data from the url in background
    private class JSONParse extends AsyncTask<String, String, JSONObject> {

        private ProgressDialog pDialog;
        TextView output = null;
        TextView mytitle = null;

        String url = null;

        // image url for mythumbnail
        String[] myimage_url = null;

        public JSONParse() {
            myimage_url = new String[6];
        }

        /**
         * myimage_url starts at six entries, but getJSONFromUrl replaces it with an array of the
         * feed's length.
         */
        public JSONParse(String url) {
            myimage_url = new String[6];
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            thumb = (TextView) ImageGallery_G1009Metro.this.findViewById(R.id.thumb);
        }


        @Override
        protected JSONObject doInBackground(String... args) {

            url = args[0];
            output = (TextView) findViewById(R.id.textView1);
            mytitle = (TextView) findViewById(R.id.titleView);


            // Get the image url in JSONObject
            json = getJSONFromUrl(url);

            // The value also stays in the outer json field; onPostExecute receives it on the UI
            // thread, where null means neither the feed nor the fallback parse produced an object.
            return json;
        }

        public String[] getMyImg() {
            return myimage_url;
        }


        @Override
        protected void onPostExecute(JSONObject json) {
            // The first selection may come before the URLs; load it again now that they are here.
            Gallery g = (Gallery) findViewById(R.id.gallery);
            if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
            if (json != null) {
                try {
                    // Getting Array of items
                    tagitems = json.getJSONArray(TAG_ITEMS);

                    // Only the first item is read here; getJSONObject(0) throws JSONException for
                    // an empty items array, which the catch below prints.
                    JSONObject c = tagitems.getJSONObject(0);

                    // Storing thumb to image_thumb json
                    String image_thumb = c.getString(TAG_THUMB);

                    // Storing title
                    String title = c.getString(TAG_TITLE);

                    for (int i = 0; i < myimage_top.length; i++) {
                        System.out.println("myimage in jsontest:" + myimage_top[i]);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // functions to receive JSON Objects from URL
        public JSONObject getJSONFromUrl(String url) {

            try {
                URL url1 = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                // Read timeout 5 s and connect timeout 15 s; exceeding either surfaces as an
                // IOException caught below.
                conn.setReadTimeout(5000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");

                conn.setDoInput(true);
                conn.setDoOutput(false);
                int responsecode = conn.getResponseCode();

                // debugging purpose
                System.out.println("Response Code: " + responsecode);


                // A non-200 code is only logged and the read still goes ahead; an IOException
                // raised by that read is caught below.
                if (responsecode != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
                }

                InputStream in = new BufferedInputStream(conn.getInputStream());

                // Parsing contents from inputstream in (response)
                String response = IOUtils.toString(in, "UTF-8");
                conn.disconnect();
                // The whole body is buffered into one string first, so the connection is closed
                // before parsing.
                JSONObject jsonObject = new JSONObject(response);

                // Getting image info..
                JSONArray jsonArray = jsonObject.getJSONArray("items");

                // getJSONArray throws JSONException when "items" is absent or is not an array,
                // which is caught below.
                System.out.println("jsonarray length:" + jsonArray.length());

                System.out.println("response1:" + response);
                // Sized from the feed: with five items, myimage_top gets five entries, and
                // selecting position 5 then raises ArrayIndexOutOfBoundsException, which
                // onItemSelected catches.
                myimage_url = new String[jsonArray.length()];


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // getting thumb from json
                    String thumb = jsonObject1.optString("thumb");

                    String title = jsonObject1.optString("title");

                    // optString yields a default instead of throwing when an item lacks a thumb,
                    // so one incomplete item does not abort the loop.
                    myimage_url[i] = thumb;

                    System.out.println("thumb1:" + myimage_url[i]);
                }

                // Published only after every entry is filled, so readers of myimage_top never see
                // a partly built array from this call.
                myimage_top = myimage_url;

                return jsonObject;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // try parse the string to a JSON object..
            try {
                // Reached only when a step above threw; jObj keeps its previous value if this
                // parse also fails.
                jObj = new JSONObject(jsonstr);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }

            return jObj;
        }
    }


    /**
     * Builds a fresh task for each selection, because an AsyncTask instance can be executed only
     * once.
     */
    @Override
    public void onItemSelected(AdapterView<?> av, View v, int position, long id) {
        // Connect to internet and retrieve image
        BackgroundConnect2 bgc = new BackgroundConnect2();

        try {
            // Must come before execute, since doInBackground picks its URL by pos rather than from
            // the execute argument.
            bgc.setPos(position);

            bgc.execute(new URL(myimage_top[position]));

            // A duration of 1 equals Toast.LENGTH_LONG; imgdesc is indexed by the same position as
            // the URLs.
            Toast toast = Toast.makeText(ImageGallery_G1009Metro.this, imgdesc[position], 1);
            toast.show();
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            // Catches a malformed URL or a position past the end of myimage_top; the toast is
            // skipped in that case too.
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Each view is black-backed and scaled with FIT_CENTER, so the whole photo fits inside the
     * switcher without cropping.
     */
    @Override
    public View makeView() {
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }

    /**
     * Connect to internet to retrieve image and pass it to ImageSwitcher
     */

    public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {

        public Bitmap bmp;
        public Drawable drawable;

        // image urls parsed from the JSON feed
        public String[] myimage_url = myimage_top;

        // position of selected image;
        int pos;

        /**
         * Field initialisers run first, so myimage_url holds whatever myimage_top array exists
         * when the task is created; a feed that replaces myimage_top later does not reach a task
         * that already exists.
         */
        public BackgroundConnect2() {
            bmp = null;
        }


        public void setPos(int position) {
            pos = position;
        }

        /**
         * Runs off the UI thread; after an IOException it returns whatever drawable holds, which
         * is null for a fresh task.
         */
        @Override
        protected Drawable doInBackground(URL... arg0) {
            try {

                // retrieving image from the url of the selected position
                URL url = new URL(
                        myimage_url[pos]);

                URLConnection conn = url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                // decodeStream returns null when the data cannot be decoded as an image.
                bmp = BitmapFactory.decodeStream(bis);
                bis.close();

                drawable = new BitmapDrawable(bmp);


            } catch (IOException e) {
                e.printStackTrace();
            }

            return drawable;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the UI thread, so views may be changed here; the title is set again on every
         * load.
         */
        @Override
        protected void onPostExecute(Drawable result) {

            ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

            mSwitcher.setImageDrawable(drawable);

            // Set title of textView
            TextView titletxt = (TextView) ImageGallery_G1009Metro.this.findViewById(R.id.titletxt);
            titletxt.setText("G1009 Metro Chatswood Gallery");


        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Settings is consumed without any action; other items fall through to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
