/*
 * Robolectric tests for the two list screens, FragmentListing for sales and RentalListNew for
 * rentals. They cover the rows of the titles ListFragment, the details screen that a row tap
 * starts, its Slideshow and Voice buttons, what happens when downloads get 404, and the
 * side-by-side layout in landscape. Host.start runs before each test, so downloads reach the
 * listings server and AsyncTasks finish while the caller waits. Host.texts and Host.button then
 * read the details view by kind and by label.
 */
package com.nc.NewCityFragmentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListingsTest {

    @Before
    public void startHost() throws Exception {
        Host.start();
    }

    /**
     * setupActivity runs the listing to resumed, and with Host's waiting AsyncTasks the rows are
     * already loaded when the fragment in R.id.titles is returned.
     */
    private static ListFragment titles(Class<? extends Activity> listing) {
        Activity activity = Robolectric.setupActivity(listing);
        return (ListFragment) activity.getFragmentManager().findFragmentById(R.id.titles);
    }

    /** Taps row index of the list and opens the details screen that the tap starts. */
    private static Fragment details(Class<? extends Activity> listing, int index) {
        ListFragment titles = titles(listing);
        // In portrait a row tap starts a separate details activity. Its intent must carry the
        // tapped row as the "index" extra, where -1 would mean the extra is missing. The class is
        // then built with that same intent, and its fragment sits in android.R.id.content.
        shadowOf(titles.getListView()).performItemClick(index);
        Intent intent = shadowOf(titles.getActivity()).getNextStartedActivity();
        assertEquals(index, intent.getIntExtra("index", -1));
        Activity details = Robolectric.buildActivity(detailsClass(intent), intent).setup().get();
        return details.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Runs job while the listings server answers 404 to everything. */
    private static void withServerAnswering404(Runnable job) {
        // With stubs.dir set to a directory that holds no files, the server answers 404. The
        // property is cleared in finally, so later tests get the normal files even if job throws.
        System.setProperty("stubs.dir", "target/no-stubs");
        try {
            job.run();
        } finally {
            System.clearProperty("stubs.dir");
        }
    }

    private static Class<? extends Activity> detailsClass(Intent intent) {
        try {
            // The class is resolved from the intent's component, so details() works for both the
            // sales and the rental details classes.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void salesListShowsOneAddressPerRowInOrder() {
        ListAdapter rows = titles(FragmentListing.class).getListAdapter();
        // Eleven sales rows. Rows 0, 2 and 10 fix the order from first to last.
        assertEquals(11, rows.getCount());
        assertEquals("101/ 1 Sample St, Northvale", rows.getItem(0));
        assertEquals("202/ 5 Tower Rd, Northvale", rows.getItem(2));
        assertEquals("2908/ 9 Epica Pl, Baytown", rows.getItem(10));
    }

    @Test
    public void salesRowShowsItsRecordsDetails() {
        Fragment details = details(FragmentListing.class, 2);
        assertEquals(FragmentListing.DetailsActivity.class, details.getActivity().getClass());
        // Host.texts skips buttons, so the list holds the two-line address, the price, three
        // numbers and then the description, with strata, area and carspace appended after blank
        // lines.
        assertEquals(Arrays.asList("202/5 Tower Rd \nNorthvale 2060", "$690,000", "2", "1", "1",
                "Light filled home at 5 Tower Rd. Close to shops and transport. Open plan living and dining. "
                        + "Modern kitchen with stone benches. Inspection by appointment."
                        + "\n\nStrata:$1,100 pq\n\nArea:80 sqm\n\nCarspace Level:B1"),
                Host.texts(details.getView()));
        // The photo is found by position, as the third child of the details view's first child.
        // Its drawable must be created from era3202_lvg.
        ImageView photo = (ImageView) ((ViewGroup) ((ViewGroup) details.getView()).getChildAt(0)).getChildAt(2);
        assertEquals(R.drawable.era3202_lvg, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void salesSlideshowOpensTheRecordsGalleryOrAsksToCheckLater() {
        Fragment details = details(FragmentListing.class, 2);
        Host.button(details.getView(), "Slideshow").performClick();
        assertEquals(ImageGallery_3202Era.class.getName(),
                shadowOf(details.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Row 2 leads to ImageGallery_3202Era. Row 3 has no gallery, so Slideshow must start
        // nothing and toast "Please check later" instead.
        details = details(FragmentListing.class, 3);
        Host.button(details.getView(), "Slideshow").performClick();
        assertNull(shadowOf(details.getActivity()).getNextStartedActivity());
        assertEquals("Please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceSpeaksTheDetailsText() {
        Fragment details = details(FragmentListing.class, 0);
        List<String> texts = Host.texts(details.getView());
        Host.button(details.getView(), "Voice").performClick();
        assertEquals("Speaking", ShadowToast.getTextOfLatestToast());
        // The OnInitListener is called by hand with SUCCESS to finish initialising the engine. The
        // spoken text must then equal the last non-button text, which is the description.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(texts.get(texts.size() - 1), tts.getLastSpokenText());
    }

    @Test
    public void rentalsListShowsOneAddressPerRowInOrder() {
        ListAdapter rows = titles(RentalListNew.class).getListAdapter();
        // Ten rental rows, with the first and the last fixed.
        assertEquals(10, rows.getCount());
        assertEquals("G1009/ 8 Metro Pl, Chatswood", rows.getItem(0));
        assertEquals("101/ 10 Sample Tower, Northvale", rows.getItem(9));
    }

    @Test
    public void rentalRowShowsWeeklyPriceAndDescription() {
        Fragment details = details(RentalListNew.class, 4);
        assertEquals(RentalListNew.DetailsActivity_Rent.class, details.getActivity().getClass());
        // The rental price is shown per week, for example "$900 /week", followed by the three
        // numbers and the description.
        assertEquals(Arrays.asList("V3201/8 Metro Pl \nChatswood 2067", "$900 /week", "3", "2", "2",
                "Unit for lease at 8 Metro Pl. 3 bedrooms, available now."), Host.texts(details.getView()));
    }

    @Test
    public void rentalSlideshowOpensTheRecordsGalleryAndVoiceSpeaks() {
        Fragment details = details(RentalListNew.class, 0);
        Host.button(details.getView(), "Slideshow").performClick();
        assertEquals(ImageGallery_G1009Metro.class.getName(),
                shadowOf(details.getActivity()).getNextStartedActivity().getComponent().getClassName());

        Host.button(details.getView(), "Voice").performClick();
        assertEquals("Speaking", ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Row 0's description is what gets spoken, and it is checked here as a literal.
        assertEquals("Unit for lease at 8 Metro Pl. 2 bedrooms, available now.", tts.getLastSpokenText());
    }

    @Test
    public void listsOpenEmptyWhenTheDownloadFails() {
        withServerAnswering404(() -> {
            // Both lists must still open, with zero rows, when their download fails.
            assertEquals(0, titles(FragmentListing.class).getListAdapter().getCount());
            assertEquals(0, titles(RentalListNew.class).getListAdapter().getCount());
        });
    }

    @Test
    public void rentalDetailsOpenWhenTheirDownloadFails() {
        ListFragment titles = titles(RentalListNew.class);
        // The tap and the intent happen while the server works normally. Only the details screen's
        // own download meets 404, and it must still build its view with a Slideshow button.
        shadowOf(titles.getListView()).performItemClick(1);
        Intent intent = shadowOf(titles.getActivity()).getNextStartedActivity();
        withServerAnswering404(() -> {
            Activity details = Robolectric.buildActivity(RentalListNew.DetailsActivity_Rent.class, intent).setup().get();
            View view = details.getFragmentManager().findFragmentById(android.R.id.content).getView();
            assertEquals("Slideshow", Host.button(view, "Slideshow").getText().toString());
        });
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheDetailsBesideTheList() {
        List<Class<? extends Activity>> listings = Arrays.asList(FragmentListing.class, RentalListNew.class);
        List<String> addresses = Arrays.asList("1203/3 Tower Rd \nNorthvale 2060", "G1209/8 Metro Pl \nChatswood 2067");
        for (int i = 0; i < 2; i++) {
            ListFragment titles = titles(listings.get(i));
            shadowOf(titles.getListView()).performItemClick(1);
            // idle runs the posted fragment work. No activity may start, and the pane's first text
            // must be row 1's address.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(titles.getActivity()).getNextStartedActivity());
            Fragment details = titles.getFragmentManager().findFragmentById(R.id.details);
            assertEquals(addresses.get(i), Host.texts(details.getView()).get(0));
        }
    }
}
