/*
 * Shows a property photo gallery. A Gallery strip sends each selection to this activity, which
 * downloads the matching full image on a background task and fades it into an ImageSwitcher. Each
 * selection stores its position in a static field and starts a new BackgroundConnect2. That task's
 * onPostExecute runs on the UI thread, puts the decoded drawable in the switcher and sets the
 * title text. Tapping the switcher's image opens ZoomView with the bundled drawable resource at
 * the stored position, so mImageIds, imgdesc and both URL arrays must share order and length.
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.content.Intent;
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

import com.sonyericsson.zoom.BasicZoomControl;
import com.sonyericsson.zoom.BasicZoomListener;
import com.sonyericsson.zoom.ImageZoomView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/*
- downloads the selected gallery image into the image switcher
- opens ZoomView when the image on the image switcher is tapped
*/
public class ImageGallery_32Wentworth_z extends Activity implements AdapterView.OnItemSelectedListener,ViewSwitcher.ViewFactory               
{
	private static final int MENU_ID_PAN = 1;
	private static final int MENU_ID_RESET = 2;
	private static final int MENU_ID_ZOOM = 0;
	private ImageSwitcher mSwitcher;
	/**
	 * Drawable ids sent to ZoomView on a tap, indexed by the same gallery position as imgdesc and
	 * the URL lists, so reordering one array means reordering the others.
	 */
	private Integer[] mImageIds = 
		{                                           
			R.drawable.wentworth32_bldg, R.drawable.wentworth32_lvg, R.drawable.wentworth32_kit,
			R.drawable.wentworth32_din, R.drawable.wentworth32_bed, R.drawable.wentworth32_bath
		};
	private String[] imgdesc = {
		"Building","Living","Kitchen","Dining room", "Bedroom", "Bathroom"
	};
	/**
	 * Used here only to build the URL passed to execute; the download itself reads the task's own
	 * copy by position.
	 */
	public String[] myimage_url = {  
			"http://www.property-listings.example/image/12SampleSt/12samplest_bldg.jpg",
			"http://www.property-listings.example/image/12SampleSt/12samplest_lvg.jpg",
			"http://www.property-listings.example/image/12SampleSt/12samplest_kit_main.jpg",
			"http://www.property-listings.example/image/12SampleSt/12samplest_din.jpg",
			"http://www.property-listings.example/image/12SampleSt/12samplest_bed1.jpg",
			"http://www.property-listings.example/image/12SampleSt/12samplest_bath.jpg",
	};
	
	private Bitmap mBitmap;
	private ImageZoomView mZoomView;
	// For panning and zooming control
	private BasicZoomControl mZoomControl;
	private BasicZoomListener mZoomListener;
	public Drawable drawable;
	ImageView image6;
	ImageLoader imgLoader6;

	/**
	 * Written on each selection and read by the tap handler; being static, it is shared by every
	 * instance of this activity.
	 */
	static int selectedPosition;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
 	 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);          
		setContentView(R.layout.galleryvu);                 
		mSwitcher = (ImageSwitcher)findViewById(R.id.switcher);                                             
		// The switcher calls makeView to build its child views, so every image it shows gets the
		// black background and tap handler set there.
		mSwitcher.setFactory(this);
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));                                                
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));    
		Gallery g = (Gallery) findViewById(R.id.gallery);                                               
		g.setAdapter(new ImageAdapter_32Wentworth_z(this));
		g.setOnItemSelectedListener(this);	    
		
	}
	
	//Background task that downloads the image at the selected position
    public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {
    	
    	/**
    	 * Written on the background thread and read in onPostExecute; each task instance runs
    	 * once, so these hold a single download.
    	 */
    	public Bitmap bmp=null;
    	public Drawable drawable;
    	int pos;
    	
    	public String[] myimage_url = {
    			"http://www.property-listings.example/image/12SampleSt/12samplest_bldg.jpg",
    			"http://www.property-listings.example/image/12SampleSt/12samplest_lvg.jpg",
    			"http://www.property-listings.example/image/12SampleSt/12samplest_kit_main.jpg",
    			"http://www.property-listings.example/image/12SampleSt/12samplest_din.jpg",
    			"http://www.property-listings.example/image/12SampleSt/12samplest_bed1.jpg",
    			"http://www.property-listings.example/image/12SampleSt/12samplest_bath.jpg",
    	};
    	
    	/**
    	 * Must be called before execute, since doInBackground picks the URL by pos and ignores its
    	 * URL argument.
    	 */
    	public void setPos(int position){
    		pos=position;
    	}
    	
    	@Override
    	protected Drawable doInBackground(URL... URLs) {
    		
    		InputStream is=null;
    		try {
    			URL url = new URL(myimage_url[pos]);
    			URLConnection conn= url.openConnection();
    			conn.connect();
    			is = conn.getInputStream();
    			BufferedInputStream bis = new BufferedInputStream(is);
    			bmp = BitmapFactory.decodeStream(bis);
    			bis.close();
    			drawable = new BitmapDrawable(bmp);
    			
    		} catch (IOException e) {
    			// On a network failure drawable stays null, and onPostExecute hands that null to
    			// the switcher.
    			e.printStackTrace();
    		}
            return drawable;
    	}
    	
    	@Override
    	protected void onProgressUpdate(Integer... progress) {}


    	protected void onPostExecute(Drawable result)
    	{
    		ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);              
    		// The switcher puts the drawable into its hidden child and shows it, so the old image
    		// fades out as the new one fades in.
    		mSwitcher.setImageDrawable(drawable);               
    		TextView titletxt = (TextView) findViewById(R.id.titletxt);  
    		titletxt.setText("12 Sample St, Exampleton Gallery zoom");
    	}
    }
	
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		// A fresh task per selection is needed because an AsyncTask instance can be executed only
		// once.
		BackgroundConnect2 bgc = new BackgroundConnect2();
		try {
			selectedPosition=position;
			bgc.setPos(position);
			// A malformed address throws MalformedURLException, an IOException, which is caught
			// below.
			bgc.execute(new URL(myimage_url[position]));
			Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG); //description shown when one is selected
			toast.show();
		} catch (IOException e) {
			e.printStackTrace();
		}			
	}        

	public void onNothingSelected(AdapterView<?> parent) {}              
	public View makeView() 
	{                 
		ImageView i = new ImageView(this);           
		i.setBackgroundColor(0xFF000000);           //background color black
		// FIT_CENTER scales the image to fit while keeping its aspect ratio, centred on the black
		// background.
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		i.setOnClickListener(new View.OnClickListener()         
		{
			public void onClick(View arg0) 
			{
					// This Intent i shadows the ImageView i; the extra is a drawable resource id,
					// so ZoomView gets the bundled picture rather than the downloaded one.
					Intent i = new Intent(getApplicationContext(), ZoomView.class);
					// sending data to new activity
					i.putExtra("image",mImageIds[selectedPosition]);
					startActivity(i);
				}
		});
		return i;
	}     
	
	/**
	 * Centres the pan at 0.5 on both axes and restores zoom 1, then notifies the zoom state's
	 * observers once, after all three changes.
	 */
	private void resetZoomState() {
		mZoomControl.getZoomState().setPanX(0.5f);
		mZoomControl.getZoomState().setPanY(0.5f);
		mZoomControl.getZoomState().setZoom(1f);
		mZoomControl.getZoomState().notifyObservers();
	}

}
