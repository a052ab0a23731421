/*
 * Shows video files in sections, one for each MicroVideoBean, using the sectioned adapter base
 * class. Each section has a header row, its file rows and an empty footer. Per-section state is
 * kept in maps keyed by section index: files, checked flag, expanded flag and the header checkbox
 * last bound. A header checkbox sets the whole section and adds or subtracts the section's total
 * size in the activity, while a file checkbox adjusts the total by that file's size. Header clicks
 * toggle the expanded flag and rebind everything.
 */
package com.lorvono.master.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.ui.activity.VideosSectionActivity;
import com.lorvono.master.ui.adapter.holder.VideosFooterHolder;
import com.lorvono.master.ui.adapter.holder.VideosHeadHolder;
import com.lorvono.master.ui.adapter.holder.VideosItemHolder;
import com.lorvono.master.util.FileOpenUtil;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class VideosSectionAdapter extends SectionedRecyclerViewAdapter<VideosHeadHolder, VideosItemHolder, VideosFooterHolder> {

    VideosSectionActivity activity;
    /**
     * One bean per section, giving the header title, image and total size; its size is the section
     * count.
     */
    public List<ScanCleanBean.MicroVideoBean> microVideos;
    /**
     * Files of each section by index. Every section index needs an entry, because
     * getItemCountForSection calls size() on it directly.
     */
    public Map<Integer, List<FileBean>> sectionFiles;
    /**
     * Missing entries in sectionChecked and expandedSections are read as false.
     */
    public Map<Integer, Boolean> sectionChecked;
    public Map<Integer, Boolean> expandedSections;
    /**
     * Holds the checkbox last bound for each section header.
     */
    public Map<Integer, CheckBox> headerCheckBoxes;

    SimpleDateFormat dateFormat;

    @Override
    protected VideosFooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_videos_footer, parent, false);
        return new VideosFooterHolder(view);
    }

    @Override
    protected VideosHeadHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_videos_header, parent, false);
        return new VideosHeadHolder(view);
    }

    /**
     * Stores the section flag and rebinds every row, so the section's file rows take the new state
     * on their next bind.
     */
    public void setSectionChecked(Integer section, Boolean checked) {
        sectionChecked.put(section, checked);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return sectionFiles.get(section).size();
    }

    @Override
    protected int getSectionCount() {
        return microVideos.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section gets a footer row, and that row is bound with no data.
        return true;
    }

    @Override
    protected void onBindItemViewHolder(VideosItemHolder holder, final int section, final int relativePosition) {
        // A true flag sets the row container height to 0, hiding the file rows. Otherwise each row
        // is a quarter of the screen width high. Header clicks flip this flag.
        Boolean expanded = expandedSections.get(section) == null ? false : expandedSections.get(section);
        if (expanded) {
            holder.containerLayout.getLayoutParams().height = 0;
        } else {
            holder.containerLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(activity) / 4;
        }

        Boolean isChecked = sectionChecked.get(section) == null ? false : sectionChecked.get(section);
        // Get the corresponding item
        final FileBean file = sectionFiles.get(section).get(relativePosition);
        // Each bind overwrites the file's own flag with its section's flag, so the section state
        // wins whenever the row is rebound.
        file.selected = isChecked;

        // Rows show the file's update date formatted by dateFormat when one exists, and the file
        // name otherwise.
        holder.titleView.setText(file.getUpdateDate() != null ? dateFormat.format(file.getUpdateDate()) : file.getName());
        holder.sizeView.setText(FileUtils.formatSize(file.getFileSize()));

        // The recycled row's listener is dropped first, so its former file is left as it was and
        // the section total already counted is not added to again.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(isChecked);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A single file toggle moves the activity total by that file's size only; the
                // section flag stays unchanged.
                file.selected = isChecked;
                activity.addCacheSize(isChecked ? file.getFileSize() : -file.getFileSize());
                activity.refreshSelectedSize();
            }
        });

        holder.titleView.setText(file.getUpdateDate() != null ? dateFormat.format(file.getUpdateDate()) : file.getName());
        holder.sizeView.setText(FileUtils.formatSize(file.getFileSize()));

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_fail_placeholder)
                .error(R.drawable.ic_fail_placeholder)
                .fallback(R.drawable.ic_fail_placeholder);

        Glide.with(activity).load(new File(file.getFilePath())).apply(options).into(holder.logoView);

        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOpenUtil.openFileAsVideo(activity, new File(file.getFilePath()));
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(VideosFooterHolder holder, int section) {
    }

    @Override
    protected void onBindSectionHeaderViewHolder(VideosHeadHolder holder, final int section) {
        final ScanCleanBean.MicroVideoBean microVideo = microVideos.get(section);
        Boolean isChecked = sectionChecked.get(section) == null ? false : sectionChecked.get(section);

        holder.titleView.setText(microVideo.getName());
        // The section's total size is also kept as the view's tag.
        holder.sizeView.setTag(microVideo.getTotalSize());
        holder.sizeView.setText(FileUtils.formatSize(microVideo.getTotalSize()));

        holder.titleView.setText(microVideo.getName());
        // The recycled header's listener is dropped first, so its former section is left as it was.
        holder.selectAllBox.setOnCheckedChangeListener(null);
        holder.selectAllBox.setChecked(isChecked);
        headerCheckBoxes.put(section, holder.selectAllBox);

        holder.selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the header adds the section's whole total size at once, and unchecking
                // subtracts it. setSectionChecked then rebinds, so every file row takes the
                // section state.
                sectionChecked.put(section, isChecked);
                activity.addCacheSize(isChecked ? microVideo.getTotalSize() : -microVideo.getTotalSize());
                activity.refreshSelectedSize();

                setSectionChecked(section, isChecked);
            }
        });

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the section flag and rebinds all rows, which changes the height of the
                // file rows.
                boolean isExpanded = expandedSections.get(section) == null ? false : expandedSections.get(section);
                expandedSections.put(section, !isExpanded);
                notifyDataSetChanged();
            }
        });

        // The header image is loaded only when a non-empty URL exists; otherwise the view keeps
        // what it had.
        if (!TextUtils.isEmpty(microVideo.getImage())) {
            Glide.with(activity).load(microVideo.getImage()).into(holder.logoView);
        }
    }

    @Override
    protected VideosItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_videos_item, parent, false);
        return new VideosItemHolder(view);
    }
}
