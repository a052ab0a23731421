package com.lorvono.master.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
----------FrequentLineHolder-----------
Holder of a plain item view
*/
public class FrequentLineHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected FrequentLineHolder(View itemView) {
        super(itemView);
    }
}
