/*
 * Holder for one video row that looks up its logo, checkbox, title, size and container layout once
 * at construction. Binding code reads these public fields instead of searching the view again. A
 * missing id leaves its field null.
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
----------VideosItemHolder-----------
Holder for a video item view
*/
public class VideosItemHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public CheckBox selectCheckBox;
    public RelativeLayout containerLayout;
    public TextView titleView;
    public TextView sizeView;

    public VideosItemHolder(View itemView) {
        super(itemView);
        logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
        selectCheckBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        sizeView = (TextView) itemView.findViewById(R.id.tv_size);
        // rlt_container must be a RelativeLayout, or this cast throws ClassCastException.
        containerLayout = (RelativeLayout) itemView.findViewById(R.id.rlt_container);
    }
}
