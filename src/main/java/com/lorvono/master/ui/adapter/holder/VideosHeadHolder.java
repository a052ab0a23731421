/*
 * Header holder for the video list that looks up its parent layout, title, size, logo and
 * select-all checkbox once at construction. Binding code reads these public fields instead of
 * searching the view again. A missing id leaves its field null.
 */
package com.lorvono.master.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

/*
----------VideosHeadHolder-----------
Header holder for the video list with a select-all box
*/
public class VideosHeadHolder extends RecyclerView.ViewHolder {
    public CheckBox selectAllBox;
    public ImageView logoView;
    public RelativeLayout parentLayout;
    public TextView sizeView;
    public TextView titleView;

    public VideosHeadHolder(View itemView) {
        super(itemView);
        // rlt_parent must be a RelativeLayout, or this cast throws ClassCastException.
        parentLayout = (RelativeLayout) itemView.findViewById(R.id.rlt_parent);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        sizeView = (TextView) itemView.findViewById(R.id.tv_size);
        selectAllBox = (CheckBox) itemView.findViewById(R.id.cb_all);
        logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
    }
}
