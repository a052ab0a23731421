/*
 * Holder whose content view is the same view it passes to RecyclerView as itemView; the adapter
 * hands that view to onBindItem and to click listeners.
 */
package com.lorvono.master.newbase;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    private final View contentView;

    public BaseViewHolder(@NonNull View view) {
        super(view);
        contentView = view;
    }

    public final View getContentView() {
        return contentView;
    }
}
