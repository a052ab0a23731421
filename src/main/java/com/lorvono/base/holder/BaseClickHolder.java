/*
 * Recycler view holder that registers itself as its item view's click listener and forwards each
 * click, with the holder's layout position, to one settable item-click callback.
 */
package com.lorvono.base.holder;

import android.view.View;

public class BaseClickHolder extends BaseHolder implements View.OnClickListener {
    protected BaseClickHolder.OnItemClickListener listener = null;

    public BaseClickHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnItemClickListener(BaseClickHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Requires setOnItemClickListener beforehand, since listener starts null.
        this.listener.onItemClick(v, this.getLayoutPosition());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
