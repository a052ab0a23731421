/*
 * Browses the file system one folder at a time. Companion.start puts the target path in the "path"
 * extra. initView turns that path into a folder, shows it, attaches the lazily built
 * FileManagerAdapter, fills it with sortedChildren and then installs the row click listener. The
 * field mCurrentParentFile holds the folder on screen. Row clicks on folders and the toolbar's
 * back-to-parent item change it, and each reloads the list and scrolls to the top. Clicking a file
 * hands it to AppIconUtils.openFile with an UnknownMimeTypeHandler, which leads to
 * MimeTypeChooser.
 */
package com.lorvono.master.ui.newfilemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorvono.base.log.ToastUtils;
import com.kean.supercleaner.R;
import com.lorvono.master.newbase.BaseActivity;
import com.lorvono.master.util.newpart.AppIconUtils;
import com.lorvono.master.util.newpart.ExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FileManagerActivity extends BaseActivity {
  public static final Companion Companion = new Companion();

  /**
   * Folder currently listed. It stays null until initView runs, and the back-to-parent item
   * dereferences it.
   */
  private File mCurrentParentFile;

  private int layoutRes;

  /**
   * Kotlin's lazy builds the adapter on the first getFileAdapter call and returns that same
   * instance afterwards, so the RecyclerView, the click listener and every reload share one
   * adapter.
   */
  private final Lazy adapterLazy = LazyKt.lazy(AdapterFactory.INSTANCE);

  /**
   * The system creates activities through the no-argument constructor, so this one selects the
   * default screen layout.
   */
  public FileManagerActivity() {
    this(R.layout.activity_file_manager);
  }

  public FileManagerActivity(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  @Override
  public int getLayoutResId() {
    return layoutRes;
  }

  private final FileManagerAdapter getFileAdapter() {
    return (FileManagerAdapter) adapterLazy.getValue();
  }

  private final void setupItemClick() {
    // Two-argument listener given to the adapter. invoke unboxes the view and position and forwards
    // them to onItemClick.
    final class ItemClickListener extends Lambda implements Function2 {
      ItemClickListener() {
        super(2);
      }

      public final void onItemClick(View view, int position) {
        File clickedFile = getFileAdapter().getItem(position);
        if (clickedFile != null) {
          // Only folders become the new mCurrentParentFile. For other files, openFile receives an
          // UnknownMimeTypeHandler that it can call with the file to show the type chooser.
          if (clickedFile.isDirectory()) {
            mCurrentParentFile = clickedFile;
            ((TextView) findViewById(R.id.file_absolute_path)).setText(clickedFile.getAbsolutePath());
            getFileAdapter().setData(sortedChildren(clickedFile));
            RecyclerView fileList = (RecyclerView) findViewById(R.id.file_list);
            ExtensionsKt.scrollToTop(fileList, 2, 10, false);
          } else {
            AppIconUtils.openFile(FileManagerActivity.this, clickedFile, new UnknownMimeTypeHandler(FileManagerActivity.this));
          }
        }
      }

      @Override
      public Object invoke(Object view, Object position) {
        onItemClick((View) view, ((Number) position).intValue());
        return Unit.INSTANCE;
      }
    }
    getFileAdapter().setOnItemClickListener(new ItemClickListener());
  }

  /**
   * Returns an empty list when listFiles returns null, which happens for a non-directory or an I/O
   * error. Folders come first, then files, each group sorted by name.
   */
  private final List<File> sortedChildren(File folder) {
    List<File> children = new ArrayList<>();
    File[] subFiles = folder.listFiles();
    if (subFiles != null) {
      // Group by directory flag, then add each group sorted by name
      Map<Boolean, List<File>> groups = new TreeMap<>(Collections.<Boolean>reverseOrder());
      // reverseOrder puts the key true before false, so the directory group comes out first. For
      // example, entries b.txt, A, c and a.txt, where A and c are folders, yield A, c, a.txt,
      // b.txt.
      for (File subFile : subFiles) {
        Boolean isDirectory = subFile.isDirectory();
        List<File> group = groups.get(isDirectory);
        if (group == null) {
          group = new ArrayList<>();
          groups.put(isDirectory, group);
        }
        group.add(subFile);
      }
      for (Map.Entry<Boolean, List<File>> entry : groups.entrySet()) {
        // NameComparator sorts each group case-insensitively into a new list before the group is
        // appended.
        children.addAll(kotlin.collections.CollectionsKt.sortedWith(entry.getValue(), new NameComparator<File>()));
      }
    }
    return children;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.file_manager_toolbar_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The stop check uses equals on the external storage directory, so only that exact path or a
    // folder without parent shows the toast and consumes the item.
    if (item != null && item.getItemId() == R.id.file_back_to_parent) {
      // This check runs before stepping up, so a null parent is never assigned to
      // mCurrentParentFile.
      if (mCurrentParentFile.equals(Environment.getExternalStorageDirectory()) || mCurrentParentFile.getParentFile() == null) {
        ToastUtils.showToast(this, "已经到达最外层文件夹");
        return true;
      }
      mCurrentParentFile = mCurrentParentFile.getParentFile();
      ((TextView) findViewById(R.id.file_absolute_path)).setText(mCurrentParentFile.getPath());
      getFileAdapter().setData(sortedChildren(mCurrentParentFile));
      ExtensionsKt.scrollToTop((RecyclerView) findViewById(R.id.file_list), 2, 10, false);
    }

    // The step-up branch also falls through to here, so the superclass sees the item too.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void initView(Bundle state) {
    ExtensionsKt.setupToolbar(this, (Toolbar) findViewById(R.id.file_manager_appbar));

    // The "path" extra must be present, because new File with a null string throws
    // NullPointerException. A path naming a regular file opens its containing folder instead.
    mCurrentParentFile = new File(getIntent().getStringExtra("path"));
    if (mCurrentParentFile.isFile()) {
      mCurrentParentFile = mCurrentParentFile.getParentFile();
    }

    ((TextView) findViewById(R.id.file_absolute_path)).setText(mCurrentParentFile.getAbsolutePath());
    ((RecyclerView) findViewById(R.id.file_list)).setAdapter(getFileAdapter());
    getFileAdapter().setData(sortedChildren(mCurrentParentFile));

    setupItemClick();
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * A file path works here too, since initView falls back to the file's parent folder.
     */
    public final void start(Context context, String absolutePath) {
      Intent intent = new Intent(context, FileManagerActivity.class);
      intent.putExtra("path", absolutePath);
      context.startActivity(intent);
    }
  }
}
