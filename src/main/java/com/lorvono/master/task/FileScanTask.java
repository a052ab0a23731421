package com.lorvono.master.task;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileScanTask extends AsyncTask<Object, Integer, Boolean> {
    /**
     * Set to null after finishing or cancelling, so onScanFinished fires at most once.
     */
    private ScanListener listener;
    /**
     * Static, so one stop request reaches every instance. onPreExecute resets it to false at
     * start, so a stop set before execution is discarded.
     */
    public static boolean stopRequested;
    private boolean running;

    private Map<String, List<FileBean>> fileMap;
    private ScanCleanBean.ChatBean chatBean;
    /**
     * Sum in bytes of every file recorded by this task, exposed through getTotalSize.
     */
    private long totalSize;

    public interface ScanListener {
        void onFileFound(File file);
        void onScanFinished(ScanCleanBean.ChatBean chatBean, Map<String, List<FileBean>> fileMap);
    }

    public FileScanTask(ScanListener listener) {
        this.listener = listener;
        fileMap = new HashMap();
    }


    /**
     * Appends targetSubdir directly to the absolute path of each immediate subdirectory of rootDir
     * and keeps the paths that exist. For example, root "/sdcard/Android/" with subdirectories a
     * and b and target "/files" checks "/sdcard/Android/a/files" and "/sdcard/Android/b/files".
     */
    private List<String> findMatchingDirs(File rootDir, String targetSubdir) {
        List<String> matchedDirs = new ArrayList<>();
        File[] subDirs = rootDir.listFiles();
        // listFiles gives null for an unreadable or non-directory root. Iterating it then throws,
        // which the per-path catch in doInBackground absorbs, so that path yields nothing.
        for (File subDir : subDirs) {
            if (stopRequested || isCancelled()) {
                break; // 优雅停止
            }
            if (subDir.isDirectory()) {
                // 拼接目标路径，检查是否存在
                String targetPath = subDir.getAbsolutePath() + (targetSubdir);
                File targetFile = new File(targetPath);
                if (targetFile.exists()) {
                    matchedDirs.add(targetPath);
                }
            }
        }
        return matchedDirs;
    }

    /**
     * 递归遍历目录，查找文件
     */
    private void scanFiles(File directory, ScanCleanBean.ChatBean.CategoryBean category, List<FileBean> list) {
        // A plain file becomes a one-element array, so a category path naming a single file is
        // recorded too.
        File[] allFiles = directory.isFile() ? new File[]{directory} : directory.listFiles();
        if (allFiles == null) {
            // 无权限读取
            return;
        }
        for (File file : allFiles) {
            if (stopRequested || isCancelled()) {
                break; // 优雅停止
            }
            if (file.isDirectory()) {
                // 递归处理子目录
                scanFiles(file, category, list);
            } else {
                FileBean fileBean = new FileBean();
                fileBean.setFileSize(file.length());
                fileBean.setFilePath(file.getAbsolutePath());
                fileBean.setName(file.getName());
                long timestamp = file.lastModified();
                // lastModified is 0 when the time is unknown, so the current time is used instead.
                fileBean.setUpdateDate(timestamp > 0 ? timestamp : System.currentTimeMillis());
                list.add(fileBean);

                // The category is the live object from the caller's ChatBean, so its total is
                // updated in place.
                category.setTotalSize(category.getTotalSize() + file.length());
                totalSize = totalSize + file.length();

                if (listener != null) {
                    listener.onFileFound(file);
                }
            }
        }
    }


    @Override
    protected void onPreExecute() {
        running = true;
        stopRequested = false;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        if (isCancelled()) {
            return false;
        }
        try {
            // Resets the flags again on the background thread before scanning.
            running = true;
            stopRequested = false;
            // params[0] is the base path prefixed to every category path, and params[1] is the
            // ChatBean. A wrong type is caught below and returns false.
            String path = (String) params[0];
            chatBean = (ScanCleanBean.ChatBean) params[1];

            // Iterates a copy of the list, but each category's size updates go to the original
            // entry at index i.
            List<ScanCleanBean.ChatBean.CategoryBean> categoryBeans = new ArrayList<>(chatBean.getCategory());

            for (int i = 0; i < categoryBeans.size(); i++) {
                if (stopRequested || isCancelled()) {
                    break; // 优雅停止
                }
                ScanCleanBean.ChatBean.CategoryBean categoryBean = categoryBeans.get(i);

                // Categories that share a key append to the same list.
                List<FileBean> list = fileMap.get(categoryBean.getKey());

                if (list == null) {
                    list = new ArrayList<>();
                }

                for (String categoryPath : categoryBean.getPaths()) {

                    if (stopRequested || isCancelled()) {
                        break; // 优雅停止
                    }


                    try {
                        if (categoryPath.contains("/*/")) {
                            String[] split = categoryPath.split("\\*");
                            // 按目录类型查找（如微信/Android、QQ/iPhoneQQ）
                            String rootPath = split[0]; // 匹配 /sdcard/
                            String targetSubdir = split[1]; // 目标子目录
                            List<String> targetDirs = findMatchingDirs(new File(path + rootPath), targetSubdir);
                            for (String dir : targetDirs) {
                                File targetDir = new File(dir);
                                // A path that does not exist has length 0 and is skipped, as is an
                                // empty file.
                                if (targetDir.length() <= 0) {
                                    continue;
                                }
                                if (targetDir.isDirectory() || targetDir.isFile()) {
                                    scanFiles(targetDir, chatBean.getCategory().get(i), list);
                                }
                            }
                        } else {
                            File finalDir = new File(path + categoryPath);
                            if (finalDir.length() <= 0) {
                                // Continuing from inside the try still runs the finally, so the
                                // list is stored.
                                continue;
                            }
                            if (finalDir.isDirectory() || finalDir.isFile()) {
                                scanFiles(finalDir, chatBean.getCategory().get(i), list);
                            }
                        }
                    } catch (Exception e) {
                        // 忽略出错的路径，继续扫描下一个
                    } finally {
                        // Stores the list even when a path failed or was skipped, so every
                        // category with at least one visited path gets a key, possibly with an
                        // empty list.
                        fileMap.put(categoryBean.getKey(), list);
                    }

                }
            }


        } catch (Exception e) {
            // Returns false on a failure outside the per-path catch, such as bad params. fileMap
            // keeps what was found before the failure.
            running = false;
            return false;
        }
        return true;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Reports false as soon as a stop is requested, even while the background thread is still
     * winding down.
     */
    public boolean isRunning() {
        return running && !stopRequested;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

        if (isCancelled()) {
            return;
        }
        running = false;
        if (stopRequested) {
            // Clears the shared flag after a stopped run so it does not linger for other
            // instances.
            stopRequested = false;
        }
        super.onPostExecute(aBoolean);
        if (listener != null) {
            listener.onScanFinished(chatBean, fileMap);
            listener = null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Log.d("--->", "onProgressUpdate: " + values[0]);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();

        // Runs once doInBackground has returned; its loops stop on isCancelled() themselves.
        running = false;
        // Because the flag is static, setting it also stops any other FileScanTask still scanning.
        if (!stopRequested) {
            stopRequested = true;
        }
        if (listener != null) {
            listener = null;
        }
    }
}
