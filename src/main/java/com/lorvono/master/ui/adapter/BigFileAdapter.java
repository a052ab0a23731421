/*
 * Lists files, each with an icon chosen by extension, its size, its modification time and a
 * checkbox. Selection is held in selectedFlags, an array parallel to items that setItems recreates
 * with every flag false, so each new list starts unselected. A row tap flips its flag, posts a
 * SelectionChangedEvent and forwards the tap to the item click listener. getSelectedFiles and
 * getSelectedPaths read the flags back for the caller.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.base.adapter.BaseRvHeaderFooterAdapter;
import com.lorvono.master.binding.FileItemBinding2;
import com.lorvono.master.event.SelectionChangedEvent;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.Md5Utils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BigFileAdapter extends BaseRvHeaderFooterAdapter<File> {
    /**
     * Formats lastModified milliseconds as a local date and time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * One flag per entry in items, at the same index; its length must match items, so replace
     * items only through setItems.
     */
    private boolean[] selectedFlags;


    public BigFileAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<File> items) {
        this.items = items;
        this.selectedFlags = new boolean[items.size()];
        for (int i = 0; i < selectedFlags.length; i++) {
            selectedFlags[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the flagged files in list order; with no flags it returns an immutable empty list.
     */
    public List<File> getSelectedFiles() {
        if (selectedFlags != null && selectedFlags.length > 0) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < selectedFlags.length; i++) {
                if (selectedFlags[i]) {
                    files.add(items.get(i));
                }
            }
            return files;
        }
        return Collections.emptyList();
    }

    /**
     * Works like getSelectedFiles but yields absolute paths; e.g. flags [true, false, true] give
     * the paths of items 0 and 2.
     */
    public List<String> getSelectedPaths() {
        if (selectedFlags != null && selectedFlags.length > 0) {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < selectedFlags.length; i++) {
                if (selectedFlags[i]) {
                    paths.add(items.get(i).getAbsolutePath());
                }
            }
            return paths;
        }
        return Collections.emptyList();
    }

    /**
     * An empty list counts as all selected.
     */
    public boolean isAllSelected() {
        for (boolean selected : selectedFlags) {
            if (!selected) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, File item) {
        binding.setVariable(13, item);
        final FileItemBinding2 fileItemBinding = (FileItemBinding2) binding;
        // The icon is picked by suffix: apk icons come from a cache-dir file named by the MD5 of
        // the path, txt, zip and rar use fixed drawables, and other files are loaded by Glide
        // itself with an mp4 or unknown placeholder.
        if (item.getName().endsWith(".apk")) {
            String cachePath = context.getCacheDir().getPath() + File.separator + Md5Utils.md5(item.getPath());
            Glide.with(context).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_apk)).load(cachePath).into(fileItemBinding.fileLogo);
        } else if (item.getName().endsWith(".txt")) {
            Glide.with(context).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_unkown)).load(R.drawable.ic_file_txt).into(fileItemBinding.fileLogo);
        } else if (item.getName().endsWith(".zip")) {
            Glide.with(context).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_zip)).load(R.drawable.ic_file_zip).into(fileItemBinding.fileLogo);
        } else if (item.getName().endsWith(".rar")) {
            Glide.with(context).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_rar)).load(R.drawable.ic_file_rar).into(fileItemBinding.fileLogo);
        } else {
            int defId = R.drawable.ic_file_unkown;
            if (item.getName().endsWith(".mp4")) {
                defId = R.drawable.ic_file_mp4;
            }
            Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions.placeholderOf(defId))
                    .load(item)
                    .into(fileItemBinding.fileLogo);
        }
        fileItemBinding.fileSize.setText(FileUtils.formatSize(item.length()));
        fileItemBinding.fileHint.setText(dateFormat.format(item.lastModified()));
        // The click handler keeps this index, so the flag it flips and the position it reports
        // refer to the same entry.
        final int position = indexOfItem(item);
        fileItemBinding.deleteCheckBox.setChecked(selectedFlags[position]);
        fileItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped and mirrored to the checkbox, and the all-selected state is
                // posted, before the click listener runs.
                selectedFlags[position] = !selectedFlags[position];
                fileItemBinding.deleteCheckBox.setChecked(selectedFlags[position]);
                EventBus.getDefault().post(new SelectionChangedEvent(isAllSelected()));
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_big_file_item;
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }
}
