/*
 * Tracks open screens in one static list shared across the app, so finishAll can close every one
 * of them at once.
 */
package com.lorvono.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens in the order they were created. BaseActivity adds each one in onCreate and
 * removes it in onDestroy.
 */
public class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the given screen.
     */
    public static void pop(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every open screen, newest first.
     */
    public static void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        // finish only schedules destruction, so the list is cleared here; the later remove calls
        // from onDestroy, like the one after pop, then find nothing.
        activities.clear();
    }
}
