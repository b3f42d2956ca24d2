/*
 * Shows a photo gallery whose full-size pictures come from a JSON feed fetched over HTTP. onCreate
 * starts the JSONParse task and connects a Gallery strip to an ImageSwitcher. On a background
 * thread, JSONParse stores each feed item's "thumb" URL in myimage_top. Each gallery selection
 * starts a BackgroundConnect2 task that downloads the bitmap for that position and fades it into
 * the switcher, and shows a toast from imgdesc. A selection made before the feed arrives cannot
 * load, so JSONParse's onPostExecute repeats the current selection once the URLs are in place.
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

public class ImageGallery_ValeStGordon extends Activity implements AdapterView.OnItemSelectedListener,
ViewSwitcher.ViewFactory {
	
	// JSON Node names
	private static final String TAG = "JSONParser";
	private static final String TAG_ITEMS = "items";
	private static final String TAG_THUMB = "thumb";
	private static final String TAG_TITLE = "title";	
	
	// variables
	static   InputStream is = null;
	static JSONObject jObj = null;
	static String jsonstr = "";
	public JSONParse jparser;
	private static String url = "http://www.property-gallery.example/imgjson/images_house_a.json";	
	ImageView image6;
	TextView thumb;

	ImageLoader imgLoader6;
	
	public Drawable drawable;
	private ImageSwitcher mSwitcher;
    private Integer[] mImageIds = {
            R.drawable.valest15_hse,
            R.drawable.valest15_lvg1,
            R.drawable.valest15_kit,
            R.drawable.valest15_lvg,
            R.drawable.valest15_byard 
    };
    
	/**
	 * Toast captions indexed by gallery position. There are five entries, so position 5 and above
	 * get no toast.
	 */
	private String[] imgdesc = {
			"House",
			"Living room",
			"Kitchen", 
			"Living room",
			"Backyard"
	};    
    
	// JSON results
	JSONObject json = null;
	JSONArray tagitems = null;
	
	public String[] myimage_url_top = new String[6];
	/**
	 * volatile so that the array assigned by getJSONFromUrl on the background thread is visible to
	 * onItemSelected on the UI thread. It starts with six null slots. After a successful fetch its
	 * length equals the feed's item count.
	 */
	public volatile String[] myimage_top = new String[6];
	
	     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galleryvu);
		
	
		// doInBackground takes its address from the execute argument, not from the constructor's
		// copy.
		jparser = new JSONParse(url);
		jparser.execute(url);		
		url = "http://www.property-gallery.example/imgjson/images_house_a.json";
		
		
    	mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
    	
    	// setFactory has to run before any image is set, because the switcher gets its child views
    	// from makeView.
    	mSwitcher.setFactory(this);
    	mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
    			android.R.anim.fade_in));
    	mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
    			android.R.anim.fade_out));
 
    	Gallery g = (Gallery) findViewById(R.id.gallery);
    	g.setAdapter(new ImageAdapter_ValeStGordon(this));
    	// Every selection change calls onItemSelected, which starts a separate download task.
    	g.setOnItemSelectedListener(this);

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// load the selected image in the background and show it in the switcher
		BackgroundConnect2 bgc = new BackgroundConnect2();
		
		try {
			// setPos goes first because doInBackground reads its address from myimage_top at pos.
			// If a slot does not parse, new URL throws MalformedURLException, which is an
			// IOException, and the catch skips both the download and the toast. An index past the
			// end of myimage_top skips both as well. An index past the end of imgdesc skips only
			// the toast: with a six-item feed, position 5 downloads its image but shows no
			// caption.
			bgc.setPos(position);
			bgc.execute(new URL(myimage_top[position]));
			Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG);
			toast.show();
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

    @Override
    public View makeView() {
    	   // Creates each of the switcher's two child views: a black background, the image scaled
    	   // to fit whole with its aspect ratio kept, and a size that fills the switcher.
    	   ImageView i = new ImageView(this);
    	   i.setBackgroundColor(0xFF000000);
    	   i.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	   i.setLayoutParams(new FrameLayout.LayoutParams(
    	           FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    	   return i;
    }
  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action; every other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	 /*
	  * Async task class to get json by making HTTP call
	  */
	 private class JSONParse extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog pDialog;
        TextView output=null;
        TextView mytitle = null;
        
        String url = null;
                
	    public JSONParse(){
	    	myimage_url = new String[6];
	    }
	    /**
	     * Both constructors give myimage_url six null slots.
	     */
	    public JSONParse(String url)
	    {
	    	myimage_url = new String[6];
	    	this.url = url;
	    }
	    

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            // Runs on the UI thread before the fetch and stores the view in the activity's thumb
            // field.
            thumb = (TextView) findViewById(R.id.thumb);

        }
		String [] myimage_url = null;
	    @Override
        protected JSONObject doInBackground(String... args) {
           
    		url = args[0];
    		output = (TextView)findViewById(R.id.textView1);
    		mytitle=(TextView)findViewById(R.id.titleView);
            
            // Getting JSON from URL
           
            json = getJSONFromUrl(url);
            // The parsed root is also kept in the activity's json field. After a failed fetch it
            // is whatever the fallback in getJSONFromUrl returned.
            return json;
        }
		/**
		 * Returns six null slots until a fetch succeeds. After that it returns the same array
		 * object that myimage_top points to.
		 */
		public String[] getMyImg() {
			return myimage_url;
		}	 

        @Override
        protected void onPostExecute(JSONObject json) {
            // The first selection may come before the URLs; load it again now that they are here.
            Gallery g = (Gallery) findViewById(R.id.gallery);
            // The repeat runs whether or not the fetch succeeded. It sees the new URLs because
            // getJSONFromUrl replaced myimage_top before onPostExecute was called.
            if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
            
            if (json != null){               
                
                // Getting JSON Array
                try {
                        tagitems = json.getJSONArray(TAG_ITEMS);
     
                        // reading the first item
                        for(int i = 0; i < 1; i++){
                            // Only item 0 is read, and with getString. An empty items array, or a
                            // first item without thumb or title, throws JSONException; the catch
                            // handles it, and the print loop is skipped.
                            JSONObject c = tagitems.getJSONObject(i);
     
                            final String thumb = c.getString(TAG_THUMB);
                            final String title = c.getString(TAG_TITLE);
      
                        }
                        
                        // After a successful fetch this loop runs over the feed's length, not over
                        // six slots.
                        for(int j=0; j < myimage_top.length; j++)
                        {
                        	
                        	System.out.println("myimage in jsontest:" + myimage_top[j]);
                              
                        }
                       
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
              
        }
        /**
         * Fetches url with GET and parses the body as one JSON object. On success it also
         * replaces myimage_top with the "thumb" values in feed order. On any exception it falls
         * back to parsing jsonstr.
         */
        public JSONObject getJSONFromUrl(String url) {
            
            try {
        		URL url1 = new URL(url);
        		HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
        		conn.setReadTimeout(5000);
        		// A read stalling for 5 s or a connect attempt taking 15 s throws
        		// SocketTimeoutException, an IOException, which sends the call to the fallback.
        		conn.setConnectTimeout(15000);
        		conn.setRequestMethod("GET");
        		conn.setDoInput(true);
        		conn.setDoOutput(false);
        		int responsecode = conn.getResponseCode();
        		System.out.println("Response Code: " + responsecode);
        		// A non-200 status is only logged. For codes of 400 and above, getInputStream then
        		// throws IOException, which also leads to the fallback.
        		if (responsecode != HttpURLConnection.HTTP_OK) {
        			Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
        		}
        		// The whole body is read into one UTF-8 string before it is parsed.
        		String response = IOUtils.toString(new BufferedInputStream(conn.getInputStream()), "UTF-8");
        		conn.disconnect();
        		JSONObject jsonRootObject = new JSONObject(response); // parse the response as a root JSON object
        		// getJSONArray throws JSONException when "items" is absent or is not an array.
        		JSONArray jsonArray = jsonRootObject.getJSONArray("items");
        		System.out.println("jsonarray length:" + jsonArray.length());
        		System.out.println("response1:" + response);
        		// The array is sized to the feed. For example, three items give myimage_top length
        		// 3, so gallery positions 3 and up fall into the out-of-bounds branch of
        		// onItemSelected.
        		myimage_url = new String[jsonArray.length()];
        		for(int i=0; i<jsonArray.length(); i++){
        			JSONObject jsonObject = jsonArray.getJSONObject(i);
        			// optString does not throw for a missing key, so one incomplete item does not
        			// fail the whole feed.
        			String thumb = jsonObject.optString("thumb");
        			String title = jsonObject.optString("title");
        			myimage_url[i] = thumb;
        		
        			System.out.println("thumb1:" + myimage_url[i]);
        		}
        		// myimage_top is assigned only after every slot is filled, so a reader of it never
        		// sees a partly filled array.
        		myimage_top = myimage_url;
        		return jsonRootObject;
        		
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
 
            // Try to parse the string to a JSON object
            try {
                // If jsonstr also fails to parse, the static jObj is returned unchanged; it stays
                // null unless an earlier call set it.
                jObj = new JSONObject(jsonstr);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
 
            // Return JSON object
            return jObj;
        }       
     
    }
	
	
	
	public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> { 
		
		
		public Bitmap bmp = null;
		public Drawable drawable;
		
		/**
		 * The array is captured when onItemSelected creates the task, so a later feed update does
		 * not change the array this download reads.
		 */
		public String[] myimage_url = myimage_top;
		
		
		
		int pos;

		public void setPos(int position)
		{
			pos = position;
		}	
		
	    @Override
	    protected Drawable doInBackground(URL... urls) {
           	    
	    	try {
				URL url = new URL(myimage_url[pos]);
				URLConnection conn = url.openConnection();
				conn.connect();
			    InputStream is = conn.getInputStream(); 
				BufferedInputStream bis = new BufferedInputStream(is);
				bmp = BitmapFactory.decodeStream(bis);
				bis.close();
				drawable = new BitmapDrawable(bmp);	
				
			} catch (IOException e) {
				e.printStackTrace();
			}             	
	            // If an IOException was caught, drawable is still null at this point, and null is
	            // what the switcher receives.
	            return drawable;    	
	    }	

	    @Override
	    protected void onProgressUpdate(Integer... progress) {   
	    	 
	    }	 
	    
	    @Override
	    protected void onPostExecute(Drawable result) {
	    	
	    	ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
	    	// The drawable field and result are the same object. The switcher fades out its
	    	// current image and fades this one in.
	    	mSwitcher.setImageDrawable(drawable);
	    	
	    	TextView titletxt = (TextView) findViewById(R.id.titletxt);
	    	// The title is fixed text and is the same for every position.
	    	titletxt.setText("1 Sample St, Example Gallery");
	    	
	    }
		
	}
	

}
