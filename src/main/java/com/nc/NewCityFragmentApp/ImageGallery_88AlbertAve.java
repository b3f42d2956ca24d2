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

public class ImageGallery_88AlbertAve extends Activity 
implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	// json
	static InputStream is = null;
	/**
	 * Static, so shared by every instance of this activity. jObj keeps the last fallback parse
	 * result and is returned when both the fetch and the fallback fail.
	 */
	static JSONObject jObj = null;
	static String jsonstr = "";
	/**
	 * Read once by onCreate and passed through execute. The later reassignment does not reach a
	 * task already started.
	 */
	private static String url = "http://www.listings.example/imgjson/images_listing_b.json";
	// JSON Node names
	private static final String TAG = "JSONParser";
	private static final String TAG_ITEMS = "items";
	private static final String TAG_THUMB = "thumb";
	private static final String TAG_TITLE = "title";

	public Drawable drawable;
	ImageLoader imgLoader6;
	ImageView image6;
	TextView thumb;

	private ImageSwitcher mSwitcher;
	private Integer[] mImageIds = { 
			R.drawable.albertave88_lvg_sml,
			R.drawable.albertave88_kit,
			R.drawable.albertave88_bath,
	};
	/**
	 * Only three captions, so a selected position above 2 throws ArrayIndexOutOfBoundsException,
	 * which onItemSelected catches. The adapter must show at most three items.
	 */
	private String[] imgdesc = {
			"Living room",
			"Kitchen",
			"Bathroom",
	};
	JSONObject json = null;
	JSONArray tagitems = null;

	// array to insert and hold images url from JSON
	public String[] myimage_url_top = new String[6];
	/**
	 * Six null placeholder slots until getJSONFromUrl replaces the array with one sized to the
	 * "items" array, on the background thread.
	 */
	public volatile String[] myimage_top = new String[6];

	public JSONParse jparser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galleryvu);

		// parse the JSON
		jparser = new JSONParse(url);
		// The fetch runs while the views are wired up, so a selection can arrive before
		// myimage_top is replaced.
		jparser.execute(new String[] { url }); // this execute JSON parsing

		url = "http://www.listings.example/imgjson/images_listing_b.json";

		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

		// mSwitcher.setFactory(this) tells the ImageSwitcher how to create
		// the ImageViews that hold the display images, in our case this is
		// done in the makeView method toward the end of this Activity.
		mSwitcher.setFactory(this);
		// Next we specify the In and Out animations that are used to transition between ImageViews in an ImageSwitcher
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter_88AlbertAve(this));

		g.setOnItemSelectedListener(this);

	}

	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

		BackgroundConnect2 bgc = new BackgroundConnect2();

		try {
			bgc.setPos(position);
			// Parsed before the toast, so a MalformedURLException skips it. The task fetches from
			// its own copy of myimage_top, not from this URL.
			bgc.execute(new URL(myimage_top[position]));

			Toast toast = Toast.makeText(this, ""+imgdesc[position], Toast.LENGTH_LONG);
			toast.show();

		} catch (IOException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}



	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Called by the ImageSwitcher for each child view: an opaque black background (ARGB
	 * 0xFF000000), the image scaled to fit without cropping.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(0xFF000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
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
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// take JSON URL in AsyncTask
	private class JSONParse extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;
		TextView output = null;
		TextView mytitle = null;

		String url = null;
		String[] myimage_url = null;

		public JSONParse(){
			myimage_url = new String[6];
		}
		// Constructor
		public JSONParse(String url)
		{
			myimage_url = new String[6];
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			thumb = (TextView) findViewById(R.id.thumb);

		}

		@Override
		protected JSONObject doInBackground(String... args) {
			this.url = args[0];

			output = (TextView) findViewById(R.id.textView1);
			mytitle = (TextView) findViewById(R.id.titleView);

			json = getJSONFromUrl(url);
			return json;

		}

		public String[] getMyImg()
		{
			return myimage_url;
		}

		@Override
		protected void onPostExecute(JSONObject json)
		{
			// The first selection may come before the URLs; load it again now that they are here.
			Gallery g = (Gallery) findViewById(R.id.gallery);
			if (g.getSelectedView() != null) onItemSelected(g, g.getSelectedView(), g.getSelectedItemPosition(), g.getSelectedItemId());

			// Runs on the UI thread. A missing or empty "items" array throws JSONException, which
			// is caught. The values read are unused; only myimage_top is logged.
			if (json != null) {

				try {
					tagitems = json.getJSONArray(TAG_ITEMS);

					JSONObject c = tagitems.getJSONObject(0);
					// Storing JSON item into variable
					@SuppressWarnings("unused")
					String thumb = c.getString(TAG_THUMB);
					@SuppressWarnings("unused")
					String title = c.getString(TAG_TITLE);

					for (int i = 0; i < myimage_top.length; i++)
						System.out.println("myimage in jsontest:" + myimage_top[i]);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		public JSONObject getJSONFromUrl(String url){

			try {

				URL url1 = new URL(url);

				HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
				// Read timeout 5 s, connect timeout 15 s.
				conn.setReadTimeout(5000 /* milliseconds */ );
				conn.setConnectTimeout(15000 /* milliseconds */ );
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.setDoOutput(false);

				int responsecode = conn.getResponseCode();

				System.out.println("Response Code: " + responsecode);

				// A non-200 code is only logged. For error codes, getInputStream throws
				// IOException, which leads to the fallback below.
				if (responsecode != HttpURLConnection.HTTP_OK) {
					Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
				}

				// read the json request
				String response = IOUtils.toString(new BufferedInputStream(conn.getInputStream()), "UTF-8");
				conn.disconnect();

				JSONObject jsonRootObject = new JSONObject(response);

				//Get the instance of JSONArray that contains JSONObjects
				JSONArray jsonArray = jsonRootObject.getJSONArray("items");
				// The response must contain an "items" array; otherwise getJSONArray throws
				// JSONException, which is caught below.
				System.out.println("jsonarray length:" + jsonArray.length());

				System.out.println("response1:" + response);

				myimage_url = new String[jsonArray.length()];
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					//Get the thumb key value  
					String thumb = jsonObject.optString("thumb");

					//Get the title key value  
					String title = jsonObject.optString("title");

					myimage_url[i] = thumb;

					System.out.println("thumb1:" + myimage_url[i]);

				}
				// Publishes the array for onItemSelected. Tasks built earlier keep the old array.
				myimage_top = myimage_url;
				return jsonRootObject;
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// on failure, fall back to parsing the stored JSON string
			try {
				// Any failure above ends here: the result comes from parsing jsonstr, or else the
				// last value in the shared static jObj.
				jObj = new JSONObject(jsonstr);
			} catch (JSONException e) {
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}

			return jObj;
		}

	}

	public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {

		public Drawable drawable;
		public Bitmap bmp = null;
		/**
		 * Captured at construction, so it sees myimage_top as it is when the task is created.
		 */
		public String[] myimage_url = myimage_top;
		int pos;

		public void setPos(int position){

			pos = position;
		}

		@Override
		protected  Drawable doInBackground(URL... urls) {
			try{
				// The URL passed to execute is ignored; the image is fetched from myimage_url at
				// pos.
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
			// Null after an IOException, since each selection creates a new task.
			return drawable;

		}

		@Override
		protected void onProgressUpdate(Integer... progress){
		}

		@Override
		protected void onPostExecute(Drawable result){

			ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
			mSwitcher.setImageDrawable(drawable); 
			TextView titletxt = (TextView) findViewById(R.id.titletxt);
			titletxt.setText("5/20 Demo Ave, Testville Gallery");


		}


	}

}
