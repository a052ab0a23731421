/*
 * Builds an expandable two-level list of folders and files on BaseMultiItemQuickAdapter. Type 0 is
 * a FileGroup header and type 1 is a FileChildItem file row. Selection lives in FileGroup.selected
 * and FileBean.selected, and the fragment receives the derived total in selectedSize. It also gets
 * the select-all state through setAllChecked and the bottom bar's visibility. A file box toggle
 * runs recalculateSelectedSize, which rebuilds the total and the group flags from scratch. A group
 * box runs setGroupChecked, which adjusts the total incrementally, and then updateSelectAllState.
 * setAllChecked sets every flag at once. The three whole-list methods share the isUpdating guard.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.ui.adapter.holder.FileChildItem;
import com.lorvono.master.ui.adapter.holder.FileGroup;
import com.lorvono.master.ui.fragment.DeepCleanFragment;
import com.lorvono.master.util.DateUtil;
import com.lorvono.master.util.FileOpenUtil;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.Md5Utils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeepExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    Context context;
    private DeepCleanFragment fragment;
    private SimpleDateFormat dateFormat;
    /**
     * Chooses the row layout and behaviour. Modes 3 and 4 give a file-list row, and other values
     * give an image tile. Mode 2 adds an emoji placeholder, and modes 0 and 2 open files as jpeg.
     */
    private int displayMode;
    public DeepExpandableItemAdapter(List<MultiItemEntity> data,Context ctx,DeepCleanFragment fragment,int type) {
        super(data);
        context = ctx;
        // View type 0 is a header row and view type 1 is a file row. convert switches on these
        // same values.
        addItemType(0, R.layout.view_videos_header);
        addItemType(1, R.layout.view_videos_item);
        dateFormat  = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.fragment = fragment;
        displayMode = type;
    }
    /**
     * Shared by updateSelectAllState, recalculateSelectedSize and setAllChecked. A call that
     * reaches any of them while one is still running returns at once.
     */
    private boolean isUpdating = false;

    public void updateSelectAllState() {
        if (isUpdating) return;
        isUpdating = true;

        // Starts true, so a list with no groups counts as all selected.
        boolean allGroupsSelected = true;
        boolean anySelected = false;
        // Reads only the group flags, not the files inside them.
        for (MultiItemEntity entity : getData()) {
            if (entity instanceof FileGroup) {
                if (!((FileGroup) entity).selected) {
                    allGroupsSelected = false;
                } else {
                    anySelected = true;
                }
            }
        }
        fragment.setAllChecked(allGroupsSelected);

        LinearLayout bottomLayout = fragment.getBottomLayout();
        // The bottom layout is shown when at least one group is selected and hidden otherwise.
        // Visibility is set only when it differs from the current value.
        if (anySelected) {
            if (bottomLayout != null && fragment.getBottomLayout().getVisibility() != View.VISIBLE) {
                fragment.getBottomLayout().setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout != null && fragment.getBottomLayout().getVisibility() != View.GONE) {
                fragment.getBottomLayout().setVisibility(View.GONE);
            }
        }
        isUpdating = false;
    }


    public void recalculateSelectedSize() {
        if (isUpdating) return;
        isUpdating = true;

        // The total is rebuilt from zero, so a drifted incremental total is corrected here.
        fragment.selectedSize = 0;
        boolean allItemsSelected = true; // 假设所有项目都被选中
        boolean anyItemSelected = false; // 假设没有任何项目被选中

        for (MultiItemEntity entity : getData()) {
            if (entity instanceof FileGroup) {
                FileGroup group = (FileGroup) entity;
                // A group with no children stays true.
                boolean groupSelected = true; // 假设组内所有子项都被选中
                for (FileChildItem childItem : group.getSubItems()) {
                    FileBean file = childItem.file;
                    if (!file.selected) {
                        groupSelected = false; // 只要有一个子项未被选中，组内不是全选
                        allItemsSelected = false;
                    } else {
                        // Example: a group holds 100-byte and 300-byte files with only the second
                        // one selected. The total becomes 300 and the group flag false, so
                        // all-checked is false and the bottom layout is shown.
                        fragment.selectedSize += file.getFileSize();
                        anyItemSelected = true;
                    }
                }
                group.selected = groupSelected; // 更新组的选中状态
            }
        }

        // The fragment is notified only after the full sum is done, so it sees the final total.
        fragment.updateCleanButton();
        fragment.setAllChecked(allItemsSelected);
        LinearLayout bottomLayout = fragment.getBottomLayout();
        if (anyItemSelected) {
            // 只有当底部布局不可见时，才设置为可见
            if (bottomLayout != null && fragment.getBottomLayout().getVisibility() != View.VISIBLE) {
                fragment.getBottomLayout().setVisibility(View.VISIBLE);
            }
        } else {
            // 只有当底部布局可见时，才设置为不可见
            if (bottomLayout != null && fragment.getBottomLayout().getVisibility() != View.GONE) {
                fragment.getBottomLayout().setVisibility(View.GONE);
            }
        }

        // 通知Adapter数据已改变
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged() has requested a rebind, so header boxes then show the
        // new group flags.
        isUpdating = false;
    }



    /**
     * Moves selectedSize by the size of each child whose state changes, instead of recomputing it.
     */
    public void setGroupChecked(FileGroup group, int groupPosition, boolean isChecked, boolean isExpanded) {
        // 更新FileGroup的选中状态
        group.selected = isChecked;

        // 更新FileGroup的所有子项的选中状态
        for (FileChildItem childItem : group.getSubItems()) {
            // Files already in the target state are skipped, so the total is not counted twice.
            // Example: with files of 100, 200 and 300 bytes and only 200 selected, checking the
            // group adds 400.
            FileBean file = childItem.file;
            if (file.selected == isChecked) continue;
            file.selected = isChecked; // 更新FileBean的选中状态
            // 更新选中的文件大小
            fragment.selectedSize = isChecked ? fragment.selectedSize + file.getFileSize() : fragment.selectedSize - file.getFileSize();
        }
        // Child rows sit directly after the header in adapter positions, so only that range is
        // redrawn. When the group is folded there are no such rows.
        if( group.getSubItems() != null && group.getSubItems().size() > 0 && isExpanded) {
            notifyItemRangeChanged(groupPosition + 1, group.getSubItems().size());
        }

        // 更新清理按钮
        fragment.updateCleanButton();
    }
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {




        // Switches on the view types registered in the constructor.
        switch (holder.getItemViewType()) {
            case 0:
                final FileGroup group = (FileGroup) item;
                View itemView = holder.itemView;
                ImageView logoView = itemView.findViewById(R.id.iv_logo);
                ImageView arrowView = itemView.findViewById(R.id.iv_arrow);
                logoView.setVisibility(View.GONE);
                CheckBox checkBox = itemView.findViewById(R.id.cb_all);
                TextView sizeView = itemView.findViewById(R.id.tv_size);
                sizeView.setText("");
                holder.setText(R.id.tv_title,group.folderPath);
                checkBox.setChecked(group.selected);
                // The arrow points down for an expanded group and right for a folded one.
                arrowView.setImageResource(group.isExpanded() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right_24dp);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reads the position at click time, because earlier groups
                        // expanding or folding shift it after bind.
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
                // A click listener is used, not a checked-change listener, so setChecked during
                // bind does not fire it. By click time isChecked() already holds the new state.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setGroupChecked(group,holder.getAdapterPosition(),checkBox.isChecked(),group.isExpanded());

                        // Runs after the children are set, so the select-all state and the bottom
                        // bar follow the new group flag.
                        updateSelectAllState();
                    }
                });


                break;
            case 1:
                final FileBean bean = ((FileChildItem)item).file;
                // Modes 3 and 4 show the file-list layout and hide the image tile. Other modes do
                // the reverse.
                if (displayMode == 4 || displayMode == 3){
                    holder.itemView.findViewById(R.id.rlt_container).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.llt_container_file).setVisibility(View.VISIBLE);
                    CheckBox cb = (CheckBox) holder.itemView.findViewById(R.id.cb);
                    TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
                    TextView sizeTv = (TextView) holder.itemView.findViewById(R.id.tv_size);
                    TextView modifyTime = (TextView) holder.itemView.findViewById(R.id.tv_subhead);
                    ImageView ivLogo = (ImageView) holder.itemView.findViewById(R.id.iv_file_logo);
                    ivLogo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The icon is chosen by a case-sensitive match on the name's suffix.
                    if (bean.getName().endsWith(".apk")) {
                        // An apk icon is loaded from a cache-directory file named by the
                        // Md5Utils.md5 of the file's path. The apk placeholder shows when that
                        // file is missing.
                        final String filePath = mContext.getCacheDir().getPath()+ File.separator+ Md5Utils.md5(bean.getFilePath());
                        Glide.with(mContext)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_apk))
                                .load(filePath)
                                .into(ivLogo);
                    } else if (bean.getName().endsWith(".txt")) {
                        Glide.with(mContext)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_unkown))
                                .load(R.drawable.ic_file_txt)
                                .into(ivLogo);
                    } else if (bean.getName().endsWith(".zip")) {
                        Glide.with(mContext)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_zip))
                                .load(R.drawable.ic_file_zip)
                                .into(ivLogo);
                    } else if (bean.getName().endsWith(".rar")) {
                        Glide.with(mContext)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_rar))
                                .load(R.drawable.ic_file_rar)
                                .into(ivLogo);
                    } else if (bean.getName().endsWith(".mp4")) {
                        Glide.with(mContext)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_mp4))
                                .load(bean.getFilePath())
                                .into(ivLogo);
                    } else {
                        // For other suffixes the file itself is loaded, with a voice placeholder
                        // in mode 3 and an unknown-file placeholder otherwise.
                        if (displayMode != 3){
                            Glide.with(mContext)
                                    .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_unkown))
                                    .load(bean.getFilePath())
                                    .into(ivLogo);
                        }else {
                            Glide.with(mContext)
                                    .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_voice))
                                    .load(bean.getFilePath())
                                    .into(ivLogo);
                        }

                    }
                    // The update date is treated as a millisecond count and shown as date and time
                    // to the second.
                    modifyTime.setText(DateUtil.formatDate(new Date(bean.getUpdateDate()), "yyyy-MM-dd HH:mm:ss"));
                    String name = bean.getName();
                    tvTitle.setText(name);
                    // A hidden name (leading dot) or a size of zero or less shows the fixed text
                    // "未知" instead of a formatted size.
                    String fileSize = name.startsWith(".") || bean.getFileSize() <= 0 ? "未知" : FileUtils.formatSize(bean.getFileSize());
                    sizeTv.setText(fileSize);
                    cb.setChecked(bean.selected);
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Flips the file's own flag. The full recount then rebuilds the total,
                            // the group flags and the select-all state, and rebinds every row.
                            bean.selected = !bean.selected;

                            recalculateSelectedSize();

                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FileOpenUtil.openFileAsVideo(context,new File(bean.getFilePath()));
                        }
                    });
                }else{
                    holder.itemView.findViewById(R.id.rlt_container).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.llt_container_file).setVisibility(View.GONE);
                    CheckBox selectCheckBox = holder.itemView.findViewById(R.id.cb_select);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_fail_placeholder)
                            .fallback(R.drawable.ic_fail_placeholder)
                            .error(R.drawable.ic_fail_placeholder);
                    ImageView fileImg = holder.itemView.findViewById(R.id.iv_logo);
                    // The tile is a quarter of the screen width high. For example, 1080 gives 270.
                    fileImg.getLayoutParams().height = ScreenUtils.getScreenWidth(context) / 4;
                    selectCheckBox.setChecked(bean.selected);
                    selectCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            bean.selected = !bean.selected;

                            recalculateSelectedSize();

                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Modes 0 and 2 open the file as a jpeg image, and other modes open it
                            // as a video.
                            if (displayMode == 0 || displayMode ==2){
                                FileOpenUtil.openFileWithType(context,new File(bean.getFilePath()),"jpeg");
                            }else{
                                FileOpenUtil.openFileAsVideo(context,new File(bean.getFilePath()));
                            }

                        }
                    });
                    // Mode 2 shows an emoji placeholder while loading. Other modes use the fail
                    // drawable for loading, a null path and errors.
                    if (displayMode == 2){
                        Glide.with(mContext)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_file_emoji))
                                .load(new File(bean.getFilePath()))
                                .into(fileImg);
                    }else{
                        Glide.with(context)
                                .load(new File(bean.getFilePath()))
                                .apply(options)
                                .into(fileImg);
                    }

                }

                break;
        }
    }
    /**
     * Sets every group and file flag to the same value. The total becomes the sum of all file
     * sizes when checking and zero when clearing. Unlike recalculateSelectedSize, it does not
     * change the bottom bar or call fragment.setAllChecked.
     */
    public void setAllChecked(boolean isAllChecked) {
        if (isUpdating) return;
        isUpdating = true;
        fragment.selectedSize = 0;

        for (MultiItemEntity entity : getData()) {
            if (entity instanceof FileGroup) {
                FileGroup group = (FileGroup) entity;
                group.selected = isAllChecked;

                for (FileChildItem childItem : group.getSubItems()) {
                    FileBean file = childItem.file;
                    file.selected = isAllChecked;
                    if (isAllChecked) {
                        fragment.selectedSize += file.getFileSize();
                    }
                }
            }
        }

        fragment.updateCleanButton();
        // Rebinds every row so all boxes show the new flags.
        notifyDataSetChanged();
        isUpdating = false;
    }



}
