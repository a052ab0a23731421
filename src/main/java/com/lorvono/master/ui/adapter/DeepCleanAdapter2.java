/*
 * Shows micro video files as list rows, one per FileBean, each with a date or name title, a
 * formatted size, a Glide thumbnail and a selection checkbox. The owning MicroVideoCleanActivity
 * fills the rows through replaceFiles and switches selectionMode, and both calls redraw the rows
 * through notifyDataSetChanged. A checkbox change writes the bean's selected flag, adds or
 * subtracts the file size in the activity's selected total, and then asks the activity to update
 * its title. Tapping a row opens the file as a video.
 */
package com.lorvono.master.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.master.bean.FileBean;
import com.lorvono.master.ui.activity.MicroVideoCleanActivity;
import com.lorvono.master.util.FileOpenUtil;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*
----------DeepCleanAdapter2-----------
List adapter for micro video files
*/
public class DeepCleanAdapter2 extends BaseAdapter {
    /**
     * Inflation context, Glide owner, and receiver of size changes and title refreshes from row
     * checkboxes.
     */
    MicroVideoCleanActivity activity;
    SimpleDateFormat dateFormat;
    List<FileBean> fileList;
    /**
     * Applied to every row on its next bind; it starts false, so rows start unchecked.
     */
    boolean selectionMode = false;

    public DeepCleanAdapter2(MicroVideoCleanActivity context) {
        this.activity = context;
        this.fileList = new ArrayList<>();
        // Update dates show to the day only, with no time of day.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Returns the backing list itself, so callers see the selected flags that the checkboxes
     * write.
     */
    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Clears first so only the new files remain; passing the list from getFileList would leave the
     * adapter empty, since clear empties it before addAll.
     */
    public void replaceFiles(List<FileBean> fileBeans) {
        this.fileList.clear();
        this.fileList.addAll(fileBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow position and do not follow a file across
        // replaceFiles.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        DeepCleanItemHolder holder;
        // Only new rows inflate and look up their views; recycled rows take the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_deep_clean, container, false);
            holder = new DeepCleanItemHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (DeepCleanItemHolder) convertView.getTag();
        }
        final FileBean fileBean = fileList.get(position);
        // A file with an update date shows that date as its title, and one without shows its name.
        if (fileBean.getUpdateDate() != null) {
            holder.titleView.setText(dateFormat.format(fileBean.getUpdateDate()));
        } else {
            holder.titleView.setText(fileBean.getName());
        }
        holder.sizeView.setText(FileUtils.formatSize(fileBean.getFileSize()));
        // Loading, a null model and a failed load all show the same placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_fail_placeholder)
                .fallback(R.drawable.ic_fail_placeholder)
                .error(R.drawable.ic_fail_placeholder);
        Glide.with(activity).load(new File(fileBean.getFilePath())).apply(options).into(holder.logoView);
        // Checkbox and bean both follow selectionMode on every bind, so a single row's choice does
        // not survive a rebind. The recycled row's listener is dropped first, so its former item
        // is left as it was.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(selectionMode);
        fileBean.selected = selectionMode;
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                fileBean.selected = isChecked;
                // Checking adds the size and unchecking subtracts it, so a 5 MB file moves the
                // total by 5 MB either way.
                if (isChecked) {
                    activity.addSelectedSize(fileBean.getFileSize());
                } else {
                    activity.addSelectedSize(-fileBean.getFileSize());
                }
                activity.updateTitle();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileOpenUtil.openFileAsVideo(activity, new File(fileBean.getFilePath()));
            }
        });
        return convertView;
    }

    public class DeepCleanItemHolder {
        View itemView;
        ImageView logoView;
        CheckBox selectCheckBox;
        TextView titleView;
        TextView sizeView;
    }
}
