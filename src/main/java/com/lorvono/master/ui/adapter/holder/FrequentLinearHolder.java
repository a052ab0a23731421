/*
 * List row holder that finds its title and logo views once in the constructor. It registers itself
 * with BaseClickHolder as the listener for its own item clicks, so those clicks reach its
 * onItemClick with the clicked view and position.
 */
package com.lorvono.master.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.base.holder.BaseClickHolder;
import com.kean.supercleaner.R;

/*
----------FrequentLinearHolder-----------
Clickable list item holder with a title and logo
*/
public class FrequentLinearHolder extends BaseClickHolder implements BaseClickHolder.OnItemClickListener {
    public ImageView logoView;
    public TextView titleView;

    public FrequentLinearHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, int position) {
    }
}
