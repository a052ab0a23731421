package com.lorvono.master.task;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.lorvono.base.log.Logger;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.service.CleanerService;
import com.lorvono.master.util.ApkUtil;
import com.lorvono.master.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 垃圾扫描
 */
public class JunkScanTask extends AsyncTask<Object, Integer, Boolean> {
  private JunkScanCallback listener;
  /**
   * Reset to false when a scan starts and after it finishes, and set to true on cancel; since it
   * is static, cancelling one task also stops the loops of any other running instance.
   */
  static public boolean cancelRequested;
  /**
   * One list per group key; a later group with the same key adds to the existing list.
   */
  private Map<String, List<FileBean>> resultMap;
  private ScanCleanBean.ChatBean chatBean;
  private long scannedBytes;
  /**
   * Cleared before each wildcard path is resolved, so it only holds that path's matches.
   */
  private List<String> matchedDirs = null;

  public JunkScanTask(JunkScanCallback listener) {
    this.listener = listener;
    resultMap = new HashMap<>();
    matchedDirs = new ArrayList<>();
  }

  /**
   * 查找匹配的文件夹
   *
   * @param dir
   * @param path
   */
  private void findMatchingDirs(File dir, String path) {
    // For dir /sdcard/a/ and path /b, subfolder x yields /sdcard/a/x/b if that folder exists. If
    // dir cannot be listed, the exception is caught by doInBackground's per-path handler and the
    // path adds nothing.
    for (File child : dir.listFiles()) {
      if (cancelRequested || isCancelled()) {
        break;
      }
      if (child.isDirectory()) {
        String pathNew = child.getAbsolutePath() + path;
        File file = new File(pathNew);
        if (file.exists() && file.isDirectory()) {
          matchedDirs.add(pathNew);
        }
      }
    }
  }

  /**
   * Description:采集文件夹下文件
   *
   * @param deepGroup@return void
   */
  private void collectFiles(File dir, ScanCleanBean.ChatBean.DeepGroupBean deepGroup,
      List<FileBean> resultList) {
    // Recurses into subdirectories; files queued for deletion in CleanerService are neither listed
    // nor counted. A path that is a file is collected itself, and an unreadable folder is skipped.
    File[] children = dir.isFile() ? new File[]{dir} : dir.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (cancelRequested || isCancelled()) {
        break;
      }
      if (child.isDirectory()) {
        collectFiles(child, deepGroup, resultList);
      } else {
        if (CleanerService.isPendingFile(child.getAbsolutePath())) {
          Logger.debug(
              child.getAbsolutePath() + "===>" + "在删除列表");
          continue;
        }
        FileBean fileBean = new FileBean();
        fileBean.setFileSize(child.length());
        fileBean.setFilePath(child.getAbsolutePath());
        fileBean.setName(child.getName());
        // File.lastModified returns 0 when the time cannot be read; the current time is used then.
        long updateDate =
            child.lastModified() <= 0 ? System.currentTimeMillis() : child.lastModified();
        fileBean.setUpdateDate(updateDate);
        resultList.add(fileBean);
        // The group bean's total grows in place, so the ChatBean passed to onScanFinished carries
        // the sizes.
        deepGroup.setTotalSize(deepGroup.getTotalSize() + child.length());
        this.scannedBytes += child.length();
        // An APK's icon is extracted once and cached in the app cache dir under the MD5 of its
        // path; later scans find that file and skip the extraction.
        if (child.getName().endsWith(".apk") && BaseApplication.getApplicationInstance() != null) {
          String pathTmp = BaseApplication.getApplicationInstance().getCacheDir().getPath()
              + File.separator + Md5Utils.md5(child.getPath());
          File file = new File(pathTmp);
          if (!file.exists()) {
            Drawable drawable = ApkUtil.getApkIcon(BaseApplication.getApplicationInstance(), child.getPath());
            ApkUtil.saveIconToFile(BaseApplication.getApplicationInstance(), drawable, Md5Utils.md5(child.getPath()));
          }
        }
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
      // args must be a String root path followed by a ChatBean; a wrong type throws, is caught
      // below and ends the scan with false.
      String devicePath = (String) args[0];
      chatBean = (ScanCleanBean.ChatBean) args[1];
      // The loop walks a copy, but sizes go to chatBean.getDeepGroup().get(i), the same bean at
      // the same index.
      List<ScanCleanBean.ChatBean.DeepGroupBean> cacheBeans = new ArrayList<>(chatBean.getDeepGroup());
      for (int i = 0; i < cacheBeans.size(); i++) {
        if (cancelRequested || isCancelled()) {
          break;
        }
        ScanCleanBean.ChatBean.DeepGroupBean entity = cacheBeans.get(i);
        List<FileBean> resultList;
        if (resultMap.get(entity.getKey()) == null) {
          resultList = new ArrayList<>();
        } else {
          resultList = resultMap.get(entity.getKey());
        }
        Long startTime = System.currentTimeMillis();
        Logger.debug("--->:开始扫描：" + entity.getKey() + ":" + startTime);
        for (String path : entity.getPaths()) {
          if (cancelRequested || isCancelled()) {
            break;
          }
          try {
            if (path.contains("/*/")) {
              String[] pathParts = path.split("\\*");
              String specialPath = pathParts[0];
              String specialPathSub = pathParts[1];
              matchedDirs.clear();
              findMatchingDirs(new File(devicePath+specialPath), specialPathSub);
              if (!matchedDirs.isEmpty()) {
                for (String itemPath : matchedDirs) {
                  File file = new File(itemPath);
                  if (file.length() > 0 && (file.isDirectory() || file.isFile())) {
                    collectFiles(file, chatBean.getDeepGroup().get(i), resultList);
                  }
                }
              }
            } else {
              File file = new File(devicePath+path);
              // A missing path has length 0 and is skipped.
              if (file.length() > 0 && (file.isDirectory() || file.isFile())) {
                collectFiles(file, chatBean.getDeepGroup().get(i), resultList);
              }
            }
          } catch (Exception e) {

          } finally {
            // Runs even if collecting threw, so files found before the failure are kept.
            resultMap.put(entity.getKey(), resultList);
          }
          Logger.debug("--->:扫描结束：" + entity.getKey() + ":" + (System.currentTimeMillis() - startTime));
        }
      }
    } catch (Exception e) {
      scanning = false;
      return false;
    }
    return true;
  }


  private boolean scanning;

  public boolean isScanning() {
    // Reports false as soon as a cancel is requested, even while the loops are still winding down.
    return scanning && !cancelRequested;
  }

  @Override protected void onPostExecute(Boolean result) {
    if (isCancelled()) {
      return;
    }
    scanning = false;
    if (cancelRequested){
      cancelRequested=false;
    }
    super.onPostExecute(result);
    if (listener != null) {
      listener.onScanFinished(chatBean,resultMap);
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
    if (!cancelRequested){
      cancelRequested=true;
    }
    if (listener != null) {
      listener = null;
    }
  }

  public interface JunkScanCallback {
    void onFileFound(File path);

    void onScanFinished(ScanCleanBean.ChatBean deepGroup, Map<String, List<FileBean>> resultMap);
  }
}
