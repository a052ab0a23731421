/*
 * Checks the Home and Tools pages of MainActivity against the chat and short-video files that
 * ChatFilesSetup creates. setUp routes AsyncTask scans into a paused executor, writes the
 * launcher_count preference, and builds MainActivity. It then runs the scans and idles the looper,
 * so both tests see finished results. Size labels are compared by their text only while visible.
 */
package com.lorvono.master.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.setup.ChatFilesSetup;
import com.lorvono.master.ui.activity.MainActivity;
import com.lorvono.master.ui.activity.MicroVideoCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final PausedExecutorService scans = new PausedExecutorService();
    private MainActivity main;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(scans);
        new ChatFilesSetup().run();
        // The preference is written before MainActivity is built, so the activity's setup sees a
        // count of 1.
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "launcher_count", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scans started during setup run only here. Idling afterwards posts their sizes to the
        // views.
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        TextView view = main.findViewById(id);
        // A hidden label reads as "" so a size that was never shown cannot pass by matching stale
        // text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void homeShowsTheChatAndShortVideoSizesFound() {
        assertEquals("6.35K", text(R.id.tv_wechat_size));
        assertEquals("3.91K", text(R.id.tv_qq_size));
        assertEquals("1.46K", text(R.id.tv_micro_size));
    }

    @Test
    public void shortVideoRowOfToolsOpensMicroVideoClean() {
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = main.findViewById(R.id.tools_list);
        tools.measure(0, 0);
        // Laying the list out 4000 pixels tall creates every tool row, so the title search can see
        // them all.
        tools.layout(0, 0, 480, 4000);
        View row = null;
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView title = tools.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title are skipped. The last row whose title matches is the one
            // kept.
            if (title != null && "短视频清理".contentEquals(title.getText())) {
                row = tools.getChildAt(i);
            }
        }
        // If no row matched, row is still null here and the test fails with a
        // NullPointerException.
        row.performClick();
        assertEquals(MicroVideoCleanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
