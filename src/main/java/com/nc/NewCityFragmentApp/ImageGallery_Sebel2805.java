/*
 * Shows a gallery of photos for one property, with room names and image URLs held in parallel
 * arrays indexed by gallery position. Each selection starts a BackgroundConnect2 task that
 * downloads the photo at that position on a worker thread, decodes it into a Drawable and fades it
 * into the ImageSwitcher, while a toast shows the matching imgdesc entry. The Gallery's items come
 * from the adapter.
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

public class ImageGallery_Sebel2805 extends Activity implements AdapterView.OnItemSelectedListener,
        ViewSwitcher.ViewFactory {

    public Drawable drawable;
    ImageLoader imgLoader6;
    ImageView image6;

    private ImageSwitcher mSwitcher;

    private Integer[] mImageIds = {
            R.drawable.sebel_bldg,
            R.drawable.sebel2805_lvg
    };

    private String[] imgdesc = {
            "Sebel Building",
            "Living",
            "Dining",
            "Kitchen",
            "Bathroom",
            "Ensuite",
            "Bedroom",
            "Bedroom"
    };


    /**
     * Supplies only the URL passed to execute; the task downloads from its own list by the same
     * position, so both lists have to change together.
     */
    public String[] myimage_url = { "http://www.property-gallery.example/image/Sebel/sebel_bldg.jpg",
            "http://www.property-gallery.example/image/Sebel/2805Sebel_lvg.jpg",
            "http://www.property-gallery.example/image/Sebel/2805Sebel_din.jpg",
            "http://www.property-gallery.example/image/Sebel/2805Sebel_kit.jpg",
            "http://www.property-gallery.example/image/Sebel/2805Sebel_bath.jpg",
            "http://www.property-gallery.example/image/Sebel/2805Sebel_ens.jpg",
            "http://www.property-gallery.example/image/Sebel/2805Sebel_rm2.jpg"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must stay before setContentView, since Android rejects window
        // features once content has been added.
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.galleryvu);

        mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

        // The switcher builds its child views through makeView, so the factory must be in place
        // before the first image arrives.
        mSwitcher.setFactory(this);
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

        Gallery g = (Gallery) findViewById(R.id.gallery);
        g.setAdapter(new ImageAdapter_2805Sebel(this));
        // The initial selection also calls onItemSelected, so the first photo loads on opening.
        g.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> av, View v, int position, long id) {
        // Connect to internet and retrieve image
        BackgroundConnect2 bgc = new BackgroundConnect2();
        try {
            // pos decides which URL doInBackground downloads, so it must be set before execute.
            bgc.setPos(position);

            bgc.execute(new URL(myimage_url[position]));

            Toast toast = Toast.makeText(ImageGallery_Sebel2805.this, imgdesc[position], Toast.LENGTH_LONG);
            toast.show();

        } catch (IOException e) {
            // Reached when the URL is malformed; the toast is then skipped too.
            e.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public View makeView() {
        // The black background and FIT_CENTER show each full photo inside the switcher without
        // cropping.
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
                "http://www.property-gallery.example/image/Sebel/sebel_bldg.jpg",
                "http://www.property-gallery.example/image/Sebel/2805Sebel_lvg.jpg",
                "http://www.property-gallery.example/image/Sebel/2805Sebel_din.jpg",
                "http://www.property-gallery.example/image/Sebel/2805Sebel_kit.jpg",
                "http://www.property-gallery.example/image/Sebel/2805Sebel_bath.jpg",
                "http://www.property-gallery.example/image/Sebel/2805Sebel_ens.jpg",
                "http://www.property-gallery.example/image/Sebel/2805Sebel_rm2.jpg"};

        // position of selected image;
        int pos;

        public BackgroundConnect2() {
            bmp = null;
        }


        public void setPos(int position) {
            pos = position;
        }

        /**
         * Ignores its URL argument and downloads myimage_url[pos]; if an IOException occurs it
         * returns null, since drawable was never assigned.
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

                // decodeStream returns null when the bytes are not a decodable image.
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
         * Runs on the UI thread after the download, so the switcher and title can be updated here;
         * the title is set again on each load.
         */
        @Override
        protected void onPostExecute(Drawable result) {
            ImageSwitcher mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);

            mSwitcher.setImageDrawable(drawable);

            // Set title of textView
            TextView titletxt = (TextView) ImageGallery_Sebel2805.this.findViewById(R.id.titletxt);
            titletxt.setText("Sebel 2805 Gallery");

        }

    }

}
