package com.lorvono.master.ui.newclean;

import static org.junit.Assert.assertEquals;

import com.lorvono.master.entity.CacheFileInfo;
import com.lorvono.master.setup.CacheFilesSetup;
import com.lorvono.master.util.newpart.CacheFileScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {
    private static final String WECHAT_ACCOUNT = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    @Before
    public void setUp() {
        new CacheFilesSetup().run();
    }

    @After
    public void tearDown() throws IOException {
        Files.deleteIfExists(CacheFilesSetup.STORAGE.toPath());
    }

    private static File write(String path, int size) throws IOException {
        File file = new File(CacheFilesSetup.STORAGE, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static List<String> describe(List<CacheFileInfo> infos) {
        List<String> lines = new ArrayList<>();
        for (CacheFileInfo info : infos) {
            lines.add(info.getCacheFile().getPath().substring(CacheFilesSetup.STORAGE.getPath().length() + 1)
                    + " " + info.getFileDescription() + " " + info.getSafeDeleted());
        }
        return lines;
    }

    @Test
    public void scannersTakeAccountFoldersOnceAndWeChatPublicFilesOnlyWhenPresent() throws IOException {
        write(WECHAT_ACCOUNT + "sns/a.jpg", 1);
        write("tencent/MicroMsg/not-an-account/sns/b.jpg", 1);
        write("tencent/MobileQQ/diskcache/c.jpg", 1);

        // The extra root falls back to the main root, and the repeated entries are dropped.
        assertEquals("[" + WECHAT_ACCOUNT + "sns 朋友圈缓存 true, "
                + WECHAT_ACCOUNT + "avatar 头像缓存 true, "
                + WECHAT_ACCOUNT + "image2 聊天图片 false, "
                + WECHAT_ACCOUNT + "video 聊天视频 false, "
                + "tencent/MicroMsg/xlog 日志文件 true, tencent/MicroMsg/wxacache 小程序缓存 true]",
                describe(CacheFileScanner.INSTANCE.wechatCacheFiles()).toString());
        // QQ's public folder is listed though it is missing; TIM has no folder.
        assertEquals("[tencent/MobileQQ/diskcache 图片缓存 true, tencent/MobileQQ/log 日志文件 true, "
                + "tencent/MobileQQ/shortvideo 短视频 false, tencent/QQfile_recv QQ接收的文件 false]",
                describe(CacheFileScanner.INSTANCE.qqCacheFiles()).toString());
    }
}
