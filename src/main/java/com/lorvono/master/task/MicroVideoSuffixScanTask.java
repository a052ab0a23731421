/*
 * Background walker for the micro-video entries of a ScanCleanBean. Each entry's paths are visited
 * in order, and FileUtils.scanFiles walks each one with a filter built from that entry's suffix.
 * Every find and match is relayed to the listener given to setListener. Each path's own finish
 * callback is swallowed, so the caller receives onScanFinished exactly once, from onPostExecute,
 * after every path has been walked.
 */
package com.lorvono.master.task;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.util.FileUtils;

import java.io.File;

/**
 * Scans every path of each micro-video entry under the external storage root and forwards found
 * and matched files to listener. params[0] is the ScanCleanBean. The result is null on exception
 * or early cancel, and true otherwise.
 */
public class MicroVideoSuffixScanTask extends AsyncTask<Object, Integer, Boolean> {
    private BaseScanTask.FileScanListener listener;
    private boolean running;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // A task cancelled before it starts returns without touching params, and AsyncTask then
        // runs onCancelled instead of onPostExecute.
        if (isCancelled()) {
            return null;
        }
        try {
            running = true;
            ScanCleanBean scanCleanBean = (ScanCleanBean) params[0];
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Any exception ends the whole scan in the catch below, such as a wrong type or a
            // missing element in params, or a null entry list; paths not yet visited are skipped.
            for (ScanCleanBean.MicroVideoBean videoBean : scanCleanBean.getMicro_video()) {
                for (ScanCleanBean.MicroVideoBean.PathBean pathBean : videoBean.getPaths()) {

                    // The path is appended to the storage root as given, so it must begin with a
                    // separator. listener is read on each callback, so clearing it stops
                    // forwarding mid-scan.
                    FileUtils.scanFiles(new File(absolutePath + pathBean.getPath()), new BaseScanTask.FileScanListener() {
                                @Override
                                public void onFileFound(File file) {
                                    if (listener != null) {
                                        listener.onFileFound(file);
                                    }
                                }

                                @Override
                                public void onScanFinished() {
                                }

                                @Override
                                public void onFileMatched(FileBean file, String category) {
                                    if (listener != null) {
                                        listener.onFileMatched(file, category);
                                    }
                                }
                            },
                            ScanCleanBean.getPrefixs(videoBean.getSuffix()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

        // No onScanFinished after cancel; onCancelled drops the listener instead.
        if (isCancelled()) {
            return;
        }
        running = false;
        super.onPostExecute(aBoolean);
        // A null result from the catch also reaches here, so onScanFinished ends a failed scan
        // too, and this listener cannot tell the two outcomes apart.
        if (listener != null) {
            listener.onScanFinished();
            // Cleared so onScanFinished fires at most once.
            listener = null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Log.d("--->", "onProgressUpdate: " + values[0]);

    }

    public void setListener(BaseScanTask.FileScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();

        // AsyncTask calls this on the main thread only after doInBackground has returned, so finds
        // made before then have already been relayed; the listener is let go only at this point.
        running = false;
        if (listener != null) {
            listener = null;
        }
    }
}
