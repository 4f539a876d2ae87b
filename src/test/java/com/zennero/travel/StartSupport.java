package com.zennero.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.ui.LaunchActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would under Robolectric: the manifest's launcher LaunchActivity, then
 * the activity that it starts, with the main looper run while the network answers come in.
 */
public final class StartSupport {

    /** How long a wait for what the app does on other threads may take (long enough for a loaded machine). */
    public static final long WAIT_MS = 30000;

    private StartSupport() {
    }

    /** Starts LaunchActivity and returns the activity it hands on to (or itself if it doesn't). */
    public static Activity launch(long timeoutMs) throws Exception {
        return launch(timeoutMs, timeoutMs);
    }

    /**
     * As launch, with the main looper run for afterMs once the next activity is up; then the
     * server's notice, which a start brings up over the first screen (late on a loaded machine),
     * is closed by a finger on its button, as a person does before anything else.
     */
    public static Activity launch(long timeoutMs, long afterMs) throws Exception {
        // the app shows each notice version once (NoticeFragment.showNotice): one comes if none has yet
        boolean noticeDue = (int) PreferenceUtils.getAppPreference("share_data", "NOTICE", -1) == -1;
        if (noticeDue) {
            // so a first start, a new process, has no language switch pending from an earlier test in this JVM
            LanguageUtils.consumeLanguageChange();
        }
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = waitForStartedActivity(launch, timeoutMs);
        if (next == null) {
            return launch;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(type, next).setup().get();
        runMainLooper(afterMs);
        if (noticeDue && shown instanceof FragmentActivity) {
            closeNotice(((FragmentActivity) shown).getSupportFragmentManager());
        }
        return shown;
    }

    /** Waits for the server's notice (at most WAIT_MS) and taps its OK. */
    private static void closeNotice(FragmentManager fragments) throws Exception {
        if (waitFor(() -> fragments.findFragmentByTag("NoticeFragment") != null
                && fragments.findFragmentByTag("NoticeFragment").isVisible())) {
            MemberTabSupport.fingerTap(fragments.findFragmentByTag("NoticeFragment").getView().findViewById(R.id.ok_btn), 300);
            assertTrue("the notice stays: " + fragments.getFragments(),
                    waitFor(() -> fragments.findFragmentByTag("NoticeFragment") == null));
        }
    }

    public static Intent waitForStartedActivity(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + Math.max(timeoutMs, WAIT_MS);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Lets background answers that post to the main thread arrive for a while. */
    public static void runMainLooper(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until the condition holds (answers from the server and other threads
     * arrive on it), at most WAIT_MS; tells whether it holds. The caller's assertion says what failed.
     */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, false);
    }

    /** As waitFor, and when clockMoves the main looper's clock moves on too, so that delayed posts run. */
    public static boolean waitFor(BooleanSupplier done, boolean clockMoves) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (clockMoves) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return done.getAsBoolean();
    }

    /** The fragments that are visible now, outermost first. */
    public static List<String> visibleFragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            addVisible(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), names);
        }
        return names;
    }

    private static void addVisible(List<Fragment> fragments, List<String> names) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                names.add(fragment.getClass().getName());
                addVisible(fragment.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    /** The texts that a person sees on the screen now. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        addTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The text view in this view's tree that shows this text. */
    public static View shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger's tap at the middle of the view's place on screen: the window is laid out again at
     * its size (the screen's before its first layout), then a touch goes to the window's root, which
     * hands it to whatever is drawn there (the view itself only if it shows and has room for a finger).
     */
    public static void tap(View view) {
        View root = view.getRootView();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + width, root.getTop() + height);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label that reads the given string in the page's tab strip (R.id.tab). */
    public static TextView tabLabel(View page, int text) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewById(R.id.tab).findViewsWithText(found, page.getResources().getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (TextView) found.get(0);
    }

    /** The colour drawn behind the view: the first plain colour background of it or its parents. */
    public static int background(View view) {
        while (!(view.getBackground() instanceof ColorDrawable) || Color.alpha(((ColorDrawable) view.getBackground()).getColor()) == 0) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Contrast ratio of two opaque colours (WCAG): 1 for the same, 21 for black on white; a transparent text colour gives 0. */
    public static double contrast(int text, int background) {
        if (Color.alpha(text) == 0) {
            return 0;
        }
        double a = Color.luminance(text) + 0.05, b = Color.luminance(background) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    static void print(Activity activity, PrintStream out) {
        out.println("Activity: " + activity.getClass().getName());
        for (String fragment : visibleFragments(activity)) {
            out.println("Fragment: " + fragment);
        }
        out.println("Visible texts:");
        for (String text : visibleTexts(activity)) {
            out.println("  " + text.replace('\n', ' '));
        }
    }

    static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
