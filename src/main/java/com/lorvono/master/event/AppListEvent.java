/*
 * Carries the progress of an installed-app scan as an event: counts done and total, a done flag,
 * the app just added, and, on the final event, the user and system app lists.
 */
package com.lorvono.master.event;

import com.lorvono.base.activity.EmptyHolder;
import com.lorvono.master.bean.AppInfo;

import java.util.List;

public class AppListEvent extends EmptyHolder {
    public int progress;
    public int total;
    public boolean done;
    public AppInfo appInfo;//当前扫描的app

    public AppListEvent(int progress, int total, boolean done) {
        this.progress = progress;
        this.total = total;
        this.done = done;
    }

    public List<AppInfo> getUserApps() {
        return userApps;
    }

    /**
     * Both lists stay null unless their setters run; AppInfoLoadTask sets them only on its final
     * done event.
     */
    List<AppInfo> systemApps;
    List<AppInfo> userApps;

    public List<AppInfo> getSystemApps() {
        return systemApps;
    }

    public void setSystemApps(List<AppInfo> systemApps) {
        this.systemApps = systemApps;
    }

    public void setUserApps(List<AppInfo> userApps) {
        this.userApps = userApps;
    }
}
