/*
 * Keeps a process-wide registry of countdown tasks keyed by tag; init must run before getTimer or
 * startTimer because it creates the map, and a later init replaces it, dropping every stored task.
 */
package com.lorvono.master.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CountdownTimerManager {

    private static CountdownTimerManager instance;
    private static Map<String, CountdownTimerTask> timers;

    public static CountdownTimerManager getInstance() {
        if (instance == null) {
            instance = new CountdownTimerManager();
        }
        return instance;
    }

    public static void init(Context context) {
        timers = new HashMap<>();
    }

    public CountdownTimerTask getTimer(String tag) {
        return timers.get(tag);
    }

    public void startTimer(long millisInFuture, long countDownInterval, String timerTag) {
        CountdownTimerTask countdownTimerTask = timers.get(timerTag);
        // Creates and stores a task only when the tag has none; an existing task is kept and the
        // given durations are ignored.
        if (countdownTimerTask == null) {
            countdownTimerTask = new CountdownTimerTask(millisInFuture, countDownInterval, timerTag);
            timers.put(timerTag, countdownTimerTask);
        }

    }
}
