/*
 * Checks that AppManageActivity shows user apps and system apps on two tabs, with button text 卸载
 * on user rows and 查看 on system rows. Uninstalling a user app must drop it once the screen
 * resumes. AsyncTask loads go to a paused executor, and load() runs them and idles the main
 * looper, so each list is read only after both steps.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.kean.supercleaner.R;
import com.lorvono.master.binding.AppInfoBinding;
import com.lorvono.master.setup.StorageAppsSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManageActivityTest {
    /**
     * Used by load() and by the executor override; the override must be in place before the
     * activity is built so its tasks land here.
     */
    private final PausedExecutorService scans = new PausedExecutorService();

    /** The rows of the tab at this position, each an app's name and its button's text. */
    private static List<AppInfoBinding> tab(AppManageActivity activity, int position) {
        // The position indexes the fragment manager's list, so 0 and 1 rely on the tab fragments
        // being added in that order.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(position);
        RecyclerView list = fragment.getView().findViewById(R.id.app_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<AppInfoBinding> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row was inflated with data binding, so its binding gives the name and status
            // views directly.
            rows.add((AppInfoBinding) DataBindingUtil.getBinding(list.getChildAt(i)));
        }
        return rows;
    }

    private static String names(List<AppInfoBinding> rows) {
        StringBuilder names = new StringBuilder();
        for (AppInfoBinding row : rows) {
            // Gives e.g. "笔记 卸载, " for one row, trailing separator included, which is why the
            // expected strings end with ", ".
            names.append(row.appName.getText()).append(' ').append(row.appStatus.getText()).append(", ");
        }
        return names.toString();
    }

    private void load() {
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsUserAndSystemAppsApartAndUninstalls() {
        new StorageAppsSetup().run();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        ActivityController<AppManageActivity> controller = Robolectric.buildActivity(AppManageActivity.class).setup();
        AppManageActivity activity = controller.get();
        load();

        List<AppInfoBinding> users = tab(activity, 0);
        assertEquals("超级清理大师 卸载, 笔记 卸载, 地图 卸载, 相机 卸载, ", names(users));
        assertEquals("电话 查看, 设置 查看, ", names(tab(activity, 1)));

        users.get(1).appStatus.performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + StorageAppsSetup.NOTES, uninstall.getDataString());

        // The delete intent is only recorded, so the package is removed directly; pause and resume
        // then make the screen reload, and load() runs the new tasks.
        shadowOf(activity.getPackageManager()).removePackage(StorageAppsSetup.NOTES);
        controller.pause().resume();
        load();
        assertEquals("超级清理大师 卸载, 地图 卸载, 相机 卸载, ", names(tab(activity, 0)));
    }
}
