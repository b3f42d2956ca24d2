/*
 * Decodes the drawable resource whose id arrives in the intent's "image" int extra and shows it in
 * an ImageZoomView that pans and zooms under touch. One BasicZoomControl owns the zoom state: the
 * view draws from that state, and the listener, fed the view's touch events, changes it through
 * the control.
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;

import com.sonyericsson.zoom.BasicZoomControl;
import com.sonyericsson.zoom.BasicZoomListener;
import com.sonyericsson.zoom.ImageZoomView;

/**
 * Shows the drawable whose id comes in the "image" extra, zoomable: touch pans and zooms it, wired
 * as ImageGallery_ERA1206 wires its floorplan.
 */
public class ZoomView extends Activity {
    private BasicZoomControl mZoomControl;
    private ImageZoomView mZoomView;
    private BasicZoomListener mZoomListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.flpvu);

        mZoomControl = new BasicZoomControl();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getIntent().getIntExtra("image", 0));

        mZoomListener = new BasicZoomListener();
        mZoomListener.setZoomControl(mZoomControl);

        mZoomView = (ImageZoomView) findViewById(R.id.zoomview);
        mZoomView.setZoomState(mZoomControl.getZoomState());
        mZoomView.setImage(bitmap);
        mZoomView.setOnTouchListener(mZoomListener);
        // Read only after setImage, so the view already holds its bitmap when the control takes
        // the quotient it uses for later zooming and panning.
        mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());
    }
}
