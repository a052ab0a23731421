/*
 * Binds a sectioned list of app packages. Header rows show a title, and item rows show the name,
 * version, size, an icon and a checkbox backed by the section's checked flag. Tapping a row flips
 * that flag and posts a SelectionChangedEvent saying whether every item row is now checked; the
 * select-all helpers read and write the same flags.
 */
package com.lorvono.master.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.event.SelectionChangedEvent;
import com.lorvono.master.ui.adapter.holder.AppSection;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.Md5Utils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class ApkManagerAdapter extends BaseSectionQuickAdapter<AppSection, BaseViewHolder> {

    public ApkManagerAdapter(List<AppSection> data) {
        super(R.layout.item_apk_manager_list, R.layout.item_apk_manager_head, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppSection section) {
        final AppInfo item = section.t;
        ImageView imageLogo = helper.getView(R.id.file_logo);
        TextView packName = helper.getView(R.id.file_name);
        TextView appVersion = helper.getView(R.id.file_hint);
        TextView sizeView = helper.getView(R.id.file_size);
        final CheckBox checkStatus = helper.getView(R.id.bool_delete_checked);
        packName.setText(item.getAppName());
        sizeView.setText(FileUtils.formatSize(item.getPkgSize()));
        appVersion.setText(item.getVersion());
        // The icon is loaded from a cache-dir file named by the MD5 of the app's file path, with a
        // placeholder shown if it is missing.
        String cachePath = mContext.getCacheDir().getPath() + File.separator + Md5Utils.md5(item.getFilePath());
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_unkown)).load(cachePath).into(imageLogo);
        checkStatus.setChecked(section.isChecked());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row is the tap target; the section flag holds the state and the
                // checkbox only mirrors it.
                section.setChecked(!section.isChecked());
                checkStatus.setChecked(section.isChecked());
                EventBus.getDefault().post(new SelectionChangedEvent(isAllSelected()));
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AppSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    /**
     * Header sections are skipped, so an empty list or a list of only headers counts as all
     * selected.
     */
    public boolean isAllSelected() {
        for (AppSection section : getData()) {
           if (!section.isChecked() && !section.isHeader) {
               return false;
           }
        }
        return true;
    }

    public boolean isNoneSelected() {
        for (AppSection section : getData()) {
            if (section.isChecked() && !section.isHeader) {
                return false;
            }
        }
        return true;
    }

    /**
     * Header flags are set too, though both checks ignore them; every position is then rebound.
     */
    public void setAllSelected(boolean selected) {
        for (AppSection section : getData()) {
            section.setChecked(selected);
        }
        notifyItemRangeChanged(0, getData().size());
    }
}
