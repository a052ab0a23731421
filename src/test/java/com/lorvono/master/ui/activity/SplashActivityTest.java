/*
 * Runs the whole first-launch path under Robolectric. The splash screen shows the agreement
 * dialog, and granting it leads to MainActivity with its three custom tabs. A second splash shows
 * no dialog and goes straight to MainActivity. The shared main looper is idled between steps so
 * that fragment commits and delayed starts actually run, and each started intent is read back from
 * the shadow activity.
 */
package com.lorvono.master.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.kean.supercleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Advances the paused main looper by three seconds of virtual time, so that any start the
     * splash delays can fire. It then returns the next started intent. That intent is null if
     * nothing was started in that window, which makes the caller's getComponent() throw.
     */
    private static Intent startAndWait(SplashActivity splash) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksForAgreementThenOpensMainWithThreeTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog fragment is committed through the main looper, so the lookup by tag would
        // find nothing until the looper is idled.
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("permission");
        assertNotNull(dialog);

        // Clicking the grant button is what triggers the permission request. The result is then
        // delivered by hand on the next line.
        dialog.getView().findViewById(R.id.grant_permissions).performClick();
        // The system asks for the phone state permission, and the user allows it.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = startAndWait(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main activity is built from the very intent the splash produced, so extras the
        // splash put on it reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"首页", "工具", "我的"};
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view. The title is read from its tv_text, not from the tab's
            // own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text);
            assertEquals(titles[i], title.getText().toString());
        }

        // A fresh splash in the same test application sees the agreement already given. No
        // "permission" fragment appears, and it forwards to MainActivity directly.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("permission"));
        assertEquals(MainActivity.class.getName(), startAndWait(later).getComponent().getClassName());
    }
}
