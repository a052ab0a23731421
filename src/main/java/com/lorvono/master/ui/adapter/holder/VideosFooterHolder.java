package com.lorvono.master.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
----------VideosFooterHolder-----------
Footer holder for the video list
*/
public class VideosFooterHolder extends RecyclerView.ViewHolder {
    /**
     * Only wraps the given view, so any footer layout can be used.
     */
    public VideosFooterHolder(View itemView) {
        super(itemView);
    }
}
