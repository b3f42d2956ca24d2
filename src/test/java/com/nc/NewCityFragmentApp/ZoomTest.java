/*
 * Tests pinch zoom and drag pan on the floorplan's zoom view, and that tapping a gallery photo
 * opens ZoomView on that photo. The checks read the source rectangle that Robolectric's canvas
 * records for the drawn bitmap, so they fix which part of the image is shown. That is the whole 24
 * by 24 bitmap at first, a smaller window after a pinch, and the same window moved after a drag.
 */
package com.nc.NewCityFragmentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

    @Before
    public void startHost() throws Exception {
        Host.start();
    }

    /** What the view draws, as Robolectric's canvas records it: bitmap, target and source rectangles. */
    private static String drawn(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    /** One touch event with a finger at each x, y pair. */
    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, so the pointer count is half its length, and pointer ids run from
        // 0. The later arguments to obtain are meta state 0, button state 0, precision 1 and 1,
        // device 0, edge flags 0, source touchscreen and flags 0.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void floorplanPinchZoomsAndDragPans() {
        Activity floorplan = Robolectric.setupActivity(ImageGallery_ERA1206.class);
        View zoom = floorplan.findViewById(R.id.zoomview);
        String whole = drawn(zoom);
        // Unzoomed, the source rectangle covers the whole bitmap, from 0, 0 to 24, 24.
        assertTrue(whole, whole.contains("drawable/epica2908_flp") && whole.endsWith("taken from Rect(0, 0 - 24, 24)"));

        // A second finger's down action carries its pointer index 1 in the bits at
        // ACTION_POINTER_INDEX_SHIFT.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 130, 200));
        zoom.dispatchTouchEvent(touch(second, 130, 200, 190, 200));
        // The fingers spread from 60 px apart (130 to 190) to 180 px apart (70 to 250). The source
        // window shrinks from 24 by 24 to 8 wide and 10 high, at Rect(8, 5 - 16, 15).
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 200, 250, 200));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                70, 200, 250, 200));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 70, 200));
        String zoomed = drawn(zoom);
        assertTrue(zoomed, zoomed.endsWith("taken from Rect(8, 5 - 16, 15)"));

        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // Dragging 160 px left and 100 px up moves the window 4 pixels right and 3 down, from
        // Rect(8, 5 - 16, 15) to Rect(12, 8 - 20, 18), showing more of the image to the right and
        // below.
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 100));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 100));
        String panned = drawn(zoom);
        assertTrue(panned, panned.endsWith("taken from Rect(12, 8 - 20, 18)"));
    }

    @Test
    public void tappingTheShownPhotoOpensItZoomable() throws Exception {
        Activity gallery = Robolectric.setupActivity(ImageGallery_32Wentworth_z.class);
        // settle runs before and after the selection, so the gallery's data and then the selected
        // photo are loaded before the tap.
        Host.settle();
        ((Gallery) gallery.findViewById(R.id.gallery)).setSelection(2, false);
        Host.settle();
        ((ImageSwitcher) gallery.findViewById(R.id.switcher)).getCurrentView().performClick();
        Intent zoom = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ZoomView.class.getName(), zoom.getComponent().getClassName());
        assertEquals(R.drawable.wentworth32_kit, zoom.getIntExtra("image", 0));

        Activity zoomView = Robolectric.buildActivity(ZoomView.class, zoom).setup().get();
        assertTrue(drawn(zoomView.findViewById(R.id.zoomview)).contains("drawable/wentworth32_kit"));
    }
}
