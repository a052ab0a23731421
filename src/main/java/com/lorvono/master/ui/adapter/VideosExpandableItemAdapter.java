/*
 * Shows video files grouped by folder as an expandable list: type 0 rows are MicroVideoGroup
 * headers and type 1 rows are their MicroVideoChildItem files. Selection is stored on the beans
 * (group.selected and file.selected), while the activity keeps the running selected size and the
 * select-all flag. selectAll, refreshSelection and setGroupSelected change the flags, adjust the
 * size through addCacheSize, then call refreshSelectedSize. The selecting flag stops selectAll,
 * refreshSelection and updateSelectAllState from running while one of them is already in progress.
 */
package com.lorvono.master.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.ui.activity.VideosSectionActivity;
import com.lorvono.master.ui.adapter.holder.MicroVideoChildItem;
import com.lorvono.master.ui.adapter.holder.MicroVideoGroup;
import com.lorvono.master.util.FileOpenUtil;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class VideosExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receives the size totals and the select-all state, and is the context for Glide and for
     * opening files.
     */
    VideosSectionActivity activity;
    SimpleDateFormat dateFormat;
    /**
     * 是否正在批量更新选中状态，用来阻止这些方法被重复调用
     */
    boolean selecting = false;

    public VideosExpandableItemAdapter(List<MultiItemEntity> data, VideosSectionActivity activity) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.view_videos_header);
        addItemType(1, R.layout.view_videos_item);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Select-all becomes true only when every group in the data is selected; with no groups it
     * stays true. Child flags are not read here.
     */
    public void updateSelectAllState() {
        if (selecting)
            return;

        boolean isSelectAll = true;
        selecting = true;
        for (MultiItemEntity mie : getData()) {
            if (mie instanceof MicroVideoGroup) {
                if (!((MicroVideoGroup) mie).selected) {
                    isSelectAll = false;
                }
            }
        }
        activity.setSelectAll(isSelectAll);
        selecting = false;
    }

    public void refreshSelection() {
        if (selecting)
            return;

        boolean isAllSelect = true;
        selecting = true;
        // Starts the running size at 0 so the loop rebuilds it from every selected file, including
        // files in collapsed groups, rather than adjusting it.
        activity.setTotalSize(0);
        for (MultiItemEntity mie : getData()) {
            if (mie instanceof MicroVideoGroup) {
                MicroVideoGroup childGroup = (MicroVideoGroup) mie;

                // A group counts as selected only when all of its files are; a group with no files
                // ends up selected.
                boolean groupAllSelected = true;
                for (MicroVideoChildItem childItem : childGroup.getSubItems()) {
                    if (!childItem.file.selected) {
                        groupAllSelected = false;
                        isAllSelect = false;
                    } else {
                        activity.addCacheSize(childItem.file.getFileSize());
                    }
                }
                childGroup.selected = groupAllSelected;
            }
        }
        activity.setSelectAll(isAllSelect);
        // Rebinds every row so the group boxes show the recalculated flags.
        notifyDataSetChanged();
        selecting = false;
        activity.refreshSelectedSize();
    }

    /**
     * 选中或取消分组中的全部子文件，并更新分组的选中状态
     *
     * @param notifyChildDataChange 是否刷新子项数据
     */
    public void setGroupSelected(MicroVideoGroup group, int position, boolean isChecked, boolean notifyChildDataChange) {
        // Does not check or set selecting. Files already in the requested state are skipped, so no
        // size is counted twice: checking a group of 10, 20 and 30 byte files with the 20 already
        // selected adds 40.
        group.selected = isChecked;
        for (MicroVideoChildItem item : group.getSubItems()) {
            if (item.file.selected == isChecked) continue;
            item.file.selected = isChecked;
            // Changes the running size by the size of each file whose flag changes, adding when
            // checking and subtracting when unchecking.
            activity.addCacheSize(isChecked ? item.file.getFileSize() : -item.file.getFileSize());
        }

        // Child rows sit directly after their group row, so the range starts at position + 1;
        // callers pass the expanded state, so a collapsed group skips this refresh.
        if (group.getSubItems() != null && group.getSubItems().size() > 0 && notifyChildDataChange) {
            notifyItemRangeChanged(position + 1, group.getSubItems().size());
        }

        activity.refreshSelectedSize();
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        int level = holder.getItemViewType();
        switch (level) {
            case 0:
                final MicroVideoGroup group = (MicroVideoGroup) item;
                final ImageView logoView = (ImageView) holder.itemView.findViewById(R.id.iv_logo);
                final ImageView arrowView = (ImageView) holder.itemView.findViewById(R.id.iv_arrow);
                final CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.cb_all);
                TextView sizeView = (TextView) holder.itemView.findViewById(R.id.tv_size);

                sizeView.setText(FileUtils.formatSize(group.video.getTotalSize()));
                holder.setText(R.id.tv_title, group.folderPath);

                arrowView.setImageResource(group.isExpanded() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right_24dp);
                // 展开或者收起
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing an
                        // earlier group shifts this row.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (group.isExpanded()) {
                            collapse(pos);
                            arrowView.setImageResource(R.drawable.ic_arrow_right_24dp);
                        } else {
                            arrowView.setImageResource(R.drawable.ic_arrow_down);
                            expand(pos);
                        }
                    }
                });

                // The box starts from the group's flag; on click, its new checked state is pushed
                // down to every file in the group.
                box.setChecked(group.selected);
                // 全选此组
                box.setOnClickListener(new GroupCheckListener(this, group, holder, box));

                if (!TextUtils.isEmpty(group.video.getImage())) {
                    Glide.with(activity).load(group.video.getImage()).into(logoView);
                }
                break;
            case 1:
                MicroVideoChildItem subItem = (MicroVideoChildItem) item;
                final FileBean file = subItem.file;

                CheckBox fileBox = (CheckBox) holder.itemView.findViewById(R.id.cb_select);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_fail_placeholder)
                        .error(R.drawable.ic_fail_placeholder)
                        .fallback(R.drawable.ic_fail_placeholder);

                final ImageView fileLogo = (ImageView) holder.itemView.findViewById(R.id.iv_logo);
                // On every bind the thumbnail height is set to a quarter of the screen width.
                fileLogo.getLayoutParams().height = ScreenUtils.getScreenWidth(activity) / 4;

                fileBox.setChecked(subItem.file.selected);

                fileBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single file toggle is followed by a full recount, which also updates
                        // that file's group flag and the select-all state.
                        file.selected = !file.selected;
                        refreshSelection();
                        activity.refreshSelectedSize();
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileOpenUtil.openFileAsVideo(activity, new File(file.getFilePath()));
                    }
                });

                Glide.with(activity).load(new File(file.getFilePath())).apply(options).into(fileLogo);
                break;
        }
    }

    /**
     * Resets the total to 0 and adds each file's size only when selecting. Clearing all leaves the
     * total at 0, and selecting all makes it the sum of every file's size.
     */
    public void selectAll(boolean isSelectAll) {
        if (selecting)
            return;

        selecting = true;
        activity.setTotalSize(0);
        for (MultiItemEntity item : getData()) {
            if (item instanceof MicroVideoGroup) {
                MicroVideoGroup group = (MicroVideoGroup) item;
                group.selected = isSelectAll;
                for (MicroVideoChildItem fileItem : group.getSubItems()) {
                    fileItem.file.selected = isSelectAll;
                    if (isSelectAll) {
                        activity.addCacheSize(fileItem.file.getFileSize());
                    }
                }
            }
        }
        notifyDataSetChanged();
        selecting = false;
        activity.refreshSelectedSize();
    }
}
