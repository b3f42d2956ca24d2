package com.nc.NewCityFragmentApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helpers: the stand-in server, background work, and views found by kind. */
final class Host {
    private static final ExecutorService THREADS = Executors.newCachedThreadPool();
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final List<Runnable> HELD = new ArrayList<>();
    private static volatile Throwable crash;
    /** While true, AsyncTasks wait for the next settle() instead of starting at once. */
    static boolean hold;

    private Host() {
    }

    /** Starts the stand-in server and runs every AsyncTask on real threads that settle() waits for. */
    static void start() throws Exception {
        stubs.ListingsServer.start();
        hold = false;
        crash = null;
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            RUNNING.incrementAndGet();
            Runnable run = () -> {
                try {
                    task.run();
                } catch (Throwable t) {
                    crash = t; // on a device, an exception out of doInBackground ends the app
                } finally {
                    RUNNING.decrementAndGet();
                }
            };
            if (hold) {
                HELD.add(run);
            } else {
                THREADS.execute(run);
            }
        });
    }

    /**
     * Lets held tasks go and runs the main looper, delayed messages too, until no AsyncTask is left
     * running; fails if one of them threw.
     */
    static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        hold = false;
        HELD.forEach(THREADS::execute);
        HELD.clear();
        for (int i = 0; i < 1000; i++) {
            boolean quiet = RUNNING.get() == 0;
            main.runToEndOfTasks();
            if (crash != null) {
                throw new AssertionError("background task failed", crash);
            }
            if (quiet && RUNNING.get() == 0) {
                return;
            }
            Thread.sleep(10);
        }
        fail("background work did not finish");
    }

    /** The texts of the TextViews that are not buttons, in tree order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    static Button button(View view, String label) {
        List<Button> found = new ArrayList<>();
        collect(view, null, found);
        for (Button b : found) {
            if (b.getText().toString().equals(label)) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void collect(View view, List<String> texts, List<Button> buttons) {
        if (view instanceof Button) {
            if (buttons != null) {
                buttons.add((Button) view);
            }
        } else if (view instanceof TextView && texts != null) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, buttons);
            }
        }
    }
}
