/*
 * Bound service that runs the app-cache scan, the external-storage scan and the free-storage task,
 * and deletes files in the background. onCreate looks up two hidden PackageManager methods by
 * reflection and hands them to AppCacheTask and StorageFreeTask when startClean or
 * startFreeStorage is called; clients reach these through CleanerBinder.getService. Paths arriving
 * with the delete action go into the static pendingFiles list, which a pooled worker drains, and
 * isPendingFile lets other code ask whether a path is still waiting. The static stopped flag, set
 * in onDestroy, makes the worker quit between files.
 */
package com.lorvono.master.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.os.Binder;
import android.os.IBinder;

import com.lorvono.base.log.Logger;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.task.AppCacheTask;
import com.lorvono.master.task.ExternalScanTask;
import com.lorvono.master.task.StorageFreeTask;
import com.lorvono.master.util.FileUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 清理服务
 * </p>
 */

public class CleanerService extends Service {
    private static final String TAG = CleanerService.class.getSimpleName();

    // 清理手机缓存
    private AppCacheTask cleanTask;

    private ExternalScanTask scanTask;

    // 清理手机垃圾
    private StorageFreeTask freeStorageTask;

    /**
     * Stays null when the reflective lookup in onCreate fails, and the task then receives null.
     */
    private Method getSizeInfoMethod;

    private Method freeStorageMethod;

    private CleanerBinder binder;

    /**
     * Static and volatile so the worker thread sees the value onDestroy writes on the main thread.
     */
    private static volatile boolean stopped = false;

    private ExecutorService executor;

    // 等待删除的文件列表
    private static volatile Vector<String> pendingFiles;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        stopped = false;
        // Recreated on every onCreate, so paths left by an earlier instance are forgotten; Vector
        // synchronizes each single add, remove and contains between the worker and isPendingFile
        // callers.
        pendingFiles = new Vector<>();

        // A cached pool gives each deleteFiles call a thread, reusing idle ones.
        executor = Executors.newCachedThreadPool();
        binder = new CleanerBinder();
        // 通过反射获得隐藏的API
        try {
            // Looked up on the runtime class because these methods are not in the public
            // PackageManager API; if the first lookup throws, the second is never tried and both
            // can remain null.
            getSizeInfoMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo",
                    String.class, IPackageStatsObserver.class);
            freeStorageMethod = getPackageManager().getClass().getMethod("freeStorageAndNotify",
                    long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before shutdown so a worker already running stops at its next per-file check.
        stopped = true;
        if (executor != null) {
            // shutdown does not interrupt submitted runs; they end through the stopped flag.
            executor.shutdown();
        }

        if (pendingFiles != null && !pendingFiles.isEmpty()) {
            pendingFiles.clear();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action != null) {
            // Starts a cache scan whose callbacks ignore every result.
            if (action.equals("com.example.supercleaner.CLEAN_AND_EXIT")) {
                startClean(new CleanCallback() {
                    @Override
                    public void onStart(Context context) {

                    }

                    @Override
                    public void onFinish(Context context, List<AppInfo> appInfoList) {

                    }

                    @Override
                    public void onProgress(Context context, int total, int count, AppInfo lastAppInfo) {

                    }

                });
            } else if("com.example.supercleaner.FILE_DELETE".equals(action)) {
                // The "files" extra must hold a serializable List of path strings; the cast is
                // unchecked.
                List<String> filePaths = (List<String>)intent.getSerializableExtra("files");
                deleteFiles(filePaths);
            }
        }
        // Not restarted by the system after being killed, so pending deletions are not resumed.
        return START_NOT_STICKY;
    }

    private void deleteFiles(final List<String> filePaths) {
        if (filePaths != null && !filePaths.isEmpty()) {
            // Paths join the shared list before the worker is queued, so isPendingFile reports
            // them immediately.
            pendingFiles.addAll(filePaths);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The worker iterates a snapshot while removing from the shared list;
                    // overlapping calls can snapshot the same path, and the later pass sees
                    // exists() false and just logs false.
                    ArrayList<String> tasks = new ArrayList<>(pendingFiles);
                    for (String path : tasks) {
                        if (stopped) {
                            break;
                        }

                        try {
                            File file = new File(path);
                            boolean deleteRet = false;
                            if (file.exists()) {
                                deleteRet = file.delete();
                                // Only successfully deleted paths leave the list; a path whose
                                // file is missing or would not delete stays pending until the list
                                // is rebuilt.
                                if (deleteRet) {
                                    pendingFiles.remove(path);
                                }
                            }

                            Logger.debug(path + ":" + deleteRet + "<---");
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                }
            });
        }

    }

    public static boolean isPendingFile(String filePath) {
        // Returns false before onCreate has run, since the list is still null then.
        return pendingFiles != null && !pendingFiles.isEmpty() && pendingFiles.contains(filePath);
    }

    public void startFreeStorage(final ClearCallback callback) {
        // Each call builds a new task and overwrites the field.
        freeStorageTask = new StorageFreeTask(freeStorageMethod, callback);
        freeStorageTask.setListener(callback);
        freeStorageTask.execute();
    }

    public void startScan(String[] paths, FileUtils.FileScanListener listener) {
        scanTask = new ExternalScanTask(listener, paths);
        scanTask.setListener(listener);
        scanTask.execute();
    }

    public ExternalScanTask getScanTask() {
        return scanTask;
    }

    public AppCacheTask getCleanTask() {
        return cleanTask;
    }

    public boolean isScanning() {
        // Reflects only the most recent task started through startScan.
        return scanTask != null && scanTask.isRunning();
    }

    public boolean isCleaning() {
        return cleanTask != null && cleanTask.isRunning();
    }

    /**
     * 开始清理
     *
     * @param callback
     */
    public void startClean(final CleanCallback callback) {
        // Overwrites any earlier task, so isCleaning and getCleanTask speak only of the newest
        // one.
        cleanTask = new AppCacheTask(getSizeInfoMethod, callback);
        cleanTask.setCallback(callback);
        try {
            cleanTask.execute();
        } catch (IllegalStateException e) {
            // An IllegalStateException from execute is only printed; cleanTask still refers to the
            // new task.
            e.printStackTrace();
        }
    }

    public interface CleanCallback {
        void onStart(Context context);

        void onFinish(Context context, List<AppInfo> appInfoList);

        void onProgress(Context context, int total, int count, AppInfo lastAppInfo);
    }

    public interface ClearCallback {
        void onComplete(Context context);

        void onCleared(Context context, long cleanedSize);
    }

    /**
     * Returned from onBind; it hands bound clients the service object itself, so it works only for
     * clients in the same process.
     */
    public class CleanerBinder extends Binder {
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

}
