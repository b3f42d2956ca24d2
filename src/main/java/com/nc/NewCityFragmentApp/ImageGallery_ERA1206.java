/*
 * Shows a single bundled floorplan image in a zoomable view and prepares a fading image switcher
 * with a download task. onCreate decodes the floorplan drawable and wires a zoom control, its
 * touch listener and the zoom view to one shared zoom state. It then centres that state through
 * resetZoomState. onItemSelected starts BackgroundConnect2 to download the image at
 * myimage_url[position] into the switcher and shows the imgdesc caption as a toast.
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

public class ImageGallery_ERA1206 extends Activity implements AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

    ImageView image6;
    ImageLoader imgLoader6;
    private Bitmap mBitmap;
    private static final int MENU_ID_PAN = 1;
    private static final int MENU_ID_ZOOM = 0;
    private static final int MENU_ID_RESET = 2;
    private BasicZoomControl mZoomControl;
    private ImageZoomView mZoomView;
    private BasicZoomListener mZoomListener;

    private ImageSwitcher mSwitcher;

    
    public Drawable drawable;
    private Integer[] mImageIds = {
    		R.drawable.epica2908_flp
    	};
    
    public String[] myimage_url ={
    		"http://www.gallery-images.example/image/Floorplans/2908epica_flp.jpg"
    };
    private String[] imgdesc = {"Floorplan"};
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before setContentView; the platform refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.flpvu);
        
        // Display location name in TextView:
        TextView txt = (TextView) findViewById(R.id.titletxt);
        txt.setText("2908 Era Floorplan");

        /** ZOOMABLE IMAGE */
        // Get the image from the resources
	    mZoomControl = new BasicZoomControl();
	    // The bundled floorplan is decoded once here and handed to the zoom view.
	    mBitmap = BitmapFactory.decodeResource(
                this.getResources(),
                R.drawable.epica2908_flp);
	
	    // The listener turns touches into changes on the control, which owns the zoom state.
	    mZoomListener = new BasicZoomListener();
	    mZoomListener.setZoomControl(mZoomControl);
	
	    // Setup view
	    mZoomView = (ImageZoomView) findViewById(R.id.zoomview);
	    // The view draws from the same state object the control changes, so gestures and drawing
	    // stay in step.
	    mZoomView.setZoomState(mZoomControl.getZoomState());
	    mZoomView.setImage(mBitmap);
	    mZoomView.setOnTouchListener(mZoomListener);
	    // Update zoom control with image dimensions
	    mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());
	    resetZoomState();
	    
	    mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
	    mSwitcher.setFactory(this); 
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
              
    }
    
    
    /**
     * Downloads one image by index into the switcher; an AsyncTask runs only once, so each
     * selection needs a new instance.
     */
    public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {
	     
    	    public Drawable drawable;
    	    public Bitmap bmp = null;
    	    int pos;
    	    /**
    	     * Its own one-entry list, separate from the outer field, so only pos 0 names an image.
    	     */
    	    public String[] myimage_url ={
    	    		"http://www.gallery-images.example/image/Floorplans/2908epica_flp.jpg"
    	    };
    	    
    	 
    	    public void setPos(int position) {
    	        pos = position;
    	    }
    	    
    	    @Override
    	    protected Drawable doInBackground(URL... urls) {
	 
	    	    try
	    	    {
	    	    	// pos must be set by setPos before execute; the URL given to execute is not
	    	    	// read.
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
	    	        // After an IOException drawable keeps its initial null, which is then returned
	    	        // and shown.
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
		        txt.setText("2908 Epica Gallery");
	    			    		
	    	}
	    }
    
        /**
         * Puts the pan at the midpoint of each axis (0.5, 0.5) at zoom 1, then notifies observers
         * once so they react to all three changes together.
         */
        private void resetZoomState() {
		    mZoomControl.getZoomState().setPanX(0.5f);
		    mZoomControl.getZoomState().setPanY(0.5f);
		    mZoomControl.getZoomState().setZoom(1f);
		    mZoomControl.getZoomState().notifyObservers();
        }
    
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        /** JSON IMAGE BACKGROUND */
        BackgroundConnect2 bgc = new BackgroundConnect2();
        try{
        	bgc.setPos(position);
    		// The outer myimage_url and imgdesc have one entry each, so only position 0 works; any
    		// other position throws ArrayIndexOutOfBoundsException, which this catch, covering
    		// only IOException, does not take.
    		bgc.execute(new URL(myimage_url[position]));
			
			Toast toast = Toast.makeText(this, imgdesc[position], Toast.LENGTH_LONG);
			toast.show();
    	
		} catch (IOException e2) {
			e2.printStackTrace();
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
   
}
