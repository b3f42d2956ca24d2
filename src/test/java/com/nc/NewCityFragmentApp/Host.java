package com.nc.NewCityFragmentApp;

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
import java.util.concurrent.ExecutionException;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helpers: the stand-in server, background work, and views found by kind. */
final class Host {
    private static final ExecutorService THREADS = Executors.newCachedThreadPool();
    private static final List<Runnable> HELD = new ArrayList<>();
    private static volatile Throwable crash;
    /** While true, AsyncTasks wait for the next settle() instead of starting at once. */
    static boolean hold;

    private Host() {
    }

    /**
     * Starts the stand-in server. Each AsyncTask then runs on a real thread while its caller waits,
     * so the app's own views are never touched from two threads at once in a test.
     */
    static void start() throws Exception {
        stubs.ListingsServer.start();
        hold = false;
        crash = null;
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Runnable run = () -> {
                try {
                    task.run();
                } catch (Throwable t) {
                    crash = t; // on a device, an exception out of doInBackground ends the app
                }
            };
            if (hold) {
                HELD.add(run);
            } else {
                runAndWait(run);
            }
        });
    }

    private static void runAndWait(Runnable run) {
        try {
            THREADS.submit(run).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets held tasks go and runs the main looper, delayed messages too; fails if a task threw. */
    static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        hold = false;
        List<Runnable> held = new ArrayList<>(HELD);
        HELD.clear();
        held.forEach(Host::runAndWait);
        for (int i = 0; i < 1000 && !(main.isIdle() && main.getNextScheduledTaskTime().isZero()); i++) {
            main.runToEndOfTasks();
        }
        if (crash != null) {
            throw new AssertionError("background task failed", crash);
        }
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
