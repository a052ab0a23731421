/*
 * Lists the installed packages and asks PackageManager for each one's storage stats through a
 * reflected method, with a stats observer per package. Results come back on binder threads, fill
 * the shared appInfos list and count under the task's lock, and publish progress. doInBackground
 * waits on a CountDownLatch until every package has reported, then returns the list. The callback
 * gets onStart before the scan, onProgress for each result and onFinish once at the end.
 * Cancelling clears the callback so nothing more is delivered.
 */
package com.lorvono.master.task;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.lorvono.base.log.Logger;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.service.CleanerService;
import com.lorvono.master.util.AppInfoUtil;
import com.lorvono.master.util.FileUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AppCacheTask extends AsyncTask<Void, Integer, List<AppInfo>> {

    private CleanerService.CleanCallback callback;
    /**
     * Called as method.invoke(pm, packageName, observer), so it must take a package name String
     * and an IPackageStatsObserver.
     */
    private Method method;
    /**
     * Number of packages reported so far. It is bumped under the task lock and sent as the first
     * progress value.
     */
    private int count = 0;
    /**
     * Written from observer threads and the failure path, read on the main thread in
     * onProgressUpdate, and returned as the result.
     */
    List<AppInfo> appInfos;
    private boolean isRunning = false;
    public AppCacheTask(Method method, CleanerService.CleanCallback callback) {
        this.callback = callback;
        this.method = method;
    }

    @Override
    protected List<AppInfo> doInBackground(Void... voids) {

        // Cancelled before starting: returns null and asks for no stats.
        if (isCancelled()) {
            return null;
        }

        List<AppInfo> userAppList = new ArrayList<>();
        List<AppInfo> systemAppList = new ArrayList<>();
        try {
            isRunning = true;
            PackageManager pm = BaseApplication.getAppContext().getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
            int totalCount = packageInfoList.size();
            appInfos = new ArrayList<>();
            // The latch holds one count per package. Each package counts down once: in the
            // observer (success or cancelled) or in the catch when the reflected call fails.
            final CountDownLatch latch = new CountDownLatch(packageInfoList.size());
            for (PackageInfo packageInfo : packageInfoList) {
                if (isCancelled()) {
                    break;
                }

                String packName;
                final AppInfo appInfo = AppInfoUtil.toAppInfo(BaseApplication.getAppContext(), packageInfo);
                packName = appInfo.getPackName();
                try {
                    // The observer may run after invoke returns, which is why the results are
                    // gathered under locks and the loop waits on the latch.
                    method.invoke(pm, packName, new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                            // A cancelled result still counts down so the latch stays balanced,
                            // but the app is not added.
                            if (isCancelled()) {
                                Logger.debug("--->isCancelled");
                                latch.countDown();
                                return;
                            }
                            synchronized (AppCacheTask.this) {
                                appInfo.setCacheSize(pStats.cacheSize);
                                appInfo.setCodeSize(pStats.codeSize);
                                appInfo.setDataSize(pStats.dataSize);
                                // Total size is the sum of the three parts. For example, cache 10,
                                // code 200 and data 40 give 250.
                                appInfo.setPkgSize(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
                                appInfos.add(appInfo);
                                // Adding and incrementing under one lock keeps count equal to the
                                // list size. The third result publishes (3, total) and
                                // onProgressUpdate reads index 2.
                                publishProgress(++count, totalCount);

                            }
                            synchronized (latch) {
                                latch.countDown();
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // The sizes are unknown, so the app is reported with none.
                    synchronized (AppCacheTask.this) {
                        appInfo.setCacheSize(0);
                        appInfo.setCodeSize(0);
                        appInfo.setDataSize(0);
                        appInfo.setPkgSize(0);
                        appInfos.add(appInfo);
                        publishProgress(++count, totalCount);

                    }
                    synchronized (latch) {
                        latch.countDown();
                    }
                }

                // Runs on the scanning thread for every package, including those whose stats call
                // failed.
                appInfo.classList = FileUtils.listApkEntries(appInfo.getPackName());
            }

            // Blocks until every package has reported, so onPostExecute gets a complete list. A
            // cancelled loop asked only some packages, so it does not wait.
            if (!isCancelled()) {
                latch.await();
            }


        } catch (Exception e) {
            // An exception here, including an interrupted await, returns whatever appInfos holds.
            // If it happens before appInfos is created, the result is null.
            e.printStackTrace();
        }
        return appInfos;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    protected void onPostExecute(List<AppInfo> appInfoList) {

        if (isCancelled()) {
            return;
        }

        if (callback != null) {
            callback.onFinish(BaseApplication.getAppContext(), appInfoList);
            // Cleared after the first delivery, so onFinish reaches a callback at most once.
            callback = null;
        }
        isRunning = false;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        if (isCancelled()) {
            return;
        }

        if (callback != null && values != null && values.length > 1) {
            int cur = values[0];
            int total = values[1];
            AppInfo appInfo = null;
            // cur equals the list size when it was published, so the entry just added is at
            // cur - 1. Callbacks must accept null.
            if (cur <= appInfos.size()) {
                appInfo = appInfos.get(cur - 1);
            }
            callback.onProgress(BaseApplication.getAppContext(), cur, total, appInfo);
        }
    }

    /**
     * A new callback receives later progress and the finish. Null stops delivery.
     */
    public void setCallback(CleanerService.CleanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCancelled() {
        // Dropping the callback ensures no progress or finish reaches it after cancellation.
        isRunning = false;
        if (callback != null) {
            callback = null;
        }
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        if (callback != null) {
            callback.onStart(BaseApplication.getAppContext());
        }
    }
}
