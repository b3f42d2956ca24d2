/*
 * An activity for a plaza apartment that pairs a thumbnail Gallery with an ImageSwitcher to show
 * full-size photos downloaded from the web. Selecting a thumbnail runs onItemSelected, which
 * starts a BackgroundConnect2 task for that position and shows the position's caption in a toast.
 * The task downloads and decodes the photo off the UI thread, then swaps it into the switcher and
 * sets the title. The selected position indexes the outer URL list, the task's URL copy and the
 * captions, each with five entries, so only positions 0 to 4 are valid.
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

public class ImageGallery_Forum715 extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
	
    /**
     * Set up in onCreate; the background task later looks up the same view by id.
     */
    private ImageSwitcher mSwitcher;
    
    public Drawable drawable;
    ImageView image6; 
    ImageLoader imgLoader6;
    
    /*Integer for all the sample images in the array*/
    private Integer[] mImageIds = {
    R.drawable.forum_bldg,
    R.drawable.forum715_lvg,
    };
  
    /*String for displaying the pop up text caption for the images in the array. */
    private String[] imgdesc = {
    		"Plaza Building",
            "Living",
            "Kitchen",
            "Bathroom",
            "Bedroom"
    };
   
   public String [] myimage_url =
 {
		"http://www.listings.example/image/Plaza/plaza_bldg.jpg",
		"http://www.listings.example/image/Plaza/202Plaza_lvg.jpg",
		"http://www.listings.example/image/Plaza/202Plaza_kit.jpg",
		"http://www.listings.example/image/Plaza/202Plaza_bath.jpg",
		"http://www.listings.example/image/Plaza/202Plaza_rm.jpg"
		   
	   
	   
   };
    
  
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
     	// This call has to come before setContentView, which fixes the window's features.
     	requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        setContentView(R.layout.galleryvu);

        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
        // The factory supplies the switcher's child views through makeView and must be in place
        // before any image is set.
        mSwitcher.setFactory(this);

        // These run on each image swap, so a new photo fades in over the old one.
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out));

        Gallery g = (Gallery) findViewById(R.id.gallery);
        // The adapter's positions are used directly as indexes into the five-entry arrays.
        g.setAdapter(new ImageAdapter_715Forum(this));
        g.setOnItemSelectedListener(this);
    }
  
    // method for item selection from Gallery
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    	// A new task each time, because a single AsyncTask instance cannot be executed twice.
    	BackgroundConnect2 bgc=new BackgroundConnect2();
    	try {
    		// Stored before execute because doInBackground reads pos from the worker thread.
    		bgc.setPos(position);
    		// If the URL is malformed, the exception is thrown here and skips both the download
    		// and the toast. The task does not read this argument and uses its own array at pos
    		// instead; position 1, for example, fetches the _lvg.jpg photo.
    		bgc.execute(new URL(myimage_url[position]));
    		// Same index into the captions, so position 2 shows "Kitchen".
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
        // Opaque black behind photos that FIT_CENTER scales down and centres.
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }
    
    //Class for downloading the full image in background
    public class BackgroundConnect2 extends AsyncTask <URL, Integer, Drawable> {
        
        /**
         * Written during the download and read in onPostExecute; null if fetching or decoding
         * failed.
         */
        public Drawable drawable;
        public  Bitmap bmp =null;
        public String [] myimage_url =
          	   {
            		"http://www.listings.example/image/Plaza/plaza_bldg.jpg",
            		"http://www.listings.example/image/Plaza/202Plaza_lvg.jpg",
            		"http://www.listings.example/image/Plaza/202Plaza_kit.jpg",
            		"http://www.listings.example/image/Plaza/202Plaza_bath.jpg",
            		"http://www.listings.example/image/Plaza/202Plaza_rm.jpg"
            	   };
        int pos;
        public void setPos(int position){
        	pos=position;
        }
        @Override
         protected Drawable doInBackground(URL...urls) {
    
        	try {
        		// The URL comes from this inner array, which has to stay in the same order as the
        		// outer list.
        		URL url = new URL(myimage_url[pos]);
    		    URLConnection conn = url.openConnection();
     		    conn.connect();
 			    InputStream is = conn.getInputStream();
 			    BufferedInputStream bis = new BufferedInputStream(is);
 			    // Yields null for data that is not a decodable image.
 			    bmp = BitmapFactory.decodeStream(bis);
 			    bis.close();
 			    drawable = new BitmapDrawable(bmp);
 			    
            } catch (IOException e) {
    		    e.printStackTrace();
            }
       	 // On IOException only the stack trace is printed and the null field is returned.
       	 return drawable;
        }
         
    	 protected void onProgressUpdate(Integer... progress) {
        	
        }

        /**
         * Executes on the UI thread after the download, which allows view changes; result is the
         * same object as the drawable field.
         */
        protected void onPostExecute(Drawable result) {
        	//Setting image to the Image View for full image
        	ImageSwitcher mSwitcher=(ImageSwitcher) findViewById(R.id.switcher);
            // This triggers the fade animations set in onCreate.
            mSwitcher.setImageDrawable(drawable);
            TextView titletxt = (TextView) findViewById(R.id.titletxt);
            // The title is fixed and is set again after every download.
            titletxt.setText("Plaza 202 Gallery");
        }
    }
}
