/*
 * Grid cell holder that finds its title and logo views once at construction and takes its click
 * handling from BaseClickHolder. The layout must define tv_title and iv_logo.
 */
package com.lorvono.master.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.base.holder.BaseClickHolder;
import com.kean.supercleaner.R;

/*
----------FrequentGridHolder-----------
Clickable grid item holder with a title and logo
*/
public class FrequentGridHolder extends BaseClickHolder {
    public ImageView logoView;
    public TextView titleView;

    public FrequentGridHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
    }
}
