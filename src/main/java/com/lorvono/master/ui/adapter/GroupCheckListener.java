/*
 * Handles a click on a group's select-all box by posting a GroupCheckRunnable to a Handler on the
 * clicking thread, so the adapter update runs in a later loop pass with the references held here.
 */
package com.lorvono.master.ui.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvono.master.ui.adapter.holder.MicroVideoGroup;

class GroupCheckListener implements View.OnClickListener {

    final VideosExpandableItemAdapter adapter;
    final MicroVideoGroup group;
    final BaseViewHolder holder;
    final CheckBox box;

    GroupCheckListener(VideosExpandableItemAdapter adapter, MicroVideoGroup group, BaseViewHolder holder, CheckBox box) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        Handler handler = new Handler();
        handler.post(new GroupCheckRunnable(this));
    }
}
