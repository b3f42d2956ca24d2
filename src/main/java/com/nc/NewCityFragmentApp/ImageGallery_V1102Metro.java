/*
 * Shows a photo gallery for one apartment. A Gallery strip filled by ImageAdapter_V1102Metro
 * drives an ImageSwitcher that shows a photo downloaded from the web. onCreate starts JSONParse,
 * which reads a JSON feed off the UI thread, gathers each item's "thumb" string and publishes the
 * array to myimage_top. Every selection starts a BackgroundConnect2 task that fetches the URL at
 * that position, decodes it into a Drawable and swaps it into the switcher, while a toast shows
 * the caption from imgdesc at the same index. Because a selection can come before the feed,
 * JSONParse.onPostExecute replays the current selection once the URLs are in place.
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

/**
 * The activity listens to its own Gallery and supplies the ImageSwitcher's views.
 */
public class ImageGallery_V1102Metro extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
    private ImageSwitcher mSwitcher;
    public Drawable drawable;
    public JSONParse jparser;
    private static final String TAG = "JSONParser";
    private static final String TAG_ITEMS = "items";
    private static final String TAG_THUMB = "thumb";
    private static final String TAG_TITLE = "title";
    TextView thumb;
    ImageView image6;
    ImageLoader imgLoader6;
    static InputStream is = null;
    static JSONObject jObj = null;
    static String jsonstr = "";
    private static String url
    = "http://www.gallery-host.example/imgjson/images_metroV1102.json";
    private Integer[] mImageIds = {
            R.drawable.metro_bldg_sml,
            R.drawable.v1102metro_lvg,
            R.drawable.v1102metro_kit,
            R.drawable.v1102metro_bed,
            R.drawable.v1102metro_bath,
            R.drawable.metro_pool,
            R.drawable.metro_gym
    };
    /**
     * Seven captions, one per gallery position. onItemSelected indexes this array directly with
     * the position.
     */
    private String[] imgdesc={"Building",
            "Living room",
            "Kitchen",
            "Bedroom",
            "Bathroom",
            "Pool",
            "Gym"};
    JSONObject json = null;
    public String[] myimage_url_top = new String[6];
    // image URLs loaded from the JSON feed
    public volatile String[] myimage_top = new String[6];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryvu);
        // The feed download starts first and runs while the switcher and the gallery are being set
        // up.
        jparser = new JSONParse(url);
        jparser.execute(url);
        url = "http://www.gallery-host.example/imgjson/images_metroV1102.json";
        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
    // The factory must be set before any image: the switcher builds its two child views through
    // makeView.
    mSwitcher.setFactory(this);
    mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
    mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

    Gallery g = (Gallery) findViewById(R.id.gallery);
    g.setAdapter(new ImageAdapter_V1102Metro(this));
    // From now on, each selection change in the strip calls onItemSelected.
    g.setOnItemSelectedListener(this);
}
    // contains the JSON arrays
    JSONArray tagitems = null;

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // A fresh task per selection, since an AsyncTask may be executed only once.
        BackgroundConnect2 bgc = new BackgroundConnect2();
        try {
            // pos must be set before execute, because doInBackground reads it.
            bgc.setPos(position);
            // Only checks that the entry parses. Before the feed arrives, myimage_top is six
            // nulls, so position 6 throws ArrayIndexOutOfBoundsException, which is caught; no
            // image loads and no toast appears.
            bgc.execute(new URL(myimage_top[position]));
            // The caption shows only after execute was called, so a failed URL also skips the
            // toast.
            Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG);
            toast.show();

            }catch(IOException | ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected (AdapterView < ? > parent){

        }

        @Override
        public View makeView () {
            // Opaque black (alpha 0xFF) fills any space left around the photo. FIT_CENTER keeps
            // its aspect ratio within a view that fills the switcher.
            ImageView i = new ImageView(this);
            i.setBackgroundColor(0xFF000000);
            i.setScaleType(ImageView.ScaleType.FIT_CENTER);
            i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return i;
        }

        /**
         * Loads one photo in the background and puts it into the switcher when it finishes.
         */
        public class BackgroundConnect2 extends AsyncTask<URL,Integer,Drawable>{

        public Bitmap bmp = null;
        public Drawable drawable;
         /**
          * Holds the array that is current when the task is created. A feed stored later is not
          * seen by this task.
          */
         public String[]  myimage_url = myimage_top;
            int pos;

            public void setPos(int position){
            pos = position;
        }
        @Override
        protected Drawable doInBackground(URL... urls) {
            try {
                // The address is read from the captured array at pos; the URL argument passed to
                // execute is not used.
                URL url = new URL(myimage_url[pos]);

                // Now that we have the image URL, open an InputStream to read from it

                URLConnection conn = url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();

                // Wrap the InputStream with a BufferedInputStream

                BufferedInputStream bis = new BufferedInputStream(is);

                // Convert the InputStream to a Bitmap
                bmp = BitmapFactory.decodeStream(bis);
                // Closed only on the success path. An IOException jumps to the catch.
                bis.close();
                //convert to Drawable
                drawable = new BitmapDrawable(bmp);
                } catch (IOException e) {
                e.printStackTrace();
            }

            // Remains null if the download fails before the assignment.
            return drawable;
        }

        protected void onProgressUpdate(Integer...progress){}

        /**
         * Runs on the UI thread. It shows the drawable field, which is the same object
         * doInBackground returned, and sets the title on every load.
         */
        protected void onPostExecute(Drawable result) {
            ImageSwitcher mSwitcher = (ImageSwitcher)findViewById(R.id.switcher);
            mSwitcher.setImageDrawable(drawable);
            TextView txtview = (TextView) findViewById(R.id.titletxt);
            txtview.setText("V1102 Metro Chatswood Gallery");
        }

    }

    /**
     * Fetches the image feed once per activity start and fills myimage_top.
     */
    private class JSONParse extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog pDialog;
        TextView output = null;
        TextView mytitle = null;
        String url = null;
        String[] myimage_url = null;


        public JSONParse() {
            myimage_url = new String[6];

        }

        /**
         * The six-slot array is only a placeholder until a successful fetch replaces it with one
         * sized to the feed.
         */
        public JSONParse(String url) {
            myimage_url = new String[6];
            this.url = url;



        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground.
            thumb = (TextView) findViewById(R.id.thumb);
        }

        @Override

        protected JSONObject doInBackground(String... args) {
            // getting JSON from URL
            url = args[0];
            output = (TextView) findViewById(R.id.textView1);
            mytitle = (TextView) findViewById(R.id.titleView);

            // The result is also kept in the activity's json field.
            json = getJSONFromUrl(url);

            return json;
        }

        public String[] getMyImg()
        {
            return myimage_url;
        }


        @Override
        protected void onPostExecute(JSONObject json) {
            // The first selection may come before the URLs; load it again now that they are here.
            Gallery g = (Gallery) findViewById(R.id.gallery);
            // The replay comes before the null check, so it runs whether the fetch succeeded or
            // not.
            if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
            if(json != null){
                try {
                    // Getting JSON Array from the result
                    tagitems = json.getJSONArray(TAG_ITEMS);
                    // An empty "items" array makes index 0 throw JSONException, which is caught.
                    JSONObject c = tagitems.getJSONObject(0);
                    String thumb = c.getString(TAG_THUMB);
                    String title = c.getString(TAG_TITLE);
                    // Prints each stored URL; after success this is one line per feed item.
                    for(int i = 0; i < myimage_top.length; i++) {
                        System.out.println("myimage in jsontest:" + myimage_top[i]);
                }

                }catch(JSONException e){
                    e.printStackTrace();
                }
            }


        }

        // Making HTTP request
        public JSONObject getJSONFromUrl(String url) {

            // Making HTTP request
            try {

                URL url1 = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                // Up to 15 s to connect and 5 s between reads.
                conn.setReadTimeout(5000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(false);

                // Getting the response code
                int responsecode = conn.getResponseCode();

                System.out.println("Response Code: " + responsecode);
                // Any other status is logged only; the body is still read below.
                if (responsecode == HttpURLConnection.HTTP_OK) {

                } else {
                    // Server returned HTTP error code.
                    Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
                }

                // Read data from the InputStream as UTF-8.
                BufferedInputStream in = new BufferedInputStream(conn.getInputStream());

                // Now that we have extracted the contents, let's parse it as JSON

                String response1 = IOUtils.toString(in,"UTF-8");
                // The body is fully in response1, so the connection is released before parsing.
                conn.disconnect();
                JSONObject jsonRootObject = new JSONObject(response1);
                // Without an "items" key this throws, the fallback below runs, and myimage_top
                // keeps its previous array.
                JSONArray jsonArray = jsonRootObject.getJSONArray("items");
                System.out.println("jsonarray length:"+jsonArray.length());

                System.out.println("response1:" + response1);
                // Sized to the feed: with 7 items, positions 0 to 6 resolve, matching the seven
                // captions.
                myimage_url = new String[jsonArray.length()];
                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A missing "thumb" gives an empty string instead of an exception, so every
                    // slot is filled.
                    String thumb = jsonObject.optString("thumb");
                    String title = jsonObject.optString("title");
                    myimage_url[i] = thumb;
                    System.out.println("thumb1:" + myimage_url[i]);
                }
                // Written on the background thread. The volatile field makes it visible to later
                // selections on the UI thread.
                myimage_top= myimage_url;
                return  jsonRootObject;


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Any caught failure ends here, returning the static jObj parsed from jsonstr instead
            // of the feed.
            try {
                jObj = new JSONObject(jsonstr);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }

            // return JSON object
            return jObj;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true displays the inflated menu.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        // Other items get the default Activity handling.
        return super.onOptionsItemSelected(item);
    }
}
