/*
 * Caches the logo, checkbox, title and size views of one file row for a RecyclerView. Each view is
 * looked up once in the constructor so binding code can reuse the references.
 */
package com.lorvono.master.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.kean.supercleaner.R;

/*
----------DeepCleanHolder-----------
Holder for a selectable file item with logo, title and size
*/
public class DeepCleanHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public CheckBox selectCheckBox;
    public TextView sizeView;
    public TextView titleView;

    public DeepCleanHolder(View itemView) {
        super(itemView);
        // The item layout must contain these four ids; a missing one leaves its field null, and a
        // view of the wrong type makes the cast throw.
        logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
        selectCheckBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        sizeView = (TextView) itemView.findViewById(R.id.tv_size);
    }
}
