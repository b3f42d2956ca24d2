/*
 * Stand-in for the outside zoom library com.sonyericsson.zoom, which no registry serves; written
 * from the app's callers (ImageGallery_ERA1206, ImageGallery_32Wentworth_z, ZoomView).
 */
package com.sonyericsson.zoom;

import java.util.Observable;

/**
 * The image's aspect ratio divided by the view's: above 1 the image is wider than the view.
 */
public class AspectQuotient extends Observable {
    private float mQuotient = 1f;

    public float get() {
        return mQuotient;
    }

    /** Recomputes the quotient once both the view and the image have a size. */
    public void updateAspectQuotient(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        if (viewWidth <= 0 || viewHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float quotient = ((float) contentWidth / contentHeight) / ((float) viewWidth / viewHeight);
        if (quotient != mQuotient) {
            mQuotient = quotient;
            setChanged();
        }
        notifyObservers();
    }
}
