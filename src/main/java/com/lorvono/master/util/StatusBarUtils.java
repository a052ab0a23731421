/*
 * Window and system-UI flag changes for a screen whose AppBarLayout extends under the status bar.
 * Both methods walk the app bar's context to its Activity, and they do nothing when no Activity is
 * found or the platform is too old. fitStatusBar replaces the decor view's whole set of system UI
 * flags, while setStatusBarMode edits a single bit. setStatusBarMode must therefore run after
 * fitStatusBar, or its icon choice is wiped.
 */
package com.lorvono.master.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of a screen with a coloured app bar.
 */
public class StatusBarUtils {

    /**
     * Dark mode shows white status bar icons (over the coloured app bar), light mode dark icons.
     */
    public static void setStatusBarMode(AppBarLayout appBar, boolean dark) {
        Activity activity = getActivity(appBar.getContext());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep their
        // icon colour.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(dark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Lets the app bar draw under a transparent status bar. With fit, the app bar is padded by the
     * status bar's height, so its toolbar stays below the status bar.
     */
    public static void fitStatusBar(AppBarLayout appBar, boolean fit) {
        Activity activity = getActivity(appBar.getContext());
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API 21.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (fit) {
            // The height is added to the existing padding, so a second call with fit adds it
            // again: a 24dp status bar at density 3 adds 72px each time.
            appBar.setPadding(appBar.getPaddingLeft(), appBar.getPaddingTop() + getStatusBarHeight(activity),
                    appBar.getPaddingRight(), appBar.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Context context) {
        // A missing dimen gives identifier 0, and the padding then grows by nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static Activity getActivity(Context context) {
        // A view inflated under a theme overlay can hold a ContextThemeWrapper, so wrappers are
        // peeled off until an Activity appears. An application context ends the loop and the
        // method returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
