/*
 * Checks that both FileUtils scanners, scanFilesToDepth and scanFiles, keep going when a folder's
 * listFiles returns null. Anonymous File subclasses build the tree without touching permissions:
 * the root lists a locked folder first and then a real notes.txt, so a scanner that stopped on the
 * null would never reach the file. Each scanner's match callback adds to one shared list.
 */
package com.lorvono.master.util;

import static org.junit.Assert.assertEquals;

import com.lorvono.master.bean.FileBean;
import com.lorvono.master.task.BaseScanTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A folder that cannot be listed, met before the rest of the scan. */
    private File rootWithUnreadableFolder() throws Exception {
        final File readable = folder.newFile("notes.txt");
        // This entry claims to be a directory but lists null, as File.listFiles does for a folder
        // it cannot read.
        final File unreadable = new File(folder.getRoot(), "locked") {
            @Override
            public boolean isDirectory() {
                return true;
            }

            @Override
            public File[] listFiles() {
                return null;
            }
        };
        // Only listFiles is overridden on the root, so its path and name stay those of the real
        // temporary folder.
        return new File(folder.getRoot().getPath()) {
            @Override
            public File[] listFiles() {
                return new File[]{unreadable, readable};
            }
        };
    }

    @Test
    public void scansGoOnPastAnUnreadableFolder() throws Exception {
        final List<String> matched = new ArrayList<>();
        File root = rootWithUnreadableFolder();
        FileUtils.scanFilesToDepth(root, 7, new FileUtils.FileScanListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFile(File file) {
            }

            @Override
            public void onMatch(File file, String suffix) {
                matched.add(file.getName());
            }
        }, "txt");
        FileUtils.scanFiles(root, new BaseScanTask.FileScanListener() {
            @Override
            public void onFileFound(File file) {
            }

            @Override
            public void onScanFinished() {
            }

            @Override
            public void onFileMatched(FileBean file, String category) {
                matched.add(file.getName());
            }
        }, "txt");
        // notes.txt appears once per scanner, and the locked folder never matches.
        assertEquals("[notes.txt, notes.txt]", matched.toString());
    }
}
