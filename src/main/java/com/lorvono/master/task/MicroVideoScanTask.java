package com.lorvono.master.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频扫描
 *
 */
public class MicroVideoScanTask extends AsyncTask<Object, Integer, Boolean> {
  private MicroVideoScanCallback listener;
  /**
   * Static, so a cancel in one instance also stops the loops of any other running one; reset when
   * a scan starts and when it finishes.
   */
  static public boolean cancelRequested;
  private Map<String, List<FileBean>> resultMap;
  private List<ScanCleanBean.MicroVideoBean> microVideos;
  private long scannedBytes;

  /**
   * Reset to null before each wildcard path; it holds the first match or stays null.
   */
  private String matchedDir = null;

  public MicroVideoScanTask(MicroVideoScanCallback listener) {
    this.listener = listener;
    resultMap = new HashMap<>();
  }

  /**
   * 查找匹配的文件夹
   *
   * @param dir
   * @param path
   */
  private void findMatchingDir(File dir, String path) {
    // Stops at the first hit: with dir /sdcard/a/, path /b and subfolders x then y, /sdcard/a/x/b
    // wins if it exists, even when /sdcard/a/y/b does too. An unlistable dir throws, and the
    // caller's catch skips that path.
    for (File child : dir.listFiles()) {
      if (cancelRequested || isCancelled()) {
        break;
      }
      if (child.isDirectory()) {
        String pathNew = child.getAbsolutePath() + path;
        File file = new File(pathNew);
        if (file.exists() && file.isDirectory()) {
           matchedDir=pathNew;
           break;
        }
        if (!TextUtils.isEmpty(matchedDir)){
          break;
        }
      }
    }
  }

  /**
   * Description:采集文件夹下文件
   *
   * @param microVideoBean@return void
   */
  private void collectFiles(File dir, ScanCleanBean.MicroVideoBean microVideoBean,
                            List<FileBean> resultList) {
    // Recurses into subdirectories; there is no pending-deletion check and no icon caching here.
    // A path that is a file is collected itself, and an unreadable folder is skipped.
    File[] children = dir.isFile() ? new File[]{dir} : dir.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (cancelRequested || isCancelled()) {
        break;
      }
      if (child.isDirectory()) {
        collectFiles(child, microVideoBean, resultList);
      } else {
        FileBean fileBean = new FileBean();
        fileBean.setFileSize(child.length());
        fileBean.setFilePath(child.getAbsolutePath());
        fileBean.setName(child.getName());
        // A zero lastModified, returned when the time cannot be read, is replaced by the current
        // time.
        long updateDate =
            child.lastModified() <= 0 ? System.currentTimeMillis() : child.lastModified();
        fileBean.setUpdateDate(updateDate);
        resultList.add(fileBean);
        // Grows the bean's total in place, so the list passed to onScanFinished carries the sizes.
        microVideoBean.setTotalSize(microVideoBean.getTotalSize() + child.length());
        this.scannedBytes += child.length();
        if (listener != null) {
          listener.onFileFound(child);
        }
      }
    }
  }

  @Override protected Boolean doInBackground(Object... args) {
    if (isCancelled()) {
      return false;
    }
    try {
      scanning = true;
      cancelRequested = false;
      String devicePath = (String) args[0];
      // args must be a String root path followed by a ScanCleanBean; a wrong type ends the scan
      // with false through the outer catch.
      microVideos = ((ScanCleanBean) args[1]).getMicro_video();
      // The loop walks a copy, while sizes are written to microVideos.get(i), the same bean at the
      // same index.
      List<ScanCleanBean.MicroVideoBean> microVideoBeans = new ArrayList<>(microVideos);
      for (int i = 0; i < microVideoBeans.size(); i++) {
        if (cancelRequested || isCancelled()) {
          break;
        }
        ScanCleanBean.MicroVideoBean microVideoBean = microVideoBeans.get(i);
        List<FileBean> resultList;
        if (resultMap.get(microVideoBean.getKey()) == null) {
          resultList = new ArrayList<>();
        } else {
          resultList = resultMap.get(microVideoBean.getKey());
        }
        for (ScanCleanBean.MicroVideoBean.PathBean pathBean : microVideoBean.getPaths()) {
          if (cancelRequested || isCancelled()) {
            break;
          }
          String path = pathBean.getPath();
          try {
            if (path.contains("/*/")) {
              String[] pathParts = path.split("\\*");
              String specialPath = pathParts[0];
              String specialPathSub = pathParts[1];
              matchedDir = null;
              findMatchingDir(new File(devicePath + specialPath), specialPathSub);
              if (!TextUtils.isEmpty(matchedDir)) {
                File file = new File(matchedDir);
                if (file.length() > 0 && (file.isDirectory() || file.isFile())) {
                  collectFiles(file, microVideos.get(i), resultList);
                }
              }
            } else {
              File file = new File(devicePath + path);
              // A missing path has length 0 and is skipped.
              if (file.length() > 0 && (file.isDirectory() || file.isFile())) {
                collectFiles(file, microVideos.get(i), resultList);
              }
            }
          } catch (Exception e) {

          } finally {
            // Stored even if collecting threw, keeping the files found before the failure.
            resultMap.put(microVideoBean.getKey(), resultList);
          }
        }
      }
    } catch (Exception e) {
      scanning = false;
      return false;
    }
    return true;
  }

  /**
   * Sum of the lengths of every file collected by this task, across all categories.
   */
  public long getScannedBytes() {
    return scannedBytes;
  }

  private boolean scanning;


  @Override protected void onPostExecute(Boolean result) {
    if (isCancelled()) {
      return;
    }
    scanning = false;
    if (cancelRequested) {
      cancelRequested = false;
    }
    super.onPostExecute(result);
    if (listener != null) {
      listener.onScanFinished(microVideos, resultMap);
      listener = null;
    }
  }

  @Override protected void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
    Log.d("--->", "onProgressUpdate: " + values[0]);
  }

  /**
   * Runs once doInBackground has returned, whose loops stop on isCancelled() themselves; sets the
   * shared flag and drops the listener so onScanFinished never fires.
   */
  @Override protected void onCancelled() {
    super.onCancelled();
    scanning = false;
    if (!cancelRequested) {
      cancelRequested = true;
    }
    if (listener != null) {
      listener = null;
    }
  }

  public interface MicroVideoScanCallback {
    void onFileFound(File path);

    void onScanFinished(List<ScanCleanBean.MicroVideoBean> microVideoBeans, Map<String, List<FileBean>> resultMap);
  }
}
