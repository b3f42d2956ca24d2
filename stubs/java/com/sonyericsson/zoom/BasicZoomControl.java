/*
 * Stand-in for the outside zoom library com.sonyericsson.zoom, which no registry serves; written
 * from the app's callers (ImageGallery_ERA1206, ImageGallery_32Wentworth_z, ZoomView).
 */
package com.sonyericsson.zoom;

import java.util.Observable;
import java.util.Observer;

/**
 * Changes a ZoomState: zooms about a point and pans, keeping the zoom between 1 and 16 and the
 * visible part of the image inside the image.
 */
public class BasicZoomControl implements Observer {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 16f;

    private final ZoomState mState = new ZoomState();
    private AspectQuotient mAspectQuotient = new AspectQuotient();

    public ZoomState getZoomState() {
        return mState;
    }

    public void setAspectQuotient(AspectQuotient aspectQuotient) {
        mAspectQuotient.deleteObserver(this);
        mAspectQuotient = aspectQuotient;
        mAspectQuotient.addObserver(this);
    }

    /**
     * Multiplies the zoom by f, keeping the image point under (x, y), given as fractions of the
     * view, where it is.
     */
    public void zoom(float f, float x, float y) {
        float aq = mAspectQuotient.get();
        float prevZoomX = mState.getZoomX(aq);
        float prevZoomY = mState.getZoomY(aq);
        mState.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mState.getZoom() * f)));
        float newZoomX = mState.getZoomX(aq);
        float newZoomY = mState.getZoomY(aq);
        mState.setPanX(mState.getPanX() + (x - 0.5f) * (1f / prevZoomX - 1f / newZoomX));
        mState.setPanY(mState.getPanY() + (y - 0.5f) * (1f / prevZoomY - 1f / newZoomY));
        limitPan();
        mState.notifyObservers();
    }

    /** Moves the view over the image by dx, dy, given as fractions of the view. */
    public void pan(float dx, float dy) {
        float aq = mAspectQuotient.get();
        mState.setPanX(mState.getPanX() + dx / mState.getZoomX(aq));
        mState.setPanY(mState.getPanY() + dy / mState.getZoomY(aq));
        limitPan();
        mState.notifyObservers();
    }

    private void limitPan() {
        float aq = mAspectQuotient.get();
        mState.setPanX(limit(mState.getPanX(), mState.getZoomX(aq)));
        mState.setPanY(limit(mState.getPanY(), mState.getZoomY(aq)));
    }

    private static float limit(float pan, float zoom) {
        float half = 0.5f / zoom;
        return half >= 0.5f ? 0.5f : Math.max(half, Math.min(1f - half, pan));
    }

    @Override
    public void update(Observable observable, Object data) {
        limitPan();
        mState.notifyObservers();
    }
}
