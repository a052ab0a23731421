/*
 * Bound service that scans for short-video files using the configured micro-video entries and
 * groups the results by entry key. startScan resets totalSize, the per-key lists and each entry's
 * total, then runs a MicroVideoSuffixScanTask whose callbacks pass through scanListener. Each
 * matched file is added to every entry whose path fragment it contains, its size going to that
 * entry's total and to totalSize. The scanning flag blocks a second scan until onScanFinished
 * clears it; callers reach the service through VideosScanBinder.getService and get callbacks via
 * setListener.
 */
package com.lorvono.master.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.task.BaseScanTask;
import com.lorvono.master.task.MicroVideoSuffixScanTask;
import com.lorvono.master.util.ScanConfigCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件扫描服务
 */
public class VideosScanService extends Service {

    /**
     * Replaced by a new map at each scan start, so a reference kept from an earlier scan still
     * holds the old results.
     */
    public Map<String, List<FileBean>> videoFiles;

    private BaseScanTask.FileScanListener listener;

    VideosScanBinder binder;

    public ScanCleanBean scanData;

    public long totalSize = 0;

    /**
     * Set in startScan and cleared only by onScanFinished, so a scan that never finishes makes
     * every later startScan return at once.
     */
    private boolean scanning = false;

    private void init() {
        binder = new VideosScanBinder();
        scanData = ScanConfigCache.loadScanConfig(this);
        videoFiles = new HashMap<>();
    }

    public class VideosScanBinder extends Binder{
        public VideosScanService getService() {
            return VideosScanService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Only callbacks fired after this call reach the new listener.
     */
    public void setListener(BaseScanTask.FileScanListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        if(scanning == true) {
            return;
        }
        scanning = true;
        totalSize = 0;
        // Lists are created up front for every configured key so onFileMatched can append without
        // a null check.
        videoFiles = new HashMap<>();
        for (ScanCleanBean.MicroVideoBean videoBean : scanData.getMicro_video()) {
            videoFiles.put(videoBean.getKey(),new ArrayList<FileBean>());
            // Entry totals are zeroed so they count only this scan.
            videoBean.setTotalSize(0);
        }

        MicroVideoSuffixScanTask scanner = new MicroVideoSuffixScanTask();
        scanner.setListener(scanListener);
        scanner.execute(scanData);

    }

    private BaseScanTask.FileScanListener scanListener = new BaseScanTask.FileScanListener() {
        @Override
        public void onFileFound(File file) {
            if (listener != null) {
                listener.onFileFound(file);
            }
        }

        @Override
        public void onScanFinished() {
            scanning = false;
            if (listener != null) {
                listener.onScanFinished();
            }
        }

        @Override
        public void onFileMatched(FileBean fileBean, String category) {
            totalSize += fileBean.getFileSize();
            // Refilled from the configuration on every match and used as scratch.
            if(videoBeans == null) {
                videoBeans = new ArrayList<>();
            }
            videoBeans.clear();
            videoBeans.addAll(scanData.getMicro_video());


            for(int i=0; i<videoBeans.size(); i++) {
                ScanCleanBean.MicroVideoBean videoBean = videoBeans.get(i);
                List<ScanCleanBean.MicroVideoBean.PathBean> pathBeanList = videoBean.getPaths();
                for(ScanCleanBean.MicroVideoBean.PathBean pathBean : pathBeanList) {
                    //如果包含了前缀列表之一
                    if(fileBean.getFilePath().contains(pathBean.getPath())) {
                        videoFiles.get(videoBean.getKey()).add(fileBean);
                        // The total is written back to the configuration entry at the same index,
                        // which lines up because videoBeans is a copy in the same order.
                        scanData.getMicro_video().get(i).setTotalSize(scanData.getMicro_video().get(i).getTotalSize() + fileBean.getFileSize());
                    }
                }
            }

            if (listener != null) {

                listener.onFileMatched(fileBean, category);
            }
        }
    };

    List<ScanCleanBean.MicroVideoBean> videoBeans;
}
