/*
 * Asks the package manager, through a reflected method supplied by the caller, to free as much
 * space as the whole data partition holds. It then blocks the background thread until the observer
 * reports back. The listener hears onComplete from onPreExecute, before any work starts, and
 * onCleared from onPostExecute afterwards; cancelling drops it.
 */
package com.lorvono.master.task;

import android.content.pm.IPackageDataObserver;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;

import com.lorvono.master.BaseApplication;
import com.lorvono.master.service.CleanerService;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * 存储空间释放
 */
public class StorageFreeTask extends AsyncTask<Void, Void, Long> {
    private Method freeSpaceMethod;
    private CleanerService.ClearCallback listener;

    /**
     * freeSpaceMethod must be a PackageManager method taking a long size and an
     * IPackageDataObserver, as invoked below.
     */
    public StorageFreeTask(Method freeSpaceMethod, CleanerService.ClearCallback listener) {
        this.listener = listener;
        this.freeSpaceMethod = freeSpaceMethod;
    }

    private boolean running;

    @Override
    protected Long doInBackground(Void... voids) {
        running = true;
        if (isCancelled()) {
            return 0L;
        }

        File path = Environment.getDataDirectory();
        final CountDownLatch latch = new CountDownLatch(1);
        StatFs stat = new StatFs(path.getAbsolutePath());
        // The product is taken in long: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000
        // bytes, beyond int range.
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        IPackageDataObserver observer =
                new IPackageDataObserver.Stub() {
                    @Override
                    public void onRemoveCompleted(String packageName, boolean succeeded)
                            throws RemoteException {
                        // Counted down even when the task is cancelled, so the wait below ends.
                        latch.countDown();
                    }
                };
        try {
            freeSpaceMethod.invoke(BaseApplication.getAppContext().getPackageManager(), blockSize *
                    blockCount, observer);
            // Waits with no timeout until onRemoveCompleted counts down; if invoke throws, the
            // wait is skipped.
            latch.await();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Every path returns 0, so onCleared always receives 0.
        return 0L;
    }

    @Override
    protected void onPostExecute(Long clearedSize) {
        if (isCancelled()) {
            return;
        }
        running = false;
        if (listener != null) {
            listener.onCleared(BaseApplication.getAppContext(), clearedSize);
            listener = null;
        }
    }

    public void setListener(CleanerService.ClearCallback callback) {
        this.listener = callback;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        running = false;
        listener = null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onComplete(BaseApplication.getAppContext());
        }
    }
}
