/*
 * Checks the plain screens: pressing each listed button finishes its activity with RESULT_OK, and
 * FragmentViewer's content view holds a FrameLayout.
 */
package com.nc.NewCityFragmentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenButtonClosesItWithResultOk() {
        Class<?>[] screens = {Business.class, Contact.class, WishList.class, Disclaimer.class, RentalList.class};
        // buttons[i] is the id of the button inside screens[i], so the two arrays must keep the
        // same length and order.
        int[] buttons = {R.id.btnClick150, R.id.btnClick11, R.id.btnClick12, R.id.btnClick13, R.id.btnClick14};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            Button button = screen.findViewById(buttons[i]);
            // performClick returns true only when a click listener is set, so a button left
            // unwired fails here.
            assertTrue(button.performClick());
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void fragmentViewerOpensItsLayout() {
        FragmentViewer viewer = Robolectric.setupActivity(FragmentViewer.class);
        ViewGroup content = viewer.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
