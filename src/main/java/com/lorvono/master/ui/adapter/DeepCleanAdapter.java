/*
 * Shows a list of files as image tiles with a size label, a file-open tap and a check box, and
 * keeps the selection in both a shared list and the fragment's running total. onBindViewHolder
 * reads the file list and the mode fields, and writes to selectedFiles and fragment.selectedSize.
 * After each change to the total it calls fragment.updateCleanButton(). When allSelected is set,
 * any row bound from then on is added to the list.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.ui.adapter.holder.DeepCleanHolder;
import com.lorvono.master.ui.fragment.DeepCleanFragment;
import com.lorvono.master.util.FileOpenUtil;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class DeepCleanAdapter extends RecyclerView.Adapter<DeepCleanHolder> {
    /**
     * The fields are read only by the bind and create methods below.
     */
    Context context;
    List<FileBean> items ;
    boolean allSelected;
    /**
     * Kept without duplicates by contains() checks before each add and remove.
     */
    List<FileBean> selectedFiles;
    int loadMode;
    DeepCleanFragment fragment;
    SimpleDateFormat dateFormat;
    @Override
    public void onBindViewHolder(DeepCleanHolder holder, int position) {
        FileBean bean = items.get(position);
        if (bean.getUpdateDate() != null) {
            // A bean with an update date gets the date as its title; one without gets its name.
            holder.titleView.setText(dateFormat.format(bean.getUpdateDate()));
        } else {
            holder.titleView.setText(bean.getName());
        }
        holder.sizeView.setText(FileUtils.formatSize(bean.getFileSize()));
        // The tile height is a third of ScreenUtils.getScreenWidth(context), using integer
        // division. For example, 1080 gives 360.
        holder.logoView.getLayoutParams().height = ScreenUtils.getScreenWidth(context) /3;
        // Modes 0 and 1 both have Glide load the file at the bean's path. Any other value shows
        // the fixed ic_desk drawable instead.
        switch (loadMode) {
            case 0:
                Glide.with(context)
                        .load(new File(bean.getFilePath()))
                        .into(holder.logoView);
                break;
            case 1:
                Glide.with(context)
                        .load(new File(bean.getFilePath()))
                        .into(holder.logoView);
                break;
            default:
                holder.logoView.setImageResource(R.drawable.ic_desk);
                break;
        }

        holder.logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tile opens the file through FileOpenUtil as a video, whatever kind
                // of file it is.
                FileOpenUtil.openFileAsVideo(context,new File(bean.getFilePath()));
            }
        });
        // While allSelected is set, a bound row's bean is added to selectedFiles if not there yet.
        if (allSelected && !selectedFiles.contains(bean)) selectedFiles.add(bean);
        // The box shows only the allSelected flag, not whether this bean is already in
        // selectedFiles. The recycled row's listener is dropped first, so its former bean is left
        // as it was.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(allSelected);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds the file size to the fragment total and removes it on uncheck. The
                // list is changed only if it does not already match.
                if (isChecked){
                    fragment.selectedSize += bean.getFileSize();
                    if (!selectedFiles.contains(bean)){
                        selectedFiles.add(bean);
                    }
                }else {
                    fragment.selectedSize -= bean.getFileSize();
                    if (selectedFiles.contains(bean)){
                        selectedFiles.remove(bean);
                    }
                }
                // Called after every toggle so the fragment's button follows the new total.
                fragment.updateCleanButton();
            }
        });
    }

    @Override
    public DeepCleanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_deep_clean, parent, false);
        return new DeepCleanHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
