/*
 * Lays down the files from ChatFilesSetup, then starts a VideosScanService through Robolectric and
 * registers its binder with the application's shadow. A bindService call for that component then
 * reaches this running instance.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.lorvono.master.service.VideosScanService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The files of ChatFilesSetup, and a running VideosScanService that binding to it reaches.
 */
public class VideosScanSetup implements Runnable {

    @Override
    public void run() {
        new ChatFilesSetup().run();
        Application application = RuntimeEnvironment.getApplication();
        VideosScanService service = Robolectric.setupService(VideosScanService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, VideosScanService.class), service.onBind(null));
    }
}
