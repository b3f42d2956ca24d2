/*
 * Stand-in for the outside zoom library com.sonyericsson.zoom, which no registry serves; written
 * from the app's callers (ImageGallery_ERA1206, ImageGallery_32Wentworth_z, ZoomView).
 */
package com.sonyericsson.zoom;

import java.util.Observable;

/**
 * Pan and zoom of an image, shared by a control that changes it and a view that draws it. Pan is
 * the image point at the centre of the view, as fractions of the image (0.5 is the middle); zoom
 * 1 shows the whole image.
 */
public class ZoomState extends Observable {
    private float mPanX = 0.5f;
    private float mPanY = 0.5f;
    private float mZoom = 1f;

    public float getPanX() {
        return mPanX;
    }

    public float getPanY() {
        return mPanY;
    }

    public float getZoom() {
        return mZoom;
    }

    public void setPanX(float panX) {
        if (panX != mPanX) {
            mPanX = panX;
            setChanged();
        }
    }

    public void setPanY(float panY) {
        if (panY != mPanY) {
            mPanY = panY;
            setChanged();
        }
    }

    public void setZoom(float zoom) {
        if (zoom != mZoom) {
            mZoom = zoom;
            setChanged();
        }
    }

    /** Horizontal zoom relative to the view's width, for an image of the given aspect quotient. */
    public float getZoomX(float aspectQuotient) {
        return Math.min(mZoom, mZoom * aspectQuotient);
    }

    /** Vertical zoom relative to the view's height, for an image of the given aspect quotient. */
    public float getZoomY(float aspectQuotient) {
        return Math.min(mZoom, mZoom / aspectQuotient);
    }
}
