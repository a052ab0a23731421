/*
 * Runs as a single JUnit test under Robolectric with native graphics. launch reads system
 * properties to build the first intent, prepare storage and the device, and then drive a chain of
 * screens. start builds and resumes an activity, lets time pass through run, and follows a screen
 * that finishes itself after starting another. launch then performs each click or back step, runs
 * again, and follows any in-app screen that the step started. show is called after every settled
 * step and owns the step counter that numbers the PNG files.
 */
package com.lorvono.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * Starts the app's screens under Robolectric (see the README): opens the activity named by
 * -Dactivity (SplashActivity by default) with the extras of -Dextras ("key=value;count:int=3"),
 * lets its looper and worker threads run for -Dwait ms, then taps each view of -Dclicks (view id
 * names, or "back"), following any screen that a tap starts. After each step it prints the view
 * tree of the screen and of a showing dialog, and writes a PNG of the screen to target/screens.
 * Before the start, -Dsdcard copies a folder of this machine into the device's external storage,
 * and -Dsetup names a Runnable class of the test tree that prepares the device (apps, settings).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {
    /**
     * Count of screenshots written so far; it prefixes each file name, so the files sort in the
     * order they were taken.
     */
    private int step;

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.lorvono.master.ui.activity.SplashActivity");
        if (!name.contains(".")) {
            // A bare class name is looked up in the ui.activity package, so
            // -Dactivity=SplashActivity names com.lorvono.master.ui.activity.SplashActivity.
            name = "com.lorvono.master.ui.activity." + name;
        }
        Intent intent = new Intent();
        // The component package is com.kean.supercleaner while the classes live under
        // com.lorvono.master; the same package name is used below for resource ids and for telling
        // in-app screens from others.
        intent.setClassName("com.kean.supercleaner", name);
        // Entries without '=' are skipped, and only the first '=' splits, so "url=a=b" gives the
        // key url and the value a=b.
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                putExtra(intent, extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        if (System.getProperty("sdcard") != null) {
            // Copied before the activity starts, so the first screen already sees these files.
            copy(new File(System.getProperty("sdcard")), Environment.getExternalStorageDirectory());
        }
        if (System.getProperty("setup") != null) {
            ((Runnable) Class.forName(System.getProperty("setup")).getDeclaredConstructor().newInstance()).run();
        }
        // The same wait, in emulated milliseconds, follows the start and every click.
        long wait = Long.parseLong(System.getProperty("wait", "3000"));
        Activity activity = start(intent, wait);
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.trim().isEmpty()) {
                continue;
            }
            if ("back".equals(click.trim())) {
                // A screen that handles the back key itself (an exit dialog) gets it first.
                Dialog before = ShadowDialog.getLatestDialog();
                // If the key opens a new dialog, the latest dialog changes and onBackPressed is
                // skipped; otherwise onBackPressed runs as well.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                if (ShadowDialog.getLatestDialog() == before) {
                    activity.onBackPressed();
                }
            } else {
                // Views are matched by their resource id name, e.g. "ok_button" for
                // R.id.ok_button.
                View view = find(click.trim(), activity);
                System.out.println("== tap " + click + (view == null ? ": no such view" : ""));
                if (view != null) {
                    view.performClick();
                }
            }
            run(wait);
            // Only an activity of this app is opened and becomes the current screen; an intent to
            // another package is printed, and the current screen is shown again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals("com.kean.supercleaner")) {
                activity = start(next, wait);
            } else {
                if (next != null) {
                    System.out.println("== started " + next);
                }
                show(activity);
            }
        }
    }

    private static void copy(File from, File to) throws Exception {
        if (from.isDirectory()) {
            to.mkdirs();
            // Recurses with the same names under the target, so the folder's tree is rebuilt
            // inside external storage.
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            // Files already at the target are overwritten.
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        // A key without ':' is a string; an unknown type such as "x:float" also falls back to a
        // string extra, with the key cut to x.
        String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
        key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
        switch (type) {
            case "int": intent.putExtra(key, Integer.parseInt(value)); break;
            case "long": intent.putExtra(key, Long.parseLong(value)); break;
            case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            default: intent.putExtra(key, value);
        }
    }

    private Activity start(Intent intent, long wait) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== open " + type.getSimpleName() + " " + intent.getExtras());
        // setup drives the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(wait);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A screen that started another and finished itself, such as a splash, is skipped over;
        // the recursion repeats through a chain of such screens.
        if (next != null && next.getComponent() != null && activity.isFinishing()) {
            return start(next, wait);
        }
        show(activity);
        return activity;
    }

    private static void run(long millis) throws InterruptedException {
        // Advances the main looper in 50 ms steps, rounding up, so a wait of 3000 gives 60 steps.
        // The 10 ms real sleep after each step gives worker threads time to post their results to
        // the looper, and idle then runs whatever is due.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(String idName, Activity activity) {
        int id = activity.getResources().getIdentifier(idName, "id", "com.kean.supercleaner");
        // getIdentifier returns 0 for an unknown name, so framework ids, such as the buttons of a
        // platform alert dialog, are tried next.
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so its view wins over an activity view with the same
        // id.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return activity.findViewById(id);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        // At least 1 px each way, because a bitmap of zero width or height cannot be created.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A first draw starts layout animations; the second shows them finished.
        root.draw(new Canvas(bitmap));
        run(1000);
        root.draw(new Canvas(bitmap));
        // Names run 0-SplashActivity.png, 1-..., in step order across all screens.
        File png = new File(dir, (step++) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== png " + png.getPath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
