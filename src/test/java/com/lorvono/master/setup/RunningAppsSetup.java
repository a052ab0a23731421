/*
 * Test fixture that gives Robolectric's ActivityManager three running processes and fixed memory
 * figures; process builds each entry with pid 0 and the package as its only listed package.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Two other apps run beside this app's own process, and 1 GB of the 4 GB memory is available.
 */
public class RunningAppsSetup implements Runnable {
    public static final String CHAT = "com.example.chat";
    public static final String MUSIC = "com.example.music";
    /**
     * 1 << 30 = 1073741824 bytes. TOTAL is four times that, so used memory is 3 GB, or 75%.
     */
    public static final long AVAILABLE = 1L << 30;
    public static final long TOTAL = 4L << 30;

    @Override
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = application.getSystemService(ActivityManager.class);
        // Each process has a different importance: the chat app is cached, this app is in the
        // foreground and the music app runs as a service.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                process(CHAT, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
                process(application.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process(MUSIC, ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = AVAILABLE;
        memoryInfo.totalMem = TOTAL;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
    }

    private static ActivityManager.RunningAppProcessInfo process(String packageName, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, 0,
                new String[]{packageName});
        info.importance = importance;
        return info;
    }
}
