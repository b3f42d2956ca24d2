/*
 * Downloads one image from a fixed list of addresses on a background thread and wraps it as a
 * Drawable. Callers set the list index with setPos before running the task. The result is both
 * returned from doInBackground and kept in the drawable field for getDrawable.
 */
package com.nc.NewCityFragmentApp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageSwitcher;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BackgroundConnect extends
		AsyncTask<URL, Integer, Drawable> {

	public Bitmap bmp = null;
	public Drawable drawable;
	ImageSwitcher mSwitcher; int pos;
	public String myimage_url[] = {
			"http://property.example/image/Bentleigh/bl_bldg_sml.jpg",
			"http://property.example/image/Bentleigh/bl101_kit2_sml.jpg",
			"http://property.example/image/Bentleigh/bl101_kit_sml.jpg",
			"http://property.example/image/Bentleigh/bl101_vu_sml.jpg",
			"http://property.example/image/Bentleigh/bl101_bath_sml.jpg"
			};

	/**
	 * Call this before the task runs, because doInBackground reads pos to pick the address; valid
	 * values are 0 to 4.
	 */
	public void setPos(int pos_image) {
		pos = pos_image;
	}
	
	
	public Drawable getDrawable() {
		return drawable;
	}

	@Override
    protected Drawable doInBackground(URL... urls) {
         
        try {
			// The address comes from myimage_url[pos]; with pos left at its default of 0, the
			// first image is fetched.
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
        return drawable;
    }
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		
	}

}
