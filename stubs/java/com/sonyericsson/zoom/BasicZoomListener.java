/*
 * Stand-in for the outside zoom library com.sonyericsson.zoom, which no registry serves; written
 * from the app's callers (ImageGallery_ERA1206, ImageGallery_32Wentworth_z, ZoomView).
 */
package com.sonyericsson.zoom;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touch on a view into pan and zoom: one finger dragging pans, two fingers pinching zoom
 * about the point between them.
 */
public class BasicZoomListener implements View.OnTouchListener {
    private BasicZoomControl mZoomControl;
    private float mX;
    private float mY;
    private float mSpacing;

    public void setZoomControl(BasicZoomControl control) {
        mZoomControl = control;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on panning with the finger that stays down.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                mX = event.getX(stay);
                mY = event.getY(stay);
                mSpacing = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && mSpacing > 0) {
                    float spacing = spacing(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    mZoomControl.zoom(spacing / mSpacing, midX / v.getWidth(), midY / v.getHeight());
                    mSpacing = spacing;
                } else if (event.getPointerCount() == 1) {
                    mZoomControl.pan((mX - event.getX()) / v.getWidth(), (mY - event.getY()) / v.getHeight());
                    mX = event.getX();
                    mY = event.getY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
