/*
 * Plain RecyclerView holder passing its item view to the support base class.
 */
package com.lorvono.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
