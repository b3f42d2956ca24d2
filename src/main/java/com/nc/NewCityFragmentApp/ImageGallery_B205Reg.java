/*
 * Shows a gallery whose full-size images are downloaded over the network, with the list of image
 * addresses read from a JSON document. onCreate starts JSONParse, which fetches the JSON, copies
 * the "thumb" field of each entry in its "items" array into myimage_top, and then replays the
 * gallery's current selection. Each selection runs onItemSelected. That starts a new
 * BackgroundConnect2 task to download the image at myimage_top[position] into the fading
 * ImageSwitcher, and shows the matching imgdesc caption as a toast. A selection made before the
 * JSON arrives finds no address, which is why JSONParse replays it.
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

public class ImageGallery_B205Reg extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	/**
	 * Static, so every instance of this activity shares it; onCreate hands it to JSONParse both
	 * through the constructor and through execute, and doInBackground takes the execute argument.
	 */
	private static String url = "http://www.gallery-images.example/imgjson/images_B205Reg.json";
	
    private ImageSwitcher mSwitcher;
    ImageView image6;
    ImageLoader imgLoader6;
    public Drawable drawable;
    public JSONParse jparser;
    private Integer[] mImageIds = {
    		R.drawable.regency_building,
    		R.drawable.b205reg_lvg_sml,
    		R.drawable.b205reg_study_sml,
    		R.drawable.b205reg_kit_sml,
    		R.drawable.b205reg_bath_sml,
    		R.drawable.b205reg_bed_sml,
    		R.drawable.b205reg_bed2_sml,
    		R.drawable.regency_concierge,
    		R.drawable.regency_pool
    	};
    /**
     * Captions indexed by gallery position: nine entries, so positions 0 to 8 have one, e.g.
     * position 3 shows "Kitchen".
     */
    private String[] imgdesc = {"Building","Living room", "Study", "Kitchen", "Bathroom", "Bedroom", "Bedroom 2","Concierge","Pool"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.galleryvu);
 

        /** JSON BITMAP BACKGROUND */
        jparser = new JSONParse(url);
        // Started before the gallery exists, so the first selection can run while myimage_top
        // still holds its six initial null entries.
        jparser.execute(url);
        
    	url = "http://www.gallery-images.example/imgjson/images_B205Reg.json";

        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
        // The switcher calls makeView to build the child views it alternates between, so this must
        // precede any setImageDrawable.
        mSwitcher.setFactory(this);
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        
    	
        Gallery g = (Gallery) findViewById(R.id.gallery);
        g.setAdapter(new ImageAdapter_B205Reg(this));
        // Sends every gallery selection to onItemSelected.
        g.setOnItemSelectedListener(this);
        
        
    }

    
    /**
     * One task per selection that downloads a single image by index and shows it; a fresh instance
     * is needed each time because an AsyncTask runs only once.
     */
    public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {
	     
    	    public Drawable drawable;
    	    public Bitmap bmp = null;
    	    int pos;
    	    /**
    	     * Captures the outer array reference when the task is constructed, so it uses the URL
    	     * list current at that moment, not one JSONParse publishes later.
    	     */
    	    public String[] myimage_url = myimage_top;
    	    
    	 
    	    public void setPos(int position) {
    	        pos = position;
    	    }
    	    
    	    @Override
    	    protected Drawable doInBackground(URL... urls) {
	 
	    	    try
	    	    {
	    	    	// pos must be set by setPos before execute; the address comes from this array,
	    	    	// and the URL passed to execute is not read.
	    	    	String url1 = myimage_url[pos];
	        		URL url = new URL(url1); 	
			    	// open the stream
			    	URLConnection conn = url.openConnection();
			    	// buffer the result into a bitmap
			    	conn.connect();
			    	InputStream is = conn.getInputStream();
			    	BufferedInputStream bis = new BufferedInputStream(is);
			    	bmp = BitmapFactory.decodeStream(bis);
			    	bis.close();
			    	drawable = new BitmapDrawable(bmp);
			    	      
	    	    } catch (IOException e) {
	    	        // After an IOException drawable keeps its initial null, and that null is what
	    	        // gets returned and shown.
	    	        e.printStackTrace();
	    	    }		
				return drawable;    
			}
    	    
	    	@Override
	    	protected void onProgressUpdate(Integer... progress) {
	        
	    	}
	    	
	    	@Override
	    	protected void onPostExecute(Drawable result) {
	    		ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
	    		// The field set in doInBackground is the same object that arrives here as result.
	    		mSwitcher.setImageDrawable(drawable);
	    		
	    		// Display location name in TextView:
		        TextView txt = (TextView) findViewById(R.id.titletxt);
		        txt.setText("B205 Regency Chatswood Gallery");

	    	}
	    }
    
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        /** JSON IMAGE BACKGROUND */
        BackgroundConnect2 bgc = new BackgroundConnect2();
    	// For position 4 the task fetches myimage_top[4] and the toast reads "Bathroom"; for a
    	// position past the end of either array, e.g. 7 while myimage_top still has six entries,
    	// the ArrayIndexOutOfBoundsException is caught below and no toast appears.
    	try {
           	bgc.setPos(position);
    		// Before JSONParse finishes this entry is null, so the URL constructor rejects it and
    		// the catch logs it; JSONParse.onPostExecute repeats the selection afterwards.
    		bgc.execute(new URL(myimage_top[position]));
			
			Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG);
			toast.show();

		} catch (IOException | ArrayIndexOutOfBoundsException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public View makeView() {
        // Black background with the image scaled to fit and centred, filling the switcher's frame.
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return i;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed with no further action; every other item gets the default
		// handling.
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	  private static final String TAG = "JSONParser";
	 
	    /**
	     * Fetches and parses the image list off the UI thread and publishes the addresses into
	     * myimage_top for later BackgroundConnect2 tasks.
	     */
	    private class JSONParse extends AsyncTask<String, String, JSONObject> {
	        private ProgressDialog pDialog;
	        TextView output = null;
	        TextView mytitle = null;
	        String url = null;
	        String[] myimage_url=null;
	        
	        public JSONParse()
	        {
	        	myimage_url = new String[6];
	        }
	        
	        public JSONParse(String url){
	        	myimage_url = new String[6];
	        	this.url = url;
	        }
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Runs on the UI thread before doInBackground and stores the view in the outer
	            // thumb field.
	            thumb = (TextView)findViewById(R.id.thumb);
	        }

	        
	        @Override
	        protected JSONObject doInBackground(String... args) {
	        	
	        	url = args[0];
	        	
	        	output = (TextView)findViewById(R.id.textView1);
	            mytitle = (TextView)findViewById(R.id.titleView);
	            
	        	// The result is also kept in the outer json field, not only returned.
	        	json = getJSONFromUrl(url);
	        	
	        	return json;
	        	
	        }
	        
	        public String[] getMyImg(){
	        	return myimage_url;
	        }
	        
	        @Override
	        protected void onPostExecute(JSONObject json) {
	        	// The first selection may come before the URLs; load it again now that they are here.
	        	Gallery g = (Gallery) findViewById(R.id.gallery);
	        	// Re-dispatching the current position creates a new BackgroundConnect2, which now
	        	// captures the filled myimage_top; this happens whether or not json is null.
	        	if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
	            
	        	try {
	        		
	            	if (json != null){
	            	// getJSONObject(0) and getString throw JSONException when the array is empty
	            	// or the first item lacks "thumb" or "title", and the catch below logs it.
	            	tagitems = json.getJSONArray(TAG_ITEMS);
	            	JSONObject c = tagitems.getJSONObject(0);
	            	
	            	String tthumb = c.getString(TAG_THUMB);
	                String tt = c.getString(TAG_TITLE);
					 
					 for (int i = 0; i < myimage_top.length; i++) {

						 System.out.println("myimage in jsontest:"+myimage_top[i]);
					
					 }
	            	}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }

	    	/**
	    	 * Blocking GET that returns the parsed root object and, as a side effect, replaces
	    	 * myimage_top with one thumb address per item.
	    	 */
	    	public JSONObject getJSONFromUrl(String url) {
	    		
	    		try {
			    	URL myurl = new URL(url);
			    	HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
		    		// Waits up to 5 seconds between reads and 15 seconds to connect.
		    		conn.setReadTimeout(5000);
					conn.setConnectTimeout(15000);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);			
					conn.setDoOutput(false);
		
		    		int responsecode = conn.getResponseCode();
		    		System.out.println("Response Code: " + responsecode);
		    		// A code other than 200 is only logged; reading continues, and for codes of
		    		// 400 and above getInputStream throws an IOException handled below.
		    		if (responsecode != HttpURLConnection.HTTP_OK) {
			            Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
			        }
			    	BufferedInputStream input = new BufferedInputStream(conn.getInputStream());
			        // Reads the whole body as UTF-8 text before the connection is closed.
			        String response = IOUtils.toString(input, "UTF-8");
			        conn.disconnect();
			
			        // Parse JSON
			        JSONObject jsonRootObject = new JSONObject(response);
			        // Get the array "items"
			        JSONArray jsonArray = jsonRootObject.getJSONArray("items");
			        // getJSONArray throws JSONException when "items" is missing, so the response must
			        // contain that array.
			        System.out.println("jsonarray length:"+jsonArray.length());
			        System.out.println("response1:" + response);
			        // Sized from the response, so the list can be longer or shorter than the
			        // initial six; nine items give nine addresses at indices 0 to 8.
			        myimage_url = new String[jsonArray.length()];
			            // Collect the thumb URL of each item
			            for(int i=0;i<jsonArray.length();i++)
			            {
			                JSONObject jsonObject = jsonArray.getJSONObject(i);
			                // optString does not throw for a missing key, so one incomplete item
			                // doesn't stop the others being collected.
			                String thumb = jsonObject.optString("thumb");
			                String title = jsonObject.optString("title");
			                myimage_url[i] = thumb;
			                System.out.println("thumb1:" + myimage_url[i]);
			            }
			            // Published only once the loop has finished, and myimage_top is volatile,
			            // so a task created later on another thread sees the complete array, never
			            // a partly filled one.
			            myimage_top = myimage_url;
			            return jsonRootObject; 
		        	
	    		} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
	
	            // Reached only after a caught exception: returns jObj parsed from the static
	            // jsonstr, or jObj's previous value if that parse fails, and myimage_top is left
	            // unchanged.
	            try {
	                jObj = new JSONObject(jsonstr);
	            } catch (JSONException e) {
	                Log.e("JSON Parser", "Error parsing data " + e.toString());
	            }
	            
	            return jObj;
	

	    	}
	    }

	private static final String TAG_ITEMS = "items";
	    private static final String TAG_THUMB = "thumb";
	    private static final String TAG_TITLE = "title";

	    
	    /**
	     * Static, so shared by every instance of this activity; jObj keeps its last value from one
	     * call to the next.
	     */
	    static InputStream is = null;
	    static JSONObject jObj = null;
	    static String jsonstr = "";
	    
		
	    JSONObject json = null;
	    TextView thumb;

		JSONArray tagitems = null;
		public String[] myimage_url_top = new String[6];
		/**
		 * Starts as six nulls and is replaced as a whole by getJSONFromUrl; onItemSelected and
		 * each new BackgroundConnect2 read it.
		 */
		public volatile String[] myimage_top = new String[6];

}
