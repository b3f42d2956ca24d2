/*
 * Shows a photo gallery in which a Gallery strip drives an ImageSwitcher that displays full-size
 * photos downloaded from a list of URLs. onCreate starts JSONParse, which fetches a JSON document
 * off the UI thread and fills the shared array myimage_top with each item's "thumb" URL. Each
 * gallery selection starts a BackgroundConnect2 task that downloads the bitmap at the selected
 * index of that array, puts it in the switcher and sets a fixed title. A toast names the selected
 * room from imgdesc. A selection made before the URL list arrives ends in a caught exception, so
 * JSONParse replays the current selection when it finishes.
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
 * The activity is both the gallery's selection listener and the switcher's view factory, so
 * setOnItemSelectedListener(this) and setFactory(this) in onCreate route callbacks to
 * onItemSelected and makeView here.
 */
public class ImageGallery_2708AtchisonSt extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
                /**
                 * Log tag used when the JSON request returns a status other than 200.
                 */
                private static final String TAG = "JSONParser";
                /**
                 * JSON keys: "items" names the array, and each element's "thumb" holds an image
                 * URL and "title" a caption; getJSONFromUrl uses literals with the same text.
                 */
                private static final String TAG_ITEMS = "items";
                private static final String TAG_THUMB = "thumb";
                private static final String TAG_TITLE = "title";
            
                static InputStream is = null;
                /**
                 * Fallback result of getJSONFromUrl; being static, it is shared by every instance
                 * of this activity and keeps whatever value it last held.
                 */
                static JSONObject jObj = null;
                
                /**
                 * Address of this gallery's JSON listing; JSONParse takes it from its execute
                 * argument.
                 */
                private static String url = "http://www.gallery-host.example/imgjson/images_unit101.json";
                public Drawable drawable;
                ImageView image6;
                ImageLoader imgLoader6;
                
                public JSONParse jparser;
                private ImageSwitcher mSwitcher;
                
                /**
                 * Text that getJSONFromUrl parses into jObj after the download or the parse fails.
                 */
                static String jsonstr = "";
                TextView thumb;
                
                private Integer[] mImageIds = {
                                R.drawable.atchisonst2708_vu1_2,
                                R.drawable.atchisonst2708_vu2_2,
                R.drawable.atchisonst2708_lvg_2,
                R.drawable.atchisonst2708_kit_2,
                R.drawable.atchisonst2708_bath_2,
                R.drawable.atchisonst2708_bed_2,
                R.drawable.atchisonst2708_gym_2,
                R.drawable.atchisonst2708_pool_2};

                /**
                 * Toast labels indexed by gallery position, e.g. position 2 shows "living room";
                 * there are eight, for positions 0 to 7.
                 */
                private String[] imgdesc = {"View", "View", "living room", "kitchen", "bathroom", "bedroom", "Gym","Pool" };
                
                JSONObject json = null;
                JSONArray tagitems = null;
                
                public String[] myimage_url_top=new String[6]; //top img
                /**
                 * URL list indexed by gallery position. It starts as six nulls, and getJSONFromUrl
                 * replaces the whole array with one entry per JSON item from the background
                 * thread; volatile makes the new array visible to the UI thread reading it in
                 * onItemSelected.
                 */
                public volatile String[] myimage_top=new String[6]; //top img
                
            
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                                super.onCreate(savedInstanceState);
                                setContentView(R.layout.galleryvu);
                                
                                // The JSON task starts before the gallery is wired up, so the
                                // fetch runs alongside layout; its onPostExecute replays the
                                // current selection once the URL list exists.
                                jparser=new JSONParse(url);
                                jparser.execute(url);
                                url = "http://www.gallery-host.example/imgjson/images_unit101.json";
                                mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
                                // Needed before any image is shown, because the switcher calls
                                // makeView to build the views it alternates between.
                                mSwitcher.setFactory(this);
                                // Each new image fades in while the previous one fades out.
                                mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                                android.R.anim.fade_in));
                                mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                                android.R.anim.fade_out));
                        
                                Gallery g = (Gallery) findViewById(R.id.gallery);
                                // Registering the listener lets the gallery's initial selection
                                // reach onItemSelected, which may happen before the URL list has
                                // arrived.
                                g.setAdapter(new ImageAdapter_2708AtchisonSt(this));
                                g.setOnItemSelectedListener(this);
                }
            
                // loads the selected image from its URL in the background
                public void onItemSelected(AdapterView<?> parent, View v, int position,
                                long id){
                // A new task is made for each selection, since an AsyncTask can be executed only
                // once.
                BackgroundConnect2 bgc = new BackgroundConnect2();
                
                try {
                    // The task reads its address from its own myimage_url[pos], so the position
                    // must be set before execute.
                    bgc.setPos(position);
                     // Building the URL checks the entry first: a null slot (list not loaded)
                     // raises MalformedURLException, and an index past the array's end raises
                     // ArrayIndexOutOfBoundsException. For example, position 6 against the initial
                     // six-slot array throws, and the catch then skips both the download and the
                     // toast.
                     bgc.execute(new URL(myimage_top[position]));
                     
                     // Because it follows execute, the toast appears only when the URL was built
                     // without error.
                     Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG);
                     toast.show();
                                } catch (IOException | ArrayIndexOutOfBoundsException e) {
                                                // Errors are only printed, and the switcher keeps
                                                // the image it already shows.
                                                e.printStackTrace();
                                }

                }
            
                public void onNothingSelected(AdapterView<?> parent) {
                }
            
                /**
                 * The ImageSwitcher calls this to create each view it swaps between, and each view
                 * fills the switcher.
                 */
                public View makeView() {
                                ImageView i = new ImageView(this);
                                // A black backdrop fills the space left around images whose aspect
                                // ratio differs from the view's.
                                i.setBackgroundColor(0xFF000000);
                                // FIT_CENTER scales the whole image to fit inside the view without
                                // cropping.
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
                                // The settings item is consumed here with no further action, and
                                // any other item goes to the default handling.
                                if (id == R.id.action_settings) {
                                               return true;
                                }
                                return super.onOptionsItemSelected(item);
                }
            
                
                /**
                 * Fetches the JSON listing off the UI thread. getJSONFromUrl also fills
                 * myimage_top as a side effect, and onPostExecute then reacts on the UI thread.
                 */
                private class JSONParse extends AsyncTask<String, String, JSONObject> {
                                private ProgressDialog pDialog;
                                TextView output=null;
                                TextView mytitle=null;
                                String url=null;
                                
                                /**
                                 * The task's own reference to the URL list; getJSONFromUrl points
                                 * both this field and myimage_top at the same new array.
                                 */
                                String[] myimage_url=null;
                               
                                public JSONParse() {
                                                this.myimage_url = new String[6];
                                }
                               
                               
                                /**
                                 * The stored url is replaced in doInBackground by the execute
                                 * argument.
                                 */
                                public JSONParse(String url) {
                                                this.myimage_url = new String[6];
                                                this.url=url;
                                }
                                
                                @Override
                                protected void onPreExecute() {
                                                super.onPreExecute();
                                                // onPreExecute runs on the UI thread before
                                                // doInBackground starts.
                                                thumb = (TextView) findViewById(R.id.thumb);
                                }
            
                                
                                
                                @Override
                                protected JSONObject doInBackground(String... args) {
                                                url=args[0];
                                                
                                                output=(TextView) findViewById(R.id.textView1);
                                                mytitle=(TextView) findViewById(R.id.titleView);
                                                // The result is also kept in the activity's json
                                                // field before it is handed to onPostExecute.
                                                json = getJSONFromUrl(url);
                               
                                                return json;
                                }
                               
                                
                                /**
                                 * After a successful fetch, this returns the same array that
                                 * myimage_top holds.
                                 */
                                public String[] getMyImg(){
                                return myimage_url;
                                }
                                
                                
                                @Override
                                protected void onPostExecute(JSONObject json) {
                                // The first selection may come before the URLs; load it again now that they are here.
                                Gallery g = (Gallery) findViewById(R.id.gallery);
                                // getSelectedItemPosition supplies the index that onItemSelected
                                // uses both for the URL and for the toast label.
                                if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
                                // A null result skips the rest of this step.
                                if (json != null) {
                                try {
                                // Only the first item is checked: getJSONObject(0) throws on an
                                // empty array, and getString throws when "thumb" or "title" is
                                // missing, and both cases land in the catch. The replay above has
                                // already run by then.
                                tagitems = json.getJSONArray(TAG_ITEMS);
                                JSONObject c = tagitems.getJSONObject(0);
                               
                                c.getString(TAG_THUMB);
                                c.getString(TAG_TITLE);
                                
                                // Prints every URL now in myimage_top, one line per JSON item.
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
                                                                // A malformed address throws MalformedURLException,
                                                                // an IOException subclass caught below.
                                                                URL url1 = new URL(url);
                                                                HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                                                                // Allows 15 seconds to connect and 5 seconds between
                                                                // reads; a timeout raises an IOException and leads
                                                                // to the jObj fallback.
                                                                conn.setReadTimeout(5000);
                                                                conn.setConnectTimeout(15000);
                                                                conn.setRequestMethod("GET");
                                                                conn.setDoInput(true);
                                                                conn.setDoOutput(false);
                                                                // Calling getResponseCode sends the GET request.
                                                                int responsecode = conn.getResponseCode();
                                                                System.out.println("Response Code: " + responsecode);
                               
                                                                // A non-200 code is only logged and the body is
                                                                // still read. For codes of 400 and above,
                                                                // HttpURLConnection's getInputStream throws
                                                                // IOException, so those responses end in the
                                                                // fallback.
                                                                if(responsecode!=200){
                                                                Log.e(TAG,"Failure retrieving contents from URL:"+url+" HTTP code:"+responsecode);
                                                                }
                               
                                                                // The whole body is read as UTF-8 text before the
                                                                // connection is closed.
                                                                String response = IOUtils.toString(new BufferedInputStream(conn.getInputStream()), "UTF-8");
                                                                conn.disconnect();
            
                                // Text that is not a JSON object throws JSONException and ends in
                                // the fallback.
                                JSONObject jsonRootObject = new JSONObject(response);
                                //Get the instance of JSONArray that contains JSONObjects
                                JSONArray jsonArray = jsonRootObject.getJSONArray("items");
                                // The response must hold an "items" array. getJSONArray throws
                                // JSONException otherwise, which is caught below.
                                System.out.println("jsonarray length:"+jsonArray.length());
                                System.out.println("response1:"+response);
                                // One slot per item. Three items, for example, give a
                                // three-element list, so selecting gallery position 3 or later
                                // then fails in onItemSelected.
                                String temp[] = new String[jsonArray.length()];
                               
                                for (int i = 0; i < jsonArray.length(); i++) {
                                   
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // optString does not throw when "thumb" is missing, so such an
                                    // item still takes its slot.
                                    String thumb = jsonObject.optString("thumb");
                                    String text = jsonObject.optString("title");
                                    temp[i]=thumb;
                                    System.out.println("thumb1:"+temp[i]);
                                }//end of for loop
                               
                                // The arrays are replaced rather than filled in place, so a
                                // BackgroundConnect2 created earlier keeps the array it captured.
                                myimage_url=temp;
                                // The volatile field is written only after every slot is filled,
                                // so readers never see a partly filled list.
                                myimage_top=myimage_url;
                                return jsonRootObject;
                                                                } catch (UnsupportedEncodingException e) {
                                                                e.printStackTrace();
                                                                } catch (IOException e) {
                                                                e.printStackTrace();
                                                                } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                }
                               
                                                                
                                                                // Reached only after one of the exceptions above.
                                                                // The result is jsonstr parsed; if that parse also
                                                                // fails, jObj keeps its earlier value, which starts
                                                                // as null and is checked in onPostExecute.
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
             * Downloads one image off the UI thread and then shows it in the switcher.
             */
            public class BackgroundConnect2 extends AsyncTask<URL, Integer,Drawable>{ 
      
          public Drawable drawable;
          public Bitmap bmp=null;
          /**
           * Captures the activity's URL array when the task is constructed, so a later reload does
           * not change what this task reads.
           */
          public String[] myimage_url=myimage_top;
          /**
           * Gallery position, set through setPos before execute.
           */
          int pos;
          
          public void setPos(int position){
           pos=position;
          }
                                public BackgroundConnect2(){
                                }
                                
                                /**
                                 * The address comes from myimage_url[pos] rather than from the
                                 * execute arguments.
                                 */
                                protected Drawable doInBackground(URL... aImageURL) {
                                                InputStream is;
                                               
                                                try{
                                            URL imageURL = new URL(myimage_url[pos]);
                                                
                                                                URLConnection connection = imageURL.openConnection();    
                                                                connection.connect();
                                                                is = connection.getInputStream();
                                                                BufferedInputStream bis = new BufferedInputStream(is);
                                     
                                     // decodeStream returns null when the data is not a decodable
                                     // image, and the BitmapDrawable then holds no bitmap.
                                     bmp = BitmapFactory.decodeStream(bis);
                                     // Closing the buffered stream also closes the connection
                                     // stream beneath it.
                                     bis.close();
                                     
                                                                drawable = new BitmapDrawable(bmp);   
                                                                }catch(IOException e){
                                                                e.printStackTrace();
                                                                }
                                                                // After an IOException, drawable keeps its initial
                                                                // null, and null is returned.
                                                                return drawable;
                                }
            
                protected void onProgressUpdate(Integer... progress) {
                                
                    }
      
                /**
                 * Runs on the UI thread and reads the drawable field, which holds the same value
                 * as result.
                 */
                protected void onPostExecute(Drawable result) {
                ImageSwitcher Image = (ImageSwitcher) findViewById(R.id.switcher);
                // The switcher fades to its other view showing this drawable; a null drawable
                // leaves that view empty.
                Image.setImageDrawable(drawable);
                TextView myTitle=(TextView)findViewById(R.id.titletxt);
                // The title is fixed text set after every load and is not taken from the JSON
                // "title".
                myTitle.setText("Unit 101 Sample Road Gallery");
                 }
            
        }
}
