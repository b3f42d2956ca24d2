/*
 * Shows a gallery of seven photos for one property, with the room names and URLs fixed in parallel
 * arrays. Selecting an item in the Gallery starts a BackgroundConnect2 task that downloads the
 * photo at that position, decodes it and hands it to the ImageSwitcher, which fades it in, while a
 * toast names the room from imgdesc. The adapter supplies the strip's items, and each position
 * indexes imgdesc and both URL lists alike.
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

public class ImageGallery_METv3201 extends Activity implements AdapterView.OnItemSelectedListener,
        ViewSwitcher.ViewFactory {

    public Drawable drawable;
    ImageView image6;
    ImageLoader imgLoader6;

    private ImageSwitcher mSwitcher;

    private Integer[] mImageIds = {
            R.drawable.v3201metro_lvg,
            R.drawable.v3201metro_kit,
            R.drawable.v3201metro_cityvu2,
            R.drawable.v3201metro_wgarden,
            R.drawable.v3201metro_balc,
            R.drawable.v3201metro_bath1,
            R.drawable.v3201_metro_flp
    };


    private String[] imgdesc = {
            "Living",
            "Kitchen",
            "City View",
            "Winter Garden",
            "Balcony",
            "Bathroom",
            "Floorplan"
    };

    /**
     * Provides only the URL passed to execute; the task downloads from its own list by position,
     * so both lists must change together.
     */
    public String[] myimage_url = {
            "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_lvg.JPG",
            "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_kit.JPG",
            "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_cityvu2.JPG",
            "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_wgarden.JPG",
            "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_balc.JPG",
            "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_bath1.JPG",
            "http://www.property-gallery.example/image/Metro/V3201/V3201_metro_flp.JPG"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature below must run before setContentView, since Android rejects window
        // features once content has been added.
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.galleryvu);

        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

        // The switcher asks makeView for its child views, so the factory has to be set before an
        // image is shown.
        mSwitcher.setFactory(this);

        // Set to fade in and out when switching image...
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

        Gallery g = (Gallery) findViewById(R.id.gallery);
        g.setAdapter(new ImageAdapter_V3201Metro(this));
        // The initial selection also fires onItemSelected, so the first photo loads without a tap.
        g.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> av, View v, int position, long id) {
        // Connect to internet and retrieve image
        BackgroundConnect2 bgc = new BackgroundConnect2();
        try {
            // doInBackground selects its URL by pos, so this call must come before execute.
            bgc.setPos(position);


            bgc.execute(new URL(myimage_url[position]));

            Toast toast = Toast.makeText(ImageGallery_METv3201.this, imgdesc[position], Toast.LENGTH_LONG);
            toast.show();

        } catch (IOException e) {
            // Reached on a malformed URL; the toast is skipped as well.
            e.printStackTrace();
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public View makeView() {
        // The black background and FIT_CENTER scaling show each whole photo inside the switcher
        // without cropping.
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }

    /**
     * Connect to internet to retrieve image and pass it to ImageSwitcher
     */

    public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable> {

        public Bitmap bmp;
        public Drawable drawable;

        public String[] myimage_url = {
                "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_lvg.JPG",
                "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_kit.JPG",
                "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_cityvu2.JPG",
                "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_wgarden.JPG",
                "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_balc.JPG",
                "http://www.property-gallery.example/image/Metro/V3201/V3201Metro_bath1.JPG",
                "http://www.property-gallery.example/image/Metro/V3201/V3201_metro_flp.JPG"};

        // position of selected image;
        int pos;

        public BackgroundConnect2() {
            bmp = null;
        }


        public void setPos(int position) {
            pos = position;
        }

        /**
         * Runs on a worker thread and ignores its URL argument; after an IOException it returns
         * null, because drawable is then never set.
         */
        @Override
        protected Drawable doInBackground(URL... arg0) {
            try {

                // retrieving image from the url of the selected position
                URL url = new URL(
                        myimage_url[pos]);

                URLConnection conn = url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                // decodeStream gives null for data that cannot be decoded as an image.
                bmp = BitmapFactory.decodeStream(bis);
                bis.close();

                drawable = new BitmapDrawable(bmp);


            } catch (IOException e) {
                e.printStackTrace();
            }

            return drawable;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the UI thread, where views may be changed; the title is set again on every load.
         */
        @Override
        protected void onPostExecute(Drawable result) {

            ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

            mSwitcher.setImageDrawable(drawable);

            // Set title of textView
            TextView titletxt = (TextView) ImageGallery_METv3201.this.findViewById(R.id.titletxt);

            titletxt.setText("V3201 Metro Gallery");



        }
    }


}
