/*
 * Shows a property photo gallery whose full-size image addresses come from a downloaded JSON
 * document. On create, JSONParse fetches the document in the background. Its getJSONFromUrl copies
 * each item's thumb value into the volatile array myimage_top, and its onPostExecute replays the
 * current gallery selection so that a selection made before the list arrived still loads. Each
 * selection starts a BackgroundConnect2 that snapshots myimage_top, downloads the image at the
 * chosen position and, back on the UI thread, fades it into the ImageSwitcher and sets the title.
 * A position with no usable address is caught and only printed.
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

public class ImageGallery_3906Era extends Activity implements AdapterView.OnItemSelectedListener,ViewSwitcher.ViewFactory               
{                       
	public JSONParse jparser;
	private ImageSwitcher mSwitcher;
	private Integer[] mImageIds = {
			R.drawable.era_bldg,
	        R.drawable.era3906_lvg,
	        R.drawable.era3906_din,
	        R.drawable.era3906_kit,
	        R.drawable.era3906_bath,
	        R.drawable.era3906_bed,
	        R.drawable.era_entry,
	        R.drawable.era_pool,
	        R.drawable.era_gym,
		};
	
	/**
	 * Toast captions by gallery position; there are nine here, while myimage_top holds six slots
	 * until the JSON replaces it with one slot per item.
	 */
	private String[] imgdesc = {
    	"Building", // 1
    	"Living room", //2
    	"Dining room",
    	"Kitchen",
    	"Bathroom",
    	"Bedroom",
    	"Entry",
    	"G/F",
    	"Gym",
    };
	
	/**
	 * Set by JSONParse.doInBackground on the background thread to the parsed root object, or to
	 * the fallback value when loading fails.
	 */
	JSONObject json = null;
	JSONArray tagitems = null;
	
	TextView thumb;
	public Drawable drawable;
	public String[] myimage_url_top = new String[6];
	
	/**
	 * Starts as six null slots and is replaced whole by getJSONFromUrl on the background thread;
	 * volatile makes the new array visible to the UI thread, which reads it in onItemSelected.
	 */
	public volatile String[] myimage_top = new String[6];
	ImageView image6;
	ImageLoader imgLoader6;
	
	private static String url = "http://www.property-listings.example/imgjson/images_sampletower1203.json"; 
	static InputStream is = null;
	/**
	 * jObj and jsonstr serve only the fallback path at the end of getJSONFromUrl; being static,
	 * they outlive each activity instance.
	 */
	static JSONObject jObj = null;
	static String jsonstr = "";
	private static final String TAG = "JSONParser";
	private static final String TAG_ITEMS = "items";
	private static final String TAG_THUMB = "thumb";
	private static final String TAG_TITLE = "title";
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.galleryvu);   
        jparser = new JSONParse(url);
        // The download starts before the gallery is set up. Selections made before it finishes
        // find null or missing addresses and are caught in onItemSelected, then
        // JSONParse.onPostExecute replays them.
        jparser.execute(url);
        url = "http://www.property-listings.example/imgjson/images_sampletower1203.json";
        mSwitcher = (ImageSwitcher)findViewById(R.id.switcher);                                             
		mSwitcher.setFactory(this);
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));                                                
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));    
		Gallery g = (Gallery) findViewById(R.id.gallery);                                               
		g.setAdapter(new ImageAdapter_3906Era(this)); 
		g.setOnItemSelectedListener(this);       
		
	}
    
	//Downloads the JSON image list and stores the thumb URLs in myimage_top
	private class JSONParse extends AsyncTask<String, String, JSONObject> {   
		
		private ProgressDialog pDialog;
		TextView output=null;
		TextView mytitle=null;
		String url=null;
		/**
		 * Per-task result array; getJSONFromUrl replaces it with one sized to the item count and
		 * then publishes it as myimage_top.
		 */
		String[] myimage_url=new String[6];
		
		public JSONParse(){
			
		}

		public JSONParse(String url){
		
			this.url=url;

		}		
	
		@Override     
		protected void onPreExecute() {         
			super.onPreExecute();      
			thumb = (TextView)findViewById(R.id.thumb);
		}

		@Override       
		protected JSONObject doInBackground(String... args) {
			
			// The execute argument overrides the url given to the constructor, so the download
			// uses args[0].
			this.url = args[0];
			output = (TextView) findViewById(R.id.textView1);
			mytitle = (TextView) findViewById(R.id.titleView);
			// Runs the whole network read and parse off the UI thread; the result goes both to the
			// outer json field and to onPostExecute.
			json = getJSONFromUrl(url);
			return json;	
		}
	
		public String[] getMyImg(){
			return myimage_url;
		}

		protected void onPostExecute(JSONObject json) {                       
	      // The first selection may come before the URLs; load it again now that they are here.
	      Gallery g = (Gallery) findViewById(R.id.gallery);
	      if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());
	      // The rest only reads and prints; the image URLs were already stored by getJSONFromUrl.
	      // An empty items array makes getJSONObject(0) throw JSONException, which is caught and
	      // printed.
	      if(json!=null){	 
			try {                   
				tagitems = json.getJSONArray(TAG_ITEMS);
				JSONObject c = tagitems.getJSONObject(0);	
	            String thumbstring = c.getString(TAG_THUMB);                
	           	String title = c.getString(TAG_TITLE);                 
	           	for(int xt = 0; xt<myimage_top.length ;xt++){
	           		
	           		System.out.println("myimage in jsontest:"+myimage_top[xt]);
		           	
	           	}
	            
			} catch (JSONException e) {                       
				e.printStackTrace();             
				}             
			}                 
		}      
	
	public JSONObject getJSONFromUrl(String url) {         
	                                                     
			try {      
				//create url and make connection
				URL url1=new URL(url);
				HttpURLConnection conn=(HttpURLConnection) url1.openConnection();
				//Set properties for the connection
				conn.setReadTimeout(5000);
				conn.setConnectTimeout(15000);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.setDoOutput(false);
				
					int responsecode = conn.getResponseCode();
					System.out.println("Response Code: " + responsecode);
					// Log a failed query
					if (responsecode != HttpURLConnection.HTTP_OK) { 
						// A non-200 code is only logged; for error statuses getInputStream then
						// throws IOException, which skips parsing.
						Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
					}
			
				//Read the HTTP response body as a String
				InputStream input= new BufferedInputStream(conn.getInputStream());
				String response=IOUtils.toString(input,"UTF-8");
				conn.disconnect();
				
				JSONObject jsonRootObject = new JSONObject(response);			
				//The image entries are listed under "items"
				JSONArray jsonArray = jsonRootObject.getJSONArray("items");
	
				System.out.println("jsonarray length:"+jsonArray.length());
				System.out.println("response1:"+response);
				
				// A fresh array sized to the item count, for example 9 items give slots 0 to 8,
				// which match gallery positions only if the feed lists images in gallery order.
				myimage_url = new String[jsonArray.length()];	
				for(int i=0;i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// optString returns an empty string instead of throwing when an item lacks
					// thumb, so one incomplete item does not stop the loop.
					String thumb = jsonObject.optString("thumb");	
					 String title = jsonObject.optString("title");
						
					myimage_url[i]=thumb;
					System.out.println("thumb1:"+myimage_url[i]);
					
					
					}
				// The array is filled completely before this single volatile write, so a reader
				// sees either the old array or the finished new one.
				myimage_top =myimage_url;

				return jsonRootObject;
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached only after one of the exceptions above; parses the static jsonstr into jObj,
			// and if that fails it logs the error and returns jObj as it stands.
			try { 
				     
				jObj = new JSONObject(jsonstr); 
				
			} catch (JSONException e) { 
				
				Log.e("JSON Parser", "Error parsing data " + e.toString()); 
			}
			 
			// return JSON object
			return jObj; 
			
		} 
	}

	//Background task that downloads the image at the selected position
    public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {
    	
    	public Bitmap bmp=null;
    	public Drawable drawable;
    	int pos;
    	
    	/**
    	 * Captured when onItemSelected constructs the task, so a later replacement of myimage_top
    	 * does not change the list this task reads.
    	 */
    	public String[] myimage_url = myimage_top;
  
    	
		public void setPos(int position){
			pos=position;
		}
		
    	protected Drawable doInBackground(URL... URLs) {
    		InputStream is=null;
    		try {
    			// pos chooses the address; the URL passed to execute is not read here.
    			URL url = new URL(myimage_url[pos]);
    			URLConnection conn= url.openConnection();
    			conn.connect();
    			is = conn.getInputStream();
    			BufferedInputStream bis = new BufferedInputStream(is);
    			bmp = BitmapFactory.decodeStream(bis);
    			bis.close();
    			drawable = new BitmapDrawable(bmp);
    			
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
            return drawable;
    	}
    	
    	@Override
    	protected void onProgressUpdate(Integer... values) {
    	}
    

		protected void onPostExecute(Drawable result) {

			ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);              
			// Uses the drawable field, which holds the same object doInBackground returned; the
			// switcher fades from the old image to this one.
			mSwitcher.setImageDrawable(drawable);     
			TextView titletxt = (TextView) findViewById(R.id.titletxt);  
		    titletxt.setText("1203 Sample Tower Gallery");
		}
    }
	
	/**
	 * Runs on each gallery selection and on the replay from JSONParse.onPostExecute. A position
	 * past the end of myimage_top throws ArrayIndexOutOfBoundsException, and a null slot makes the
	 * URL constructor throw MalformedURLException. Both are caught, so no download starts and no
	 * toast appears.
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		BackgroundConnect2 bgc = new BackgroundConnect2();
		try {
			bgc.setPos(position);
		    bgc.execute(new URL(myimage_top[position]));
		    Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG); //description shown when one is selected
		    toast.show();
			} catch (IOException | ArrayIndexOutOfBoundsException e) {       
			e.printStackTrace();
			}			
	}        

	public void onNothingSelected(AdapterView<?> parent) {}              
	public View makeView() 
	{                 
		ImageView i = new ImageView(this);           
		// Each switcher child is a full-size ImageView with a black background and the image
		// scaled to fit, centred.
		i.setBackgroundColor(0xFF000000);           
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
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
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action; other items go to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
