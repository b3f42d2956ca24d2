/*
 * An activity that shows a six-photo gallery for one listing: a Gallery strip of thumbnails sits
 * above an ImageSwitcher that displays the full-size photo. Picking a thumbnail calls
 * onItemSelected, which starts a new BackgroundConnect2 task for that index and shows the matching
 * caption as a toast. The task downloads and decodes the photo from the web on a worker thread,
 * then sets it into the switcher and fixes the title on the UI thread. The index links three
 * parallel arrays: the outer URL list, the task's own URL copy and the captions.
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

public class ImageGallery_47SaialaRd extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
	
    /**
     * Assigned once in onCreate; onPostExecute looks the switcher up again by id rather than
     * reading this field.
     */
    private ImageSwitcher mSwitcher;
    
    public Drawable drawable;
    ImageView image6; 
    ImageLoader imgLoader6;
    
    /*Integer for all the sample images in the array*/
    private Integer[] mImageIds = {
        R.drawable.saialard47_hse,
        R.drawable.saialard47_kit,
        R.drawable.saialard47_lvg,
        R.drawable.saialard47_bed,
        R.drawable.saialard47_bed1,
        R.drawable.saialard47_bed2
        
    };
  
    /*String for displaying the pop up text caption for the images in the array. */
    private String[] imgdesc = {
    		"House",
            "Kitchen",
            "Living",
            "bedroom",
            "bedroom",
            "bedroom"
    };
   //House images array
   public String [] myimage_url =
   {
	"http://www.listings.example/image/Suburb1/12SampleSt_hse.JPG",
	"http://www.listings.example/image/Suburb1/12SampleSt_kit.JPG",
	"http://www.listings.example/image/Suburb1/12SampleSt_lvg.JPG",
	"http://www.listings.example/image/Suburb1/12SampleSt_bed.JPG",
	"http://www.listings.example/image/Suburb1/12SampleSt_bed1.JPG",
	"http://www.listings.example/image/Suburb1/12SampleSt_bed2.JPG"	   
   
   };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
     	// Window features must be requested before setContentView, or the framework throws.
     	requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
        setContentView(R.layout.galleryvu);

        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
        // The switcher builds its child views through makeView, so the factory has to be set
        // before any drawable is given to it.
        mSwitcher.setFactory(this);

        // These animations run each time setImageDrawable swaps the visible child, which gives a
        // crossfade between photos.
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out));

        Gallery g = (Gallery) findViewById(R.id.gallery);
         // The adapter supplies the thumbnail strip; the positions it reports are used directly as
         // indexes into myimage_url and imgdesc.
         g.setAdapter(new ImageAdapter_47SaialaRd(this));
         g.setOnItemSelectedListener(this);
    }
  
    // method for item selection from Gallery
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    	// A fresh task is made for each selection because an AsyncTask instance can be executed
    	// only once.
    	BackgroundConnect2 bgc=new BackgroundConnect2();
    	try {
    		// The index must be stored before execute, because doInBackground reads pos on the
    		// worker thread.
    		bgc.setPos(position);
    		// Building the URL can throw MalformedURLException, an IOException, and then neither
    		// the download nor the toast happens. The task ignores this argument and rebuilds the
    		// URL from its own array at pos, so both arrays must keep the same order; for example,
    		// position 2 resolves to the _lvg.JPG photo.
    		bgc.execute(new URL(myimage_url[position]));
    		// The caption comes from the same index, so position 1 shows "Kitchen".
    		Toast toast= Toast.makeText(this, imgdesc[position],Toast.LENGTH_LONG);
    		toast.show();
    	 } catch (IOException e) {
 		    e.printStackTrace();
         }
       
    }
  
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  
    // method for creating ImageView
    @Override
    public View makeView() {
        ImageView i = new ImageView(this);
        // Opaque black fills the space FIT_CENTER leaves around photos whose aspect ratio differs
        // from the view.
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }
    
    //Async task that downloads the selected image in the background
    public class BackgroundConnect2 extends AsyncTask <URL, Integer, Drawable> {
       
        /**
         * Written on the worker thread and read back in onPostExecute; it stays null if the
         * download fails.
         */
        public Drawable drawable;
       
        public  Bitmap bmp =null;
      
        public String [] myimage_url =
        	   {
        		"http://www.listings.example/image/Suburb1/12SampleSt_hse.JPG",
        		"http://www.listings.example/image/Suburb1/12SampleSt_kit.JPG",
        		"http://www.listings.example/image/Suburb1/12SampleSt_lvg.JPG",
        		"http://www.listings.example/image/Suburb1/12SampleSt_bed.JPG",
        		"http://www.listings.example/image/Suburb1/12SampleSt_bed1.JPG",
        		"http://www.listings.example/image/Suburb1/12SampleSt_bed2.JPG"
        		   
        	   };
        int pos;
        
        public void setPos(int position){
        	pos=position;
        	
        }
       
         //Do in background method to download image from the URL background process
       
        @Override
         protected Drawable doInBackground(URL...urls) {
    
        	try {
        		// pos selects the photo from this inner array.
        		URL url = new URL(myimage_url[pos]);
    		    URLConnection conn = url.openConnection();
     		    conn.connect();
 			    InputStream is = conn.getInputStream();
 			    BufferedInputStream bis = new BufferedInputStream(is);
 			    // decodeStream returns null when the bytes cannot be decoded as an image.
 			    bmp = BitmapFactory.decodeStream(bis);
 			    bis.close();
 			    
 			    drawable = new BitmapDrawable(bmp);
 			    
            } catch (IOException e) {
    		    e.printStackTrace();
            }
       	 // After an IOException the trace is printed and the still-null field is returned.
       	 return drawable;
        }
         
    	 protected void onProgressUpdate(Integer... progress) {
        	
        }

        /**
         * Runs on the UI thread once doInBackground returns, so the views can be touched here;
         * result and the drawable field are the same object.
         */
        protected void onPostExecute(Drawable result) {
        	//Set the ImageView for the full image
        	ImageSwitcher mSwitcher=(ImageSwitcher) findViewById(R.id.switcher);
            // This replaces the shown photo with the fade animations set in onCreate.
            mSwitcher.setImageDrawable(drawable);
            TextView titletxt = (TextView) findViewById(R.id.titletxt);
            // The title is fixed text; it is set again after every download.
            titletxt.setText("12 Sample St Gallery");
       
           }
    }
}
