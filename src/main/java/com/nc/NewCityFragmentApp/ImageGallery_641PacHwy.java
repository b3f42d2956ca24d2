/*
 * Shows a photo gallery for one listing. Selecting an item in the Gallery makes onItemSelected
 * start a BackgroundConnect2 task for that position. The task downloads the image off the main
 * thread, and its onPostExecute puts the image into the ImageSwitcher, whose views come from
 * makeView, and sets the title text. A Toast shows the caption at the same index. imgdesc,
 * myimage_url and the task's own URL list are all read by the gallery position, so each must hold
 * an entry, in the same order, for every position the gallery can select.
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import java.net.URL;
import java.net.URLConnection;

public class ImageGallery_641PacHwy extends Activity 
implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	public Drawable drawable;
	ImageLoader imgLoader6;
	ImageView image6;

	private ImageSwitcher mSwitcher;
	private Integer[] mImageIds = { 
			R.drawable.pachwy641_hse, // local image from drawable directory
			R.drawable.pachwy641_lvg,
			R.drawable.pachwy641_kit,
			R.drawable.pachwy641_balc,
	};
	/**
	 * Captions read by gallery position; position 2 shows "Kitchen" for the listing_c_kit image.
	 */
	private String[] imgdesc = {
			"Building",
			"Living",
			"Kitchen",
			"Balcony",
	};
	/**
	 * Only used to build the URL passed to execute; the download rereads the task's own list by
	 * pos, so a change here must be repeated there.
	 */
	public String[] myimage_url = {
			"http://www.listings.example/image/listing_c/listing_c_hse.JPG",
			"http://www.listings.example/image/listing_c/listing_c_lvg.JPG",
			"http://www.listings.example/image/listing_c/listing_c_kit.JPG",
			"http://www.listings.example/image/listing_c/listing_c_balc.JPG",
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.galleryvu);

		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

		// mSwitcher.setFactory(this) tells the ImageSwitcher how to create
		// the ImageViews that hold the display images, in our case this is
		// done in the makeView method toward the end of this Activity.
		mSwitcher.setFactory(this);
		// Next we specify the In and Out animations that are used to
		// transition between ImageViews in an ImageSwitcher
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter_641PacHwy(this));

		g.setOnItemSelectedListener(this);

	}

	/**
	 * A new task is made for each selection because an AsyncTask instance can be executed only
	 * once. A malformed URL throws MalformedURLException, which is an IOException and is caught
	 * here, so no Toast is shown for that item.
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

		BackgroundConnect2 bgc = new BackgroundConnect2();

		try {
			bgc.setPos(position);
			bgc.execute(new URL(myimage_url[position]));

			Toast toast = Toast.makeText(this, ""+imgdesc[position], Toast.LENGTH_LONG);
			toast.show();

		} catch (IOException e) {
			e.printStackTrace();
		}



	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(0xFF000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}

	/**
	 * Downloads one image chosen by pos and shows it in the switcher when done.
	 */
	public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {

		public Drawable drawable;
		public Bitmap bmp = null;
		public String[] myimage_url = {
				"http://www.listings.example/image/listing_c/listing_c_hse.JPG",
				"http://www.listings.example/image/listing_c/listing_c_lvg.JPG",
				"http://www.listings.example/image/listing_c/listing_c_kit.JPG",
				"http://www.listings.example/image/listing_c/listing_c_balc.JPG",
		};
		int pos;

		public void setPos(int position){

			pos = position;
		}

		@Override
		protected  Drawable doInBackground(URL... urls) {
			try{
				// The URL passed to execute is ignored; pos from setPos picks the entry, so setPos
				// must run before execute.
				URL url = new URL(myimage_url[pos]);
				URLConnection conn = url.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// decodeStream returns null for undecodable data, and an IOException leaves
				// drawable null, so the switcher may be given no image.
				bmp = BitmapFactory.decodeStream(bis);
				bis.close();

				drawable = new BitmapDrawable(bmp);

			} catch (IOException e) {
				e.printStackTrace();
			}
			return drawable;

		}

		@Override
		protected void onProgressUpdate(Integer... progress){
		}

		@Override
		protected void onPostExecute(Drawable result){

			ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
			// Uses the field, which holds the same object doInBackground returned as result.
			mSwitcher.setImageDrawable(drawable); 
			TextView titletxt = (TextView) findViewById(R.id.titletxt);
			titletxt.setText("200 Example Hwy Testville Gallery");


		}


	}

}
