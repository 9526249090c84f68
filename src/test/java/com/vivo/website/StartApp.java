/*
 * Drives the app under Robolectric from its launcher activity through each screen it opens, and
 * saves a PNG of each screen under target/screens. start finds the launcher entry and opens it,
 * then loops: each step advances time, opens any activity of this package that was started, taps
 * the consent button once, and stops at MainActivity, after which showTabs taps each
 * bottom-navigation item. The helpers share the fields current and saved: open sets current, save
 * draws it and appends the file name, and findById and click look up ids in it.
 */
package com.vivo.website;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. Starts the API stand-in, points the
 * app's host setting at it, launches the manifest's launcher activity under Robolectric and
 * follows the screens that the app opens (agreeing on the first-run consent page) to the main
 * screen and each of its tabs, saving a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    /**
     * Resolved against the working directory, so the pictures land under the directory the test
     * runs from.
     */
    private final File screens = new File(System.getProperty("user.dir"), "target/screens");
    /**
     * File names in the order they were saved; its size numbers the next file, so the first one is
     * 01-<name>.png.
     */
    private final List<String> saved = new ArrayList<>();
    /**
     * The activity that open built last; null until the launcher activity is opened.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        ApiServer api = ApiServer.startForApp();
        // the feature store's icon replacement (the stand-in android.util.FtFeature reads it)
        ShadowSystemProperties.override("vivo.software.iconredraw.vmic_icons_replace", "true");
        System.out.println("API stand-in: " + api.baseUrl());
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = null;
        // Limited to this app's package, so only its own launcher entries are listed.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Each non-alias match overwrites launch, so when there are several, the last one listed
        // is used.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            // the app's own launcher entry; an alias is a second entry (the feedback one)
            if (info.activityInfo.targetActivity == null) {
                launch = new Intent(main).setClassName(app, info.activityInfo.name);
            }
        }
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        open(launch);

        // Set by click's result: it stays false while the button is missing or the click does
        // nothing, so the tap is tried again on later steps, and is made only once after a click
        // succeeds.
        boolean agreed = false;
        // Up to 30 s of app time: let the app's own timers and the stand-in's answers run.
        for (int step = 0; step < 300; step++) {
            idle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents that do not resolve to an activity of this package are dropped, and the loop
            // goes on with the current screen.
            if (next != null && resolves(next)) {
                open(next);
                continue;
            }
            // A missing or finishing screen is left alone until a later step, when a new activity
            // may have been started.
            if (current == null || current.isFinishing()) {
                continue;
            }
            String name = current.getClass().getSimpleName();
            // The first tap comes on step 11, after 12 idle calls, that is 1.2 s of looper time on
            // the consent page.
            if (name.equals("ActiveActivity") && !agreed && step > 10) {
                agreed = click("main_btn_active_agree");
            }
            // The same wait on the main screen before leaving the loop. If MainActivity is not
            // reached within 300 steps, the loop ends and no tabs are saved.
            if (name.equals("MainActivity") && step > 10) {
                break;
            }
        }
        if (current != null && current.getClass().getSimpleName().equals("MainActivity")) {
            showTabs();
        }
        System.out.println("Screens saved in " + screens + ": " + saved);
    }

    /** Each bottom-navigation item of the main screen, tapped, and its tab saved. */
    private void showTabs() throws Exception {
        View nav = findById("bottom_navigation");
        if (nav == null) {
            return;
        }
        // Calls getMenuLayout by reflection on the view's runtime class. A view with no public
        // method of that name makes getMethod throw NoSuchMethodException and fails the run.
        ViewGroup items = (ViewGroup) nav.getClass().getMethod("getMenuLayout").invoke(nav);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each tab gets 1 s of looper time, twenty 50 ms steps, before its picture is taken.
            items.getChildAt(i).performClick();
            idle(1000);
            // Named after current, which open alone changes; an activity started by a tap is not
            // opened here, so the picture shows whatever current draws.
            save(current.getClass().getSimpleName() + "-tab" + i);
        }
    }

    /**
     * True only when the intent resolves to an activity inside this app's package; a null result
     * or another package's activity gives false.
     */
    private boolean resolves(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null
                && info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    private void open(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // An alias entry has no class of its own, so its target class is loaded instead of the
        // alias name.
        String className = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // setup drives the activity through create, start, resume and visible, so its window
        // exists before the first picture is taken.
        current = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        save(cls.getSimpleName());
    }

    private boolean click(String idName) {
        View v = findById(idName);
        return v != null && v.performClick();
    }

    private View findById(String idName) {
        // getIdentifier returns 0 for an unknown name; this maps it to null, so click and showTabs
        // skip views that are missing.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        return id == 0 ? null : current.findViewById(id);
    }

    private static void idle(long millis) throws InterruptedException {
        // Advances in 50 ms steps: idle(100) runs twice, idle(300) six times and idle(1000) twenty
        // times. A value that is not a multiple of 50 rounds up, so 120 gives three steps, or 150
        // ms.
        for (long t = 0; t < millis; t += 50) {
            // real time for the stand-in's answers on the app's worker threads, app time for its timers
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private void save(String name) throws Exception {
        // && binds before ||, so this returns when there is no activity, or when a finishing
        // activity's window is already gone. A finishing activity that still has a window is
        // drawn.
        if (current == null || current.isFinishing() && current.getWindow() == null) {
            return;
        }
        View root = current.getWindow().getDecorView();
        // Before layout the display size is used instead; with the w360dp-h760dp-xhdpi qualifiers
        // at scale 2, that gives a 720 x 1520 pixel bitmap.
        int w = root.getWidth() > 0 ? root.getWidth() : current.getResources().getDisplayMetrics().widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : current.getResources().getDisplayMetrics().heightPixels;
        // A decor view of width 0 is measured and laid out at exactly that size first, because an
        // unlaid view draws nothing.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, so transparent parts of the window come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The counter is two digits wide, so the third picture of MainActivity is
        // 03-MainActivity.png. From 100 on, the number simply gets longer.
        String file = String.format("%02d-%s.png", saved.size() + 1, name);
        try (OutputStream out = new FileOutputStream(new File(screens, file))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        saved.add(file);
    }

}
