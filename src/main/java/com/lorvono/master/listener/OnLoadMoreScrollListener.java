/*
 * Subclasses override onLoadMore. Because dy > 0 is required, upward scrolls and zero-dy layout
 * passes never trigger it. canScrollVertically(1) turns false at the bottom, and every further
 * downward onScrolled that ends there calls onLoadMore again.
 */
package com.lorvono.master.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a downward scroll reaches the end of the list.
 */
public class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    public void onLoadMore() {
    }
}
