/*
 * Tests the cache cleaner end to end against a fake storage root that CacheFilesSetup prepares.
 * Each test writes zero-filled files of chosen sizes under that root and builds CleanActivity. It
 * then pumps the main looper while the real scan and clean threads run, until a visible marker
 * appears. The list is read through the adapter's header, group and file entities to check
 * grouping, default check marks and sizes. The tests also cover header expansion, the header check
 * box, cleaning, and the scanner objects called directly.
 */
package com.lorvono.master.ui.newclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kean.supercleaner.R;
import com.lorvono.master.entity.AppFileCache;
import com.lorvono.master.entity.AppGroupCache;
import com.lorvono.master.entity.AppHeaderGroup;
import com.lorvono.master.entity.CacheFileInfo;
import com.lorvono.master.setup.CacheFilesSetup;
import com.lorvono.master.util.newpart.CacheFileScanner;
import com.lorvono.master.util.newpart.ExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {
    /**
     * A WeChat account folder whose name is 32 hex digits. It is contrasted below with a folder
     * that lacks that form.
     */
    private static final String WECHAT_ACCOUNT = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    @Before
    public void setUp() {
        new CacheFilesSetup().run();
    }

    @After
    public void tearDown() throws IOException {
        // Removes the storage root after each test.
        Files.deleteIfExists(CacheFilesSetup.STORAGE.toPath());
    }

    /**
     * Writes size zero bytes at a path under the storage root, creating parent folders, so a
     * file's size is exactly the number given.
     */
    private static File write(String path, int size) throws IOException {
        File file = new File(CacheFilesSetup.STORAGE, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper, with the scan and clean threads, until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Scanning and cleaning run on real threads while their results are posted to the paused
        // looper. Each round advances virtual time and also sleeps on the real clock, for at most
        // 1000 rounds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
        // A final 100 ms flushes whatever the last posted result scheduled in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static CleanActivity scan() throws InterruptedException {
        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        View cleanAll = activity.findViewById(R.id.clean_all_caches);
        // The clean-all button becomes visible only once the scan has finished, so it marks when
        // results are ready.
        runUntil(() -> cleanAll.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void tapRow(CleanActivity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.group_cleans);
        // Scrolling first makes sure a view holder exists for the position. Otherwise
        // findViewHolderForAdapterPosition returns null for rows outside the laid-out window.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Each header with its groups, each group with its files: name, size and whether checked. */
    private static String groups(CleanActivity activity) {
        StringBuilder text = new StringBuilder();
        // Reads the adapter's data rather than the views, so collapsed headers still report all
        // their groups and files. Each header ends with a newline.
        for (MultiItemEntity item : CleanActivity.Companion.accessAdapter(activity).getData()) {
            if (item instanceof AppHeaderGroup) {
                text.append(((AppHeaderGroup) item).getHeaderTitle()).append(":");
                for (AppGroupCache group : ((AppHeaderGroup) item).getSubItems()) {
                    text.append(" ").append(group.getGroupDescription()).append(" [");
                    for (AppFileCache file : group.getSubItems()) {
                        // For a folder entry the size is the folder's total. The mark is ✓ when
                        // the entry is safe to delete, meaning checked by default, and ✗ when it
                        // is not.
                        text.append(file.getCacheFile().getName()).append(" ").append(ExtensionsKt.directorySize(file.getCacheFile()))
                                .append(file.getSafeDelete() ? " ✓" : " ✗").append(";");
                    }
                    text.append("]");
                }
                text.append("\n");
            }
        }
        return text.toString();
    }

    @Test
    public void listsEachCacheInItsGroupAndCleansTheCheckedOnes() throws Exception {
        File moments = write(WECHAT_ACCOUNT + "sns/a.jpg", 1000);
        File chatImage = write(WECHAT_ACCOUNT + "image2/b.jpg", 1500);
        File weibo = write("sina/weibo/.weibo_pic_new/c.jpg", 2000);
        File music = write("netease/cloudmusic/Cache/d.dat", 3000);
        File browser = write("UCDownloads/cache/e.dat", 100);
        File temp = write("Android/data/com.example.app/files/f.tmp", 500);
        File log = write("Android/data/com.example.app/files/g.log", 4000);
        File installedApk = write("Download/installed.apk", 600);
        File otherApk = write("Download/other.apk", 700);

        CleanActivity activity = scan();

        // The browser's cache is left out: the browser is not installed.
        assertEquals("微信垃圾清理: 朋友圈缓存 [sns 1000 ✓;] 聊天图片 [image2 1500 ✗;]\n"
                + "QQ,TIM垃圾清理:\n"
                + "微博垃圾清理: 图片缓存 [.weibo_pic_new 2000 ✓;]\n"
                + "其他软件垃圾清理: 网易云音乐 [Cache 3000 ✓;]\n"
                + "运行缓存清理: 临时文件 [f.tmp 500 ✗;] 日志文件 [g.log 4000 ✓;]\n"
                + "安装文件清理: 已安装 [installed.apk 600 ✗;] 未安装 [other.apk 700 ✗;]\n", groups(activity));
        assertEquals("一键清理 9.8 KB", ((TextView) activity.findViewById(R.id.clean_all_caches)).getText().toString());

        // WeChat's header opens its groups, the moments group its folder, and the folder the file
        // manager.
        tapRow(activity, 0, 0);
        tapRow(activity, 1, 0);
        tapRow(activity, 2, 0);
        Intent fileManager = shadowOf(activity).getNextStartedActivity();
        // The file manager receives the folder path, the parent of the written file.
        assertEquals(moments.getParent(), fileManager.getStringExtra("path"));

        activity.findViewById(R.id.clean_all_caches).performClick();
        // The result view with app_name appears only after cleaning completes, which is why it
        // serves as the end marker.
        runUntil(() -> activity.findViewById(R.id.app_name) != null);
        assertEquals("已清理 9.8 KB", ((TextView) activity.findViewById(R.id.app_name)).getText().toString());
        for (File file : new File[] {moments, weibo, music, log}) {
            assertFalse(file.getPath(), file.exists());
        }
        // Unchecked entries survive, and so does the browser cache that was never listed.
        for (File file : new File[] {chatImage, browser, temp, installedApk, otherApk}) {
            assertTrue(file.getPath(), file.exists());
        }
    }

    @Test
    public void headerCheckBoxChecksAllThenNoneAndCleanWithNothingCheckedOnlyToasts() throws Exception {
        File temp = write("Android/data/com.example.app/files/f.tmp", 500);
        File log = write("Android/data/com.example.app/files/g.log", 4000);
        CleanActivity activity = scan();
        TextView cleanAll = activity.findViewById(R.id.clean_all_caches);

        // The running-cache header has one checked and one unchecked file: a tap checks both.
        tapRow(activity, 4, R.id.header_selected);
        assertEquals("一键清理 4.4 KB", cleanAll.getText().toString());
        // A second tap on a fully checked header unchecks everything, giving 0 B.
        tapRow(activity, 4, R.id.header_selected);
        assertEquals("一键清理 0 B", cleanAll.getText().toString());

        cleanAll.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("未选中任何文件", ShadowToast.getTextOfLatestToast());
        // With nothing checked, cleaning shows only a toast. No result fragment is added and both
        // files remain.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.result_fragment_container));
        assertTrue(temp.exists() && log.exists());
    }

    private static List<String> names(List<CacheFileInfo> infos) {
        List<String> names = new ArrayList<>();
        for (CacheFileInfo info : infos) {
            names.add(info.getCacheFile().getName());
        }
        return names;
    }

    @Test
    public void scannersTakeAccountFoldersOnceAndWeChatPublicFilesOnlyWhenPresent() throws IOException {
        write(WECHAT_ACCOUNT + "sns/a.jpg", 1);
        // A MicroMsg folder not shaped like an account adds nothing, so "sns" appears only once in
        // the list below.
        write("tencent/MicroMsg/not-an-account/sns/b.jpg", 1);
        write("tencent/MobileQQ/diskcache/c.jpg", 1);

        // The extra root falls back to the main root, whose entries are not repeated; WeChat's
        // missing download folder is left out, QQ's missing received-files folder is kept.
        assertEquals("[sns, avatar, image2, video, xlog, wxacache]",
                names(CacheFileScanner.INSTANCE.wechatCacheFiles()).toString());
        assertEquals("[diskcache, log, shortvideo, QQfile_recv]",
                names(CacheFileScanner.INSTANCE.qqCacheFiles()).toString());
    }
}
