/*
 * Bound, sticky service that holds file-scan results grouped by category. On creation it loads the
 * scan configuration through ScanConfigCache and prepares an empty categoryFiles map. scanListener
 * sorts each found file into every category whose path fragment occurs in its absolute path, adds
 * its size to that category's total, and forwards each callback to the outside listener when one
 * is set. Matched files are filed under the chatBean prefixes they match and summed into
 * totalSize; onUnbind drops the outside listener.
 */
package com.lorvono.master.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorvono.base.log.Logger;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.task.BaseScanTask;
import com.lorvono.master.util.ScanConfigCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件扫描服务
 */
public class FileScanService extends Service {

    public ScanCleanBean scanData;

    /**
     * Running sum in bytes of matched file sizes; nothing shown resets it.
     */
    public long totalSize = 0;

    private BaseScanTask.FileScanListener listener;

    public ScanCleanBean.ChatBean chatBean = null;

    /**
     * A list must already exist for every category key and prefix, because the listener appends to
     * them without creating them.
     */
    public Map<String, List<FileBean>> categoryFiles;

    BaseScanTask scanner;

    FileScanBinder binder;

    private void init() {
        binder = new FileScanBinder();
        scanData = ScanConfigCache.loadScanConfig(this);
        categoryFiles = new HashMap<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("--->onDestroy:扫描服务已启动");
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("--->onDestroy:扫描服务已关闭");
        if (scanner != null) {
            // scanner is never assigned, so this branch is not expected to run
            throw null;
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (listener != null) {
            // Cleared so the service no longer holds the unbound client's listener.
            listener = null;
        }
        return super.onUnbind(intent);
    }

    private BaseScanTask.FileScanListener scanListener = new BaseScanTask.FileScanListener() {
        @Override
        public void onFileFound(File file) {
            // Iterates a copy, but totals are written back through chatBean's own list by index i,
            // so both must keep the same order.
            List<ScanCleanBean.ChatBean.CategoryBean> category = new ArrayList<>(chatBean.getCategory());
            //遍历每一个大分类
            for (int i = 0; i < category.size(); i++) {
                //判断文件路径或者是文件名中是否包含该分类
                ScanCleanBean.ChatBean.CategoryBean categoryBean = category.get(i);
                List<String> paths = categoryBean.getPaths();
                //遍历每一个分类下的路径列表
                for (String categoryPath : paths) {
                    // Substring test, so a file matching two fragments of one category is added
                    // and counted twice, and one file can land in several categories.
                    if (file.getAbsolutePath().contains(categoryPath)) {
                        List<FileBean> fileList = categoryFiles.get(categoryBean.getKey());
                        FileBean fileBean = new FileBean();
                        fileBean.setFileSize(file.length());
                        fileBean.setFilePath(file.getAbsolutePath());
                        long lastModified = file.lastModified();
                        // lastModified returns 0 when the time is unknown, so the current time is
                        // used instead.
                        long updateDate = lastModified > 0 ? lastModified : System.currentTimeMillis();
                        fileBean.setUpdateDate(updateDate);
                        fileBean.setName(file.getName());
                        fileList.add(fileBean);
                        chatBean.getCategory().get(i).setTotalSize(chatBean.getCategory().get(i).getTotalSize() + file.length());
                    }
                }
            }
            if (listener != null) {
                listener.onFileFound(file);
            }
        }

        @Override
        public void onScanFinished() {
            if (listener != null) {
                listener.onScanFinished();
            }
        }

        @Override
        public void onFileMatched(FileBean fileBean, String chatId) {
            totalSize += fileBean.getFileSize();
            List<String> prefixList = chatBean.getPrefixGroup();
            for(String prefix:prefixList) {
                // A prefix matches when it equals or contains chatId, so one file can be added
                // under several prefixes while totalSize counts it once.
                if(prefix.contains(chatId) || TextUtils.equals(prefix,chatId)) {

                    List<FileBean> fileList = categoryFiles.get(prefix);

                    fileList.add(fileBean);
                }
            }
            if (listener != null) {
                listener.onFileMatched(fileBean, chatId);
            }
        }
    };

    public class FileScanBinder extends Binder {

    }
}
