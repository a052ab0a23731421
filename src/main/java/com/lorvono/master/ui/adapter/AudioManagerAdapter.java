/*
 * Binds a sectioned audio list. Headers show a title, and items show the title, album, size, a
 * thumbnail and a checkbox backed by the section's checked flag. Tapping the checkbox flips the
 * flag and posts a SelectionChangedEvent carrying whether all item rows are checked and this row's
 * new state; the select-all helpers read and write the same flags.
 */
package com.lorvono.master.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvono.master.bean.AudioBean;
import com.lorvono.master.event.SelectionChangedEvent;
import com.lorvono.master.ui.adapter.holder.AudioSection;
import com.lorvono.master.util.FileUtils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AudioManagerAdapter extends BaseSectionQuickAdapter<AudioSection, BaseViewHolder> {

    public AudioManagerAdapter(List<AudioSection> data) {
        super(R.layout.item_audio_manager_list, R.layout.item_audio_manager_head, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AudioSection section) {
        final AudioBean item = section.t;
        ImageView imageLogo = helper.getView(R.id.iv_logo);
        TextView title = helper.getView(R.id.tv_name);
        TextView album = helper.getView(R.id.tv_hint);
        TextView sizeView = helper.getView(R.id.tv_size);
        final CheckBox checkStatus = helper.getView(R.id.cb_checked);
        title.setText(item.getTitle());
        sizeView.setText(FileUtils.formatSize(item.getSize()));
        album.setText(item.getAlbum());
        // A music placeholder is shown until the thumbnail loads, or if it fails.
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_tools_grip_music))
                .load(item.getThumbnail())
                .into(imageLogo);
        checkStatus.setChecked(section.isChecked());
        // Only the checkbox is the tap target here, unlike the whole-row tap in ApkManagerAdapter;
        // the section flag holds the state.
        checkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                section.setChecked(!section.isChecked());
                checkStatus.setChecked(section.isChecked());
                EventBus.getDefault().post(new SelectionChangedEvent(isAllSelected(), section.isChecked()));
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AudioSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    /**
     * Headers are ignored, so an empty list counts as all selected.
     */
    public boolean isAllSelected() {
        for (AudioSection section : getData()) {
            if (!section.isChecked() && !section.isHeader) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no item row is checked; headers are ignored, so an empty list also returns true.
     */
    public boolean isNoneSelected() {
        for (AudioSection section : getData()) {
            if (section.isChecked() && !section.isHeader) {
                return false;
            }
        }
        return true;
    }

    /**
     * Headers get the flag too; notifyItemRangeChanged rebinds every row so the boxes show the new
     * flags.
     */
    public void setAllSelected(boolean selected) {
        for (AudioSection section : getData()) {
            section.setChecked(selected);
        }
        notifyItemRangeChanged(0, getData().size());
    }
}
