/*
 * Shows a photo gallery in which selecting an entry in a Gallery strip loads a full-size photo
 * from a URL into an ImageSwitcher. At start, the JSONParse task downloads a JSON listing off the
 * UI thread, and each "thumb" in its "items" array becomes one entry of the shared myimage_top
 * array. A selection creates a BackgroundConnect2 task for that index, which fetches and decodes
 * the bitmap, shows it with a fade and sets a fixed title. A toast shows the room name from
 * imgdesc. When JSONParse finishes, it replays the current selection, because selections made
 * before the list existed end in a caught exception.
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
 * Implementing both interfaces lets the gallery send selections to onItemSelected and lets the
 * switcher build its views through makeView.
 */
public class ImageGallery_3202Era extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
                /**
                 * Tag for the log line written when the HTTP status is not 200.
                 */
                private static final String TAG = "JSONParser";
                /**
                 * Key names in the JSON: an "items" array whose elements carry a "thumb" URL and a
                 * "title"; getJSONFromUrl repeats the same text as literals.
                 */
                private static final String TAG_ITEMS = "items";
                private static final String TAG_THUMB = "thumb";
                private static final String TAG_TITLE = "title";
            
                static InputStream is = null;
                /**
                 * Static fallback value that getJSONFromUrl returns on failure; all instances
                 * share it, and it keeps its last value.
                 */
                static JSONObject jObj = null;
                
                /**
                 * Location of this gallery's JSON listing, passed to JSONParse as its execute
                 * argument.
                 */
                private static String url = "http://www.gallery-host.example/imgjson/images_unit202.json";
                public Drawable drawable;
                ImageView image6;
                ImageLoader imgLoader6;
                
                public JSONParse jparser;
                private ImageSwitcher mSwitcher;
                
                /**
                 * getJSONFromUrl parses this text into jObj when fetching or parsing has failed.
                 */
                static String jsonstr = "";
                TextView thumb;
                
                private Integer[] mImageIds = {
                                R.drawable.era_bldg,
                                R.drawable.era3202_vu,
                R.drawable.era3202_lvg,
                R.drawable.era3202_kit,
                R.drawable.era3202_bath,
                R.drawable.era3202_bed,
                R.drawable.era_pool,
                R.drawable.era_gym
               };

                /**
                 * Toast text for each gallery position: position 0 gives "Building" and position 2
                 * gives "Living room"; the eight labels cover positions 0 to 7.
                 */
                private String[] imgdesc = {"Building", "View", "Living room", "Kitchen", "Bathroom", "Bedroom", "Pool", "Gym"};
                
                JSONObject json = null;
                JSONArray tagitems = null;
                
                public String[] myimage_url_top=new String[6]; //top img
                /**
                 * Holds one image URL per gallery position. It begins as an array of six nulls and
                 * is swapped, from the background thread, for an array sized to the JSON items;
                 * volatile lets the UI thread see the new array.
                 */
                public volatile String[] myimage_top=new String[6]; //top img
                
            
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                                super.onCreate(savedInstanceState);
                                setContentView(R.layout.galleryvu);
                                
                                // Starting the fetch first lets it run while the views are set up;
                                // the task's onPostExecute replays whatever is selected once the
                                // URLs exist.
                                jparser=new JSONParse(url);
                                jparser.execute(url);
                                url = "http://www.gallery-host.example/imgjson/images_unit202.json";
                                mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
                                // The switcher needs this factory before any image is set, because
                                // it gets the views it alternates between from makeView.
                                mSwitcher.setFactory(this);
                                // Fade-in for the incoming image and fade-out for the outgoing
                                // one.
                                mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                                android.R.anim.fade_in));
                                mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                                android.R.anim.fade_out));
                        
                                Gallery g = (Gallery) findViewById(R.id.gallery);
                                // From here on, the gallery's selections, including its first one,
                                // call onItemSelected, possibly before the URLs are loaded.
                                g.setAdapter(new ImageAdapter_3202Era(this));
                                g.setOnItemSelectedListener(this);
                }
            
                // loads the selected image from its URL in the background
                public void onItemSelected(AdapterView<?> parent, View v, int position,
                                long id){
                // Each selection needs its own task, since an AsyncTask instance can run only
                // once.
                BackgroundConnect2 bgc = new BackgroundConnect2();
                
                try {
                    // setPos must come before execute, because doInBackground indexes the task's
                    // own URL array with pos.
                    bgc.setPos(position);
                     // The URL is built here, which fails for a null slot with
                     // MalformedURLException or for an index beyond the array with
                     // ArrayIndexOutOfBoundsException. For example, position 7 against the first
                     // six-slot array throws, and the catch skips the download and the toast.
                     bgc.execute(new URL(myimage_top[position]));
                     
                                                // Placed after execute, so the label shows only when
                                                // a download was started.
                                                Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG);
                     toast.show();
                                } catch (IOException | ArrayIndexOutOfBoundsException e) {
                                                // Failures are printed, and the switcher keeps its
                                                // current picture.
                                                e.printStackTrace();
                                }

                }
            
                public void onNothingSelected(AdapterView<?> parent) {
                }
            
                /**
                 * Factory for the switcher's views, each a full-size ImageView.
                 */
                public View makeView() {
                                ImageView i = new ImageView(this);
                                // Black fills whatever space the scaled image leaves uncovered.
                                i.setBackgroundColor(0xFF000000);
                                // Scales the image to fit entirely within the view, centred and
                                // uncropped.
                                i.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                i.setLayoutParams(new ImageSwitcher.LayoutParams(
                                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
                                return i;
                }
            
                @Override
                public boolean onCreateOptionsMenu(Menu menu) {
                                // Inflate the menu; this adds items to the action bar if it is present.
                                getMenuInflater().inflate(R.menu.menu_main, menu);
                                return true;
                }
            
                @Override
                public boolean onOptionsItemSelected(MenuItem item) {
                                // Handle action bar item clicks here. The action bar will
                                // automatically handle clicks on the Home/Up button, so long
                                // as you specify a parent activity in AndroidManifest.xml.
                                int id = item.getItemId();
                                // Settings returns true without doing anything, and every other
                                // item goes to the default handler.
                                if (id == R.id.action_settings) {
                                               return true;
                                }
                                return super.onOptionsItemSelected(item);
                }
            
                
                /**
                 * Loads the JSON listing in the background. getJSONFromUrl also publishes the URL
                 * list to myimage_top, and onPostExecute replays the selection on the UI thread.
                 */
                private class JSONParse extends AsyncTask<String, String, JSONObject> {
                                private ProgressDialog pDialog;
                                TextView output=null;
                                TextView mytitle=null;
                                String url=null;
                                
                                /**
                                 * Set by getJSONFromUrl to the same new array as myimage_top.
                                 */
                                String[] myimage_url=null;
                               
                                public JSONParse() {
                                                this.myimage_url = new String[6];
                                }
                               
                               
                                /**
                                 * The url given here is overwritten by the execute argument in
                                 * doInBackground.
                                 */
                                public JSONParse(String url) {
                                                this.myimage_url = new String[6];
                                                this.url=url;
                                }
                                
                                @Override
                                protected void onPreExecute() {
                                                super.onPreExecute();
                                                // Runs on the UI thread before the background work
                                                // starts.
                                                thumb = (TextView) findViewById(R.id.thumb);
                                }
            
                                
                                
                                @Override
                                protected JSONObject doInBackground(String... args) {
                                                url=args[0];
                                                
                                                output=(TextView) findViewById(R.id.textView1);
                                                mytitle=(TextView) findViewById(R.id.titleView);
                                                // Stores the result in the activity's json field as
                                                // well as returning it to onPostExecute.
                                                json = getJSONFromUrl(url);
                               
                                                return json;
                                }
                               
                                
                                /**
                                 * Hands out the task's URL array, which is shared with myimage_top
                                 * after a successful fetch.
                                 */
                                public String[] getMyImg(){
                                return myimage_url;
                                }
                                
                                
                                @Override
                                protected void onPostExecute(JSONObject json) {
                                // The first selection may come before the URLs; load it again now that they are here.
                                Gallery g = (Gallery) findViewById(R.id.gallery);
                                // The selected position drives both the download index and the
                                // toast text in onItemSelected.
                                if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
                                // Nothing more happens here when the result is null.
                                if (json != null) {
                                try {
                                // Checks just the first item: an empty array or a missing "thumb"
                                // or "title" throws JSONException, which the catch prints. The
                                // replay above has already happened.
                                tagitems = json.getJSONArray(TAG_ITEMS);
                                JSONObject c = tagitems.getJSONObject(0);
                               
                                c.getString(TAG_THUMB);
                                c.getString(TAG_TITLE);
                                
                                // Prints each URL currently in myimage_top, one line per item.
                                for (int a=0; a<myimage_top.length; a++) {
                            System.out.println("myimage in jsontest:"+myimage_top[a]);
                                }
                                
                                } catch (JSONException e) {
                                e.printStackTrace();
                                }
                                
                                
                                }
                                
                                }
            
                                // parse json data from URL string
                                public JSONObject getJSONFromUrl(String url) {
            
                                                // Making HTTP request
                                                try {
                                                                // An invalid address raises MalformedURLException,
                                                                // an IOException subclass handled by the catches.
                                                                URL url1 = new URL(url);
                                                                HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                                                                // Reads may stall for up to 5 seconds and connecting
                                                                // may take up to 15 seconds; either timeout throws
                                                                // an IOException and leads to the fallback.
                                                                conn.setReadTimeout(5000);
                                                                conn.setConnectTimeout(15000);
                                                                conn.setRequestMethod("GET");
                                                                conn.setDoInput(true);
                                                                conn.setDoOutput(false);
                                                                // Calling getResponseCode sends the request.
                                                                int responsecode = conn.getResponseCode();
                                                                System.out.println("Response Code: " + responsecode);
                               
                                                                // A status other than 200 is logged but not acted
                                                                // on. For 400 and above, getInputStream throws
                                                                // IOException, so the fallback is used.
                                                                if(responsecode!=200){
                                                                Log.e(TAG,"Failure retrieving contents from URL:"+url+" HTTP code:"+responsecode);
                                                                }
                               
                                                                // Collects the whole body as a UTF-8 string, then
                                                                // closes the connection.
                                                                String response = IOUtils.toString(new BufferedInputStream(conn.getInputStream()), "UTF-8");
                                                                conn.disconnect();
            
                                // A body that is not a JSON object throws JSONException, leading
                                // to the fallback.
                                JSONObject jsonRootObject = new JSONObject(response);
                                //Get the instance of JSONArray that contains JSONObjects
                                JSONArray jsonArray = jsonRootObject.getJSONArray("items");
                                // Requires an "items" array in the response. getJSONArray throws
                                // JSONException otherwise, which is caught below.
                                System.out.println("jsonarray length:"+jsonArray.length());
                                System.out.println("response1:"+response);
                                // Sized to the item count. Five items, for example, give five
                                // URLs, so positions 5 to 7 then fail in onItemSelected.
                                String temp[] = new String[jsonArray.length()];
                               
                                for (int i = 0; i < jsonArray.length(); i++) {
                                   
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // A missing "thumb" does not throw with optString, so the item
                                    // still occupies its index.
                                    String thumb = jsonObject.optString("thumb");
                                    String text = jsonObject.optString("title");
                                    temp[i]=thumb;
                                    System.out.println("thumb1:"+temp[i]);
                                }//end of for loop
                               
                                // New arrays replace the old ones, so tasks created before this
                                // point keep reading the array they captured.
                                myimage_url=temp;
                                // Assigned after the loop, so the volatile field only ever exposes
                                // a complete list.
                                myimage_top=myimage_url;
                                return jsonRootObject;
                                                                } catch (UnsupportedEncodingException e) {
                                                                e.printStackTrace();
                                                                } catch (IOException e) {
                                                                e.printStackTrace();
                                                                } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                }
                               
                                                                
                                                                // Only reached through one of the catches. It
                                                                // returns jsonstr parsed, or, if that parse fails,
                                                                // whatever jObj already held, starting from null,
                                                                // which onPostExecute tests for.
                                                                try {
                                                                               jObj = new JSONObject(jsonstr);
                                                                } catch (JSONException e) {
                                                                               Log.e("JSON Parser", "Error parsing data " + e.toString());
                                                                }
                               
                                                // return JSON object
                                                return jObj;
                                }
            
          }//end JSONParse
                               
            /**
             * Fetches a single image in the background and displays it in the switcher when done.
             */
            public class BackgroundConnect2 extends AsyncTask<URL, Integer,Drawable>{ 
      
          public Drawable drawable;
          public Bitmap bmp=null;
          /**
           * Takes the activity's URL array as it is when the task is created, so a later reload
           * does not affect it.
           */
          public String[] myimage_url=myimage_top;
          /**
           * Index into myimage_url, given through setPos.
           */
          int pos;
          
          public void setPos(int position){
           pos=position;
          }
                                public BackgroundConnect2(){
                                }
                                
                                /**
                                 * The image address is myimage_url[pos]; the URL passed to execute
                                 * does not affect it.
                                 */
                                protected Drawable doInBackground(URL... aImageURL) {
                                                InputStream is;
                                               
                                                try{
                                            URL imageURL = new URL(myimage_url[pos]);
                                                
                                                                URLConnection connection = imageURL.openConnection();    
                                                                connection.connect();
                                                                is = connection.getInputStream();
                                                                BufferedInputStream bis = new BufferedInputStream(is);
                                     
                                     // When the bytes cannot be decoded, decodeStream returns
                                     // null, and the drawable then wraps no bitmap.
                                     bmp = BitmapFactory.decodeStream(bis);
                                     // Closing the wrapper closes the underlying connection stream
                                     // as well.
                                     bis.close();
                                     
                                                                drawable = new BitmapDrawable(bmp);   
                                                                }catch(IOException e){
                                                                e.printStackTrace();
                                                                }
                                                                // After an IOException the field is still null, so
                                                                // null is returned.
                                                                return drawable;
                                }
            
                protected void onProgressUpdate(Integer... progress) {
                                
                    }
      
                /**
                 * Runs on the UI thread and uses the drawable field, the same object passed in as
                 * result.
                 */
                protected void onPostExecute(Drawable result) {
                ImageSwitcher Image = (ImageSwitcher) findViewById(R.id.switcher);
                // Fades to the switcher's other view showing the image; null leaves that view
                // blank.
                Image.setImageDrawable(drawable);
                TextView myTitle=(TextView)findViewById(R.id.titletxt);
                // The same fixed title is set after each load, independent of the JSON "title".
                myTitle.setText("Unit 202 Example Tower Gallery");
                 }
            
        }
}
