/*
 * Shows files in titled sections. Each section has a header with a select-all box and a fold
 * toggle, and an empty footer. Item rows carry a check box, a Glide thumbnail and a file-open tap.
 * The section check flag is the source of truth: each item bind copies it into FileBean.selected
 * and moves fragment.selectedSize by the size of any file whose flag changes. Header actions store
 * a flag in a map, then rebind everything with notifyDataSetChanged(). Files are found by going
 * from section index to title, and from title to list.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.ui.adapter.holder.VideosFooterHolder;
import com.lorvono.master.ui.adapter.holder.VideosHeadHolder;
import com.lorvono.master.ui.adapter.holder.VideosItemHolder;
import com.lorvono.master.ui.fragment.DeepCleanFragment;
import com.lorvono.master.util.FileOpenUtil;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

/**
 * Sections are addressed by index. sectionTitles maps each index to a key of fileGroups, so both
 * maps must cover every index below the count returned by getSectionCount().
 */
public class DeepCleanSectionAdapter extends SectionedRecyclerViewAdapter<VideosHeadHolder,VideosItemHolder,VideosFooterHolder> {
    Context context;
    /**
     * Receives every change to selectedSize and is asked to refresh its clean button.
     */
    DeepCleanFragment fragment;
    public Map<String, List<FileBean>> fileGroups;
    public Map<Integer,String> sectionTitles;
    /**
     * Holds the check flag for each section index. A missing entry counts as false.
     */
    public Map<Integer,Boolean> sectionChecked;
    /**
     * Holds the fold flag for each section index. A missing entry counts as false, and true hides
     * that section's rows.
     */
    public Map<Integer,Boolean> sectionExpanded;
    /**
     * Holds the header box most recently bound for each section index.
     */
    public Map<Integer,CheckBox> headerCheckBoxes;
    SimpleDateFormat dateFormat;
    @Override
    protected VideosFooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_videos_footer, parent, false);
        return new VideosFooterHolder(view);
    }

    @Override
    protected VideosHeadHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_videos_header, parent, false);
        return new VideosHeadHolder(view);
    }
    /**
     * Stores the flag, then rebinds every row so onBindItemViewHolder copies it into each file of the section.
     */
    public void setSectionChecked(Integer section,Boolean isChecked){
        sectionChecked.put(section,isChecked);
        notifyDataSetChanged();
    }
    @Override
    protected int getItemCountForSection(int section) {
        // Goes from section index to title, then from title to file list. The list's size is the
        // row count.
        return fileGroups.get(sectionTitles.get(section)).size();
    }

    @Override
    protected int getSectionCount() {
        return sectionTitles.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section has a footer, and its bind does nothing.
        return true;
    }

    @Override
    protected void onBindItemViewHolder(VideosItemHolder holder, int section, int position) {
        boolean isExpanded = sectionExpanded.get(section) == null ? false : sectionExpanded.get(section);
        if (isExpanded) {
            // A folded section keeps its rows in the count but gives each one zero height.
            holder.containerLayout.getLayoutParams().height = 0;
        } else {
            // An unfolded row is a quarter of the screen width high. For example, 1080 gives 270.
            holder.containerLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(context) / 4;

        }
        // The section flag overrides per-file state: every bind resets fileBean.selected to it, and
        // the selected size follows a file whose flag changes.
        boolean isChecked = sectionChecked.get(section) == null ? false : sectionChecked.get(section);
        final FileBean fileBean = fileGroups.get(sectionTitles.get(section)).get(position);
        if (isChecked != fileBean.selected){
            // For example, a file of 2048 bytes in a newly checked section adds 2048. In a newly
            // unchecked section it takes 2048 away.
            fragment.selectedSize += isChecked ? fileBean.getFileSize() : -fileBean.getFileSize();
            fragment.updateCleanButton();
        }
        fileBean.selected = isChecked;
        if (fileBean.getUpdateDate() != null) {
            holder.titleView.setText(dateFormat.format(fileBean.getUpdateDate()));
        } else {
            holder.titleView.setText(fileBean.getName());
        }
        holder.sizeView.setText(FileUtils.formatSize(fileBean.getFileSize()));
        // The box is set before the new listener is attached, and the recycled row's listener is
        // dropped first, so its former file is left as it was.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(isChecked);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only this file's flag and the total change here. The next rebind sets the flag
                // back to the section flag and reverses the total.
                fileBean.selected = isChecked;
                if (isChecked){
                    fragment.selectedSize += fileBean.getFileSize();
                }else {
                    fragment.selectedSize -= fileBean.getFileSize();
                }
                fragment.updateCleanButton();
            }
        });

        if (fileBean.getUpdateDate() != null) {
            holder.titleView.setText(dateFormat.format(fileBean.getUpdateDate()));
        } else {
            holder.titleView.setText(fileBean.getName());
        }
        holder.sizeView.setText(FileUtils.formatSize(fileBean.getFileSize()));
        // The same drawable shows while loading, for a null path and on a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_desk)
                .fallback(R.drawable.ic_desk)
                .error(R.drawable.ic_desk);
        Glide.with(context)
                .load(new File(fileBean.getFilePath()))
                .apply(options)
                .into(holder.logoView);
        // A tap on the row opens the file through FileOpenUtil as a video.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOpenUtil.openFileAsVideo(context,new File(fileBean.getFilePath()));
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(VideosFooterHolder holder, int section) {

    }

    @Override
    protected void onBindSectionHeaderViewHolder(VideosHeadHolder holder, final int section) {
        String title = sectionTitles.get(section);
        holder.titleView.setText(title);
        boolean isChecked = sectionChecked.get(section) == null ? false : sectionChecked.get(section);
        // Header size text is always empty.
        holder.sizeView.setText("");
        // The recycled header's listener is dropped first, so its former section is left as it was.
        holder.selectAllBox.setOnCheckedChangeListener(null);
        holder.selectAllBox.setChecked(isChecked);
        headerCheckBoxes.put(section, holder.selectAllBox);
        holder.selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setSectionChecked stores the same value again and then rebinds all rows. That
                // rebind pushes the new flag into every file of the section.
                sectionChecked.put(section, isChecked);
                setSectionChecked(section, isChecked);
            }
        });
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the section's flag; onBindItemViewHolder then turns a true flag into zero-height rows.
                boolean isExpanded = sectionExpanded.get(section) == null ? false : sectionExpanded.get(section);
                sectionExpanded.put(section, !isExpanded);
                notifyDataSetChanged();
            }
        });
        // Headers never show a logo.
        holder.logoView.setVisibility(View.GONE);
    }

    @Override
    protected VideosItemHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_videos_item, parent, false);
        return new VideosItemHolder(view);
    }

}
