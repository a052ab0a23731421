/*
 * Defines a listener contract for file scans and an AsyncTask whose doInBackground throws
 * AbstractMethodError, so subclasses must supply their own.
 */
package com.lorvono.master.task;

import android.os.AsyncTask;

import com.lorvono.master.bean.FileBean;

import java.io.File;

public class BaseScanTask extends AsyncTask<Object, Integer, Boolean> {
    public interface FileScanListener {
        void onFileFound(File file);

        void onScanFinished();

        void onFileMatched(FileBean file, String category);
    }

    @Override
    protected Boolean doInBackground(Object[] objects) {
        throw new AbstractMethodError();
    }
}
