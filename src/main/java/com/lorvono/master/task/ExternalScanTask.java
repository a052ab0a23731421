/*
 * Walks external storage with a depth limit of 7 on a background thread, passing each file and
 * each pattern match to the listener as they are found. Completion is reported from onPostExecute
 * on the main thread, after which the listener is dropped; cancelling drops it without reporting.
 * running is true while the walk is under way.
 */
package com.lorvono.master.task;

import android.os.AsyncTask;
import android.os.Environment;

import com.lorvono.master.AppConfig;
import com.lorvono.master.util.FileUtils;

import java.io.File;
import java.util.List;

public class ExternalScanTask extends AsyncTask<Void, Integer, List<File>> {

    public ExternalScanTask(FileUtils.FileScanListener listener, String[] patterns){
        this.listener =listener;
        this.patterns = patterns;
    }


    private FileUtils.FileScanListener listener;
    private String[] patterns;
    @Override
    protected List<File> doInBackground(Void... voids) {
        if (isCancelled()){
            return null;
        }

        try {
            running = true;
            // The scanner's own onComplete is ignored so the listener hears completion only from
            // onPostExecute.
            FileUtils.scanFilesToDepth(Environment.getExternalStorageDirectory(), 7, new FileUtils.FileScanListener() {
                @Override public void onFile(File file) {
                    if (listener != null) {
                        listener.onFile(file);
                    }
                }

                @Override public void onComplete() {

                }

                @Override public void onMatch(File fileMatch, String matchConfig) {
                    if (listener != null) {
                        listener.onMatch(fileMatch, matchConfig);
                    }
                }
            },patterns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns null; results reach the caller only through the listener callbacks.
        return null;
    }

    private boolean running;

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onPostExecute(List<File> files) {
        if (isCancelled()){
            return;
        }
        running = false;
        super.onPostExecute(files);
        if (listener != null) {
            listener.onComplete();
            // Cleared so completion fires at most once unless setListener supplies a new listener.
            listener = null;
        }
    }

    public void setListener(FileUtils.FileScanListener callback) {
        this.listener = callback;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        running = false;
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Debug output is switched off here.
        AppConfig.debugEnabled=false;
    }
}
