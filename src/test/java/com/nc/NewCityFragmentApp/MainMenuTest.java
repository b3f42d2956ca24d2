/*
 * Checks the launcher activity's main list: tapping each row toasts FragmentLayout.MAINITEMS at
 * that index and starts the screen at the same index of screens, in order.
 */
package com.nc.NewCityFragmentApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachRowToastsItsNameAndOpensItsScreen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The launch intent comes from the package's manifest, so the test opens whichever
        // activity is registered as launcher. The cast to FragmentLayout below requires that it be
        // one.
        Intent launch = pm.getLaunchIntentForPackage("com.nc.NewCityFragmentApp");
        Class<?>[] screens = {FragmentListing.class, RentalListNew.class, WishList.class,
                Business.class, Contact.class, Disclaimer.class};
        for (int row = 0; row < screens.length; row++) {
            // A fresh menu activity is built for each row, so getNextStartedActivity returns only
            // that row's intent.
            Activity menu = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            ListView list = ((FragmentLayout) menu).getListView();
            shadowOf(list).performItemClick(row);
            assertEquals(FragmentLayout.MAINITEMS[row], ShadowToast.getTextOfLatestToast());
            assertEquals(screens[row].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
