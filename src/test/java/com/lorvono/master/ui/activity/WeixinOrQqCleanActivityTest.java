/*
 * Drives the chat-app clean screen for the "weixin", "qq" and an unrecognised id. Each call builds
 * the activity, runs the paused scan and idles the looper. The test then reads the category rows
 * from llt_container_result, including each row's title, size and check box. For "weixin" it
 * unticks one category, cleans, and checks the ResultActivity extras and which files were removed.
 * Files come from ChatFilesSetup before every test, and the scan is held in a paused executor
 * until open() releases it.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.ChatFilesSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WeixinOrQqCleanActivityTest {
    private final PausedExecutorService scans = new PausedExecutorService();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(scans);
        new ChatFilesSetup().run();
    }

    /**
     * The "id" extra selects which app's categories are scanned. The rest of the screen's
     * behaviour depends on it.
     */
    private WeixinOrQqCleanActivity open(String id) {
        WeixinOrQqCleanActivity activity = Robolectric.buildActivity(WeixinOrQqCleanActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String row(ViewGroup rows, int index, int id) {
        return ((TextView) rows.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void cleansCheckedCategoriesOfEveryAccountAndShowsFreedSize() throws Exception {
        WeixinOrQqCleanActivity activity = open("weixin");
        // Opening with files present starts nothing. ResultActivity is reached only through the
        // clean button.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The cache path "/*/" takes the cache folder of every account.
        ViewGroup rows = activity.findViewById(R.id.llt_container_result);
        assertEquals(3, rows.getChildCount());
        assertEquals("缓存垃圾", row(rows, 0, R.id.tv_title));
        // "2.93K" is 3000 bytes shown in units of 1024 bytes, since 3000 / 1024 ≈ 2.93.
        assertEquals("2.93K", row(rows, 0, R.id.tv_size));
        assertEquals("2.93K", row(rows, 1, R.id.tv_size));
        assertEquals("500B", row(rows, 2, R.id.tv_size));

        // Unticks the third category, the 500-byte one. The freed total below is therefore 3000 +
        // 3000 = 6000, without those 500 bytes.
        rows.getChildAt(2).findViewById(R.id.cb_one).performClick();
        activity.findViewById(R.id.tv_clean).performClick();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The test asserts the "type" extra as 6 and the "cacheSize" extra as the sum of the
        // ticked rows.
        assertEquals(6, result.getIntExtra("type", 0));
        assertEquals(6000L, result.getLongExtra("cacheSize", 0));
        File[] cleaned = {ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/cache/a.tmp"),
                ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account2/cache/b.tmp"),
                ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/sns/c.jpg")};
        // Deletion can outlast the start of ResultActivity, so this waits up to 10 s for the last
        // listed file to go before checking all three.
        for (int i = 0; i < 400 && cleaned[2].exists(); i++) {
            Thread.sleep(25);
        }
        for (File file : cleaned) {
            assertFalse(file.getPath(), file.exists());
        }
        // The xlog file belongs to the unticked category and must survive the clean.
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.WECHAT + "xlog/d.xlog").exists());
    }

    @Test
    public void qqListsItsOwnCategoriesAndUnknownChatScansNothing() {
        ViewGroup rows = open("qq").findViewById(R.id.llt_container_result);
        assertEquals("3.91K", row(rows, 0, R.id.tv_size));
        // A category with nothing found shows this text in its size column, and its check box is
        // hidden.
        assertEquals("未发现", row(rows, 1, R.id.tv_size));
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.cb_one).getVisibility());

        // An unknown id adds no category rows and starts nothing.
        WeixinOrQqCleanActivity unknown = open("weibo");
        assertEquals(0, ((ViewGroup) unknown.findViewById(R.id.llt_container_result)).getChildCount());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
