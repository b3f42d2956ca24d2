package com.nc.NewCityFragmentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    @Before
    public void startHost() throws Exception {
        Host.start();
    }

    /** Width and height of the stand-in's photo at url, read from its PNG header. */
    static int[] servedSize(String url) throws Exception {
        ByteBuffer png = ByteBuffer.wrap(Files.readAllBytes(Paths.get("stubs/www" + new URL(url).getPath())));
        return new int[] {png.getInt(16), png.getInt(20)};
    }

    /**
     * Whether either of the switcher's two views holds a bitmap of that size. Robolectric's
     * ImageSwitcher loads every image into the same child, so the test can't go by which is shown.
     */
    static boolean holds(ImageSwitcher switcher, int[] size) {
        for (int i = 0; i < switcher.getChildCount(); i++) {
            Drawable d = ((ImageView) switcher.getChildAt(i)).getDrawable();
            // Children that hold no BitmapDrawable, for example an ImageView not yet given an
            // image, are skipped instead of failing the cast.
            if (d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null && b.getWidth() == size[0] && b.getHeight() == size[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks from the runtime class up through its superclasses, so fields declared in a parent are
     * found. It returns null once Object itself lacks the name, which lets callers test whether a
     * field exists, as the myimage_top or myimage_url choice below does.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                if (c == Object.class) {
                    return null;
                }
            }
        }
    }

    /** Opens gallery with its feed fetched from the stand-in's imgjson/feed instead of its own. */
    private static Activity openWithFeed(Class<?> gallery, String feed) throws Exception {
        Field url = gallery.getDeclaredField("url");
        url.setAccessible(true);
        Object own = url.get(null);
        url.set(null, "http://www.listings.example/imgjson/" + feed);
        try {
            Activity activity = Robolectric.buildActivity(gallery.asSubclass(Activity.class)).setup().get();
            // setup() runs create through resume, and settle runs inside the try, so the fetch and
            // any work it posts finish before the gallery's own url is restored.
            Host.settle();
            return activity;
        } finally {
            url.set(null, own);
        }
    }

    /**
     * getDeclaredMethod looks only at the gallery class itself and not at inherited methods, so
     * only galleries that override onCreateOptionsMenu get the menu check.
     */
    private static boolean declaresOptionsMenu(Class<?> gallery) {
        try {
            gallery.getDeclaredMethod("onCreateOptionsMenu", Menu.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Test
    public void everyThumbnailBringsItsPhotoCaptionAndTitle() throws Exception {
        Class<?>[] galleries = {JsonTest.class, ImageGallery_2708AtchisonSt.class, ImageGallery_3202Era.class,
                ImageGallery_32Wentworth_z.class, ImageGallery_3906Era.class, ImageGallery_47SaialaRd.class,
                ImageGallery_48Mirage.class, ImageGallery_607Era.class, ImageGallery_641PacHwy.class,
                ImageGallery_88AlbertAve.class, ImageGallery_B205Reg.class, ImageGallery_Forum715.class,
                ImageGallery_G1009Metro.class, ImageGallery_G1209Metro.class, ImageGallery_METv3201.class,
                ImageGallery_S2805Metro.class, ImageGallery_Sebel2805.class, ImageGallery_V1102Metro.class,
                ImageGallery_ValeStGordon.class};
        for (Class<?> gallery : galleries) {
            // Only create runs before settle, so the data fetched during onCreate is in place
            // before start and resume lay out the strip.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(gallery.asSubclass(Activity.class)).create();
            Host.settle(); // the JSON feed, where the gallery has one
            Activity activity = controller.start().resume().visible().get();
            Gallery strip = activity.findViewById(R.id.gallery);
            ImageSwitcher switcher = activity.findViewById(R.id.switcher);
            TextView title = activity.findViewById(R.id.titletxt);
            // field returns null for a gallery with no myimage_top, and the photo URLs are then
            // taken from myimage_url instead.
            String[] urls = (String[]) (field(activity, "myimage_top") != null
                    ? field(activity, "myimage_top") : field(activity, "myimage_url"));
            String[] captions = (String[]) field(activity, "imgdesc");
            assertTrue(gallery.getSimpleName(), strip.getAdapter().getCount() > 0);
            for (int n = 0; n < strip.getAdapter().getCount(); n++) {
                // With animate false the selection changes at once. settle then runs the resulting
                // load and toast. Caption n must be the latest toast, the switcher must hold a
                // bitmap the size of urls[n]'s PNG, and the title must contain "Gallery".
                strip.setSelection(n, false);
                Host.settle();
                String what = gallery.getSimpleName() + " thumbnail " + n;
                assertEquals(what, captions[n], ShadowToast.getTextOfLatestToast());
                assertTrue(what, holds(switcher, servedSize(urls[n])));
                assertTrue(what, title.getText().toString().contains("Gallery"));
            }
            if (declaresOptionsMenu(gallery)) {
                Menu menu = new RoboMenu(activity);
                // onCreateOptionsMenu must return true and add an item with id action_settings
                // titled "Settings".
                assertTrue(activity.onCreateOptionsMenu(menu));
                assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
            }
        }
    }

    /**
     * Galleries used in the late-feed test. Each must have a myimage_top field, because the test
     * reads photo 0's URL from it.
     */
    private static final Class<?>[] FEED_GALLERIES = {JsonTest.class, ImageGallery_2708AtchisonSt.class,
            ImageGallery_3202Era.class, ImageGallery_3906Era.class, ImageGallery_48Mirage.class,
            ImageGallery_88AlbertAve.class, ImageGallery_B205Reg.class, ImageGallery_G1009Metro.class,
            ImageGallery_G1209Metro.class, ImageGallery_S2805Metro.class, ImageGallery_V1102Metro.class,
            ImageGallery_ValeStGordon.class};

    @Test
    public void firstPhotoComesWhenTheFeedArrivesAfterTheFirstSelection() throws Exception {
        for (Class<?> gallery : FEED_GALLERIES) {
            // hold parks the gallery's AsyncTask in Host's queue, so the strip is laid out and
            // thumbnail 0 selected before any feed data exists. settle then releases the task, and
            // the gallery must still toast caption 0 and show photo 0 afterwards.
            Host.hold = true;
            Activity activity = Robolectric.buildActivity(gallery.asSubclass(Activity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks(); // lays the strip out; thumbnail 0 is selected
            Host.settle();
            String what = gallery.getSimpleName();
            assertEquals(what, ((String[]) field(activity, "imgdesc"))[0], ShadowToast.getTextOfLatestToast());
            ImageSwitcher switcher = activity.findViewById(R.id.switcher);
            assertTrue(what, holds(switcher, servedSize(((String[]) field(activity, "myimage_top"))[0])));
        }
    }

    @Test
    public void aShortFeedLeavesTheLaterThumbnailsWithoutAPhoto() throws Exception {
        Class<?>[] galleries = {ImageGallery_2708AtchisonSt.class, ImageGallery_3202Era.class,
                ImageGallery_48Mirage.class, ImageGallery_B205Reg.class, ImageGallery_G1209Metro.class};
        for (Class<?> gallery : galleries) {
            Activity activity = openWithFeed(gallery, "images_listing_b.json"); // three items
            Gallery strip = activity.findViewById(R.id.gallery);
            // Toasts raised while opening are cleared, so a null latest toast means the last
            // selection raised none.
            ShadowToast.reset();
            // The test expects the last thumbnail to lie past the feed's three items, so selecting
            // it must raise no caption toast.
            strip.setSelection(strip.getAdapter().getCount() - 1, false);
            Host.settle();
            assertEquals(gallery.getSimpleName(), null, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFeedWithoutItemsLeavesTheGalleryOpen() throws Exception {
        // A feed that has no items must not make the gallery finish itself.
        Activity activity = openWithFeed(ImageGallery_ValeStGordon.class, "no_items.json");
        assertTrue(!activity.isFinishing());
    }
}
