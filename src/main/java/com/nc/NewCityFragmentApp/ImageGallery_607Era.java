/*
 * An activity that shows a six-photo gallery of a tower apartment, with a thumbnail Gallery above
 * an ImageSwitcher for the full-size view. onItemSelected takes the tapped position, passes it to
 * a new BackgroundConnect2 task and shows that position's caption as a toast. The task fetches and
 * decodes the photo over HTTP on a worker thread, then on the UI thread puts it into the switcher
 * and sets the header text. The position is an index shared by the outer URL array, the task's own
 * URL array and the captions, so all three need the same order and length.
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

public class ImageGallery_607Era extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {
	
    /**
     * Set in onCreate; the task's onPostExecute finds the switcher again by id instead of using
     * this field.
     */
    private ImageSwitcher mSwitcher;
    
    public Drawable drawable;
    ImageView image6; 
    ImageLoader imgLoader6;
    
    /*Integer for all the sample images in the array*/
    private Integer[] mImageIds = {
        R.drawable.era_bldg,
        R.drawable.era607_kit,
        R.drawable.era607_lvg,
        R.drawable.era607_vu,
        R.drawable.era607_bed,
        R.drawable.era607_bath
    };
   
    /*String for displaying the pop up text caption for the images in the array. */
    private String[] imgdesc = {
    		"Building",
            "Kitchen",
            "Living",
            "View",
            "Bedroom",
            "Bathroom"
    };
   
   public String [] myimage_url1;  
   /**
    * Created along with the activity; nothing in this class calls it after that.
    */
   JSONParse_main jp = new JSONParse_main();
   
   public String [] myimage_url =
   {
	"http://www.listings.example/image/Tower/tower_bldg.jpeg",
	"http://www.listings.example/image/Tower/101_Tower/101Tower_kit.JPG",
	"http://www.listings.example/image/Tower/101_Tower/101Tower_lvg.JPG",
	"http://www.listings.example/image/Tower/101_Tower/101Tower_vu.JPG",
	"http://www.listings.example/image/Tower/101_Tower/101Tower_bed.JPG",
	"http://www.listings.example/image/Tower/101_Tower/101Tower_bath.JPG" 
   };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
        setContentView(R.layout.galleryvu);

        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
        // Setting the factory makes the switcher create its child ImageViews via makeView; this
        // has to happen before images are assigned.
        mSwitcher.setFactory(this);

        // Fade in and fade out play on every later setImageDrawable, giving a crossfade between
        // photos.
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out));

        Gallery g = (Gallery) findViewById(R.id.gallery);
         // Positions reported by this adapter index myimage_url and imgdesc directly, so it must
         // not report more than six items.
         g.setAdapter(new ImageAdapter_607Era(this));
         
         g.setOnItemSelectedListener(this);
    }
  
    // method for item selection from Gallery
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    	// Each selection gets its own task, since an AsyncTask can run only once.
    	BackgroundConnect2 bgc=new BackgroundConnect2();
    	try {
    		// pos has to be set before execute, because the background method reads it once the
    		// task starts.
    		bgc.setPos(position);
    		// A malformed URL throws here, before execute, so neither the download nor the toast
    		// happens. The download itself ignores this argument and uses the task's own list at
    		// pos; position 3, for example, loads the _vu.JPG photo.
    		bgc.execute(new URL(myimage_url[position]));
    		// The caption uses the same index, so position 0 shows "Building" and position 5 shows
    		// "Bathroom".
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
        // The opaque black background shows around a photo that FIT_CENTER has scaled down to fit.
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
         * Filled in by doInBackground and read by onPostExecute; it is null when the download or
         * decode fails.
         */
        public Drawable drawable;
        public  Bitmap bmp =null;
        public String [] myimage_url =
          	   {
            		"http://www.listings.example/image/Tower/tower_bldg.jpeg",
            		"http://www.listings.example/image/Tower/101_Tower/101Tower_kit.JPG",
            		"http://www.listings.example/image/Tower/101_Tower/101Tower_lvg.JPG",
            		"http://www.listings.example/image/Tower/101_Tower/101Tower_vu.JPG",
            		"http://www.listings.example/image/Tower/101_Tower/101Tower_bed.JPG",
            		"http://www.listings.example/image/Tower/101_Tower/101Tower_bath.JPG"
            	   };
        int pos;
        
        //storing the position of the selected image
        public void setPos(int position){
        	// This is the only input the download uses.
        	pos=position;
        	
        }
      
         //Do in background method to download image from the URL     
        @Override
         protected Drawable doInBackground(URL...urls) {
    
        	try {
        		// The URL is rebuilt from this class's array, so this list must match the outer
        		// one entry for entry.
        		URL url = new URL(myimage_url[pos]);
    		    URLConnection conn = url.openConnection();
     		    conn.connect();
 			    InputStream is = conn.getInputStream();
 			    BufferedInputStream bis = new BufferedInputStream(is);
 			    // Returns null if the stream is not a decodable image.
 			    bmp = BitmapFactory.decodeStream(bis);
 			    bis.close();
 			    
 			    drawable = new BitmapDrawable(bmp);
 			    
            } catch (IOException e) {
    		    e.printStackTrace();
            }
       	 // When an IOException is caught, the field is still null and that null is returned.
       	 return drawable;
        }
         
    	 protected void onProgressUpdate(Integer... progress) {
        	
        }

        /**
         * Called on the UI thread after the download, so findViewById and view updates are
         * allowed; the drawable field holds the same value as result.
         */
        protected void onPostExecute(Drawable result) {
        	//Setting the image drawable for the imageview
        	ImageSwitcher mSwitcher=(ImageSwitcher) findViewById(R.id.switcher);
            mSwitcher.setImageDrawable(drawable);
            //Setting the image header
            TextView titletxt = (TextView) findViewById(R.id.titletxt);
            // The header text is fixed, so it is the same for every photo.
            titletxt.setText("101 Tower Sampletown Gallery");
        }
    }
}
