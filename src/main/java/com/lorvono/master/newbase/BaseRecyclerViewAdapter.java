/*
 * Adapter that lays out header views, then data items, then footer views in one position range.
 * With H headers and D items, positions 0 to H-1 are headers, H to H+D-1 are data and the rest are
 * footers. Header and footer view types are the keys of their SparseArrays, so onCreateViewHolder
 * reuses the stored view for those keys and inflates getItemLayoutRes for any other type.
 * onBindViewHolder skips headers and footers, shifts the position by H, calls onBindItem and
 * attaches click handlers that report the data position. Grid and staggered-grid layouts give
 * headers and footers the full row.
 */
package com.lorvono.master.newbase;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private List<T> dataList;
    /**
     * Keyed by view type; SparseArray keeps keys in ascending order, so the header with the
     * smallest key is shown first.
     */
    private final SparseArray<View> headerViews;
    private final SparseArray<View> footerViews;
    private Function2<? super View, ? super Integer, Unit> onItemClickListener;
    private Function2<? super View, ? super Integer, Unit> onItemLongClickListener;

    public BaseRecyclerViewAdapter(List<T> dataList) {
        this.dataList = dataList;
        headerViews = new SparseArray<>();
        footerViews = new SparseArray<>();
    }
    public BaseRecyclerViewAdapter() {
        this(null);
    }

    public abstract void onBindItem(T item, View view, int position);

    /**
     * Return the view type of the item at {@code position} for the purposes of view recycling.
     *
     * <p>The default implementation of this method returns {@code 0}, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * {@code position}. Type codes need not be contiguous.
     */
    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * Gets the item layout resource id for given view type.
     *
     * @param viewType Item's view type.
     * @return Layout resource id.
     */
    public abstract int getItemLayoutRes(int viewType);

    private boolean hasHeaderViews() {
        return headerViews.size() > 0;
    }

    private boolean hasFooterViews() {
        return footerViews.size() > 0;
    }

    /**
     * @param position Position of the item;
     * @return True if the item's type is header type.
     */
    private boolean isHeaderPosition(int position) {
        // Example: with 2 headers, positions 0 and 1 match; with no headers nothing does.
        return hasHeaderViews() && position < getHeaderCount();
    }

    /**
     * @param position Position of the item.
     * @return True if the item's type is footer type.
     */
    private boolean isFooterPosition(int position) {
        // Example: 2 headers and 5 items put footers from position 7 onward.
        return hasFooterViews() && position >= (getHeaderCount() + getDataCount());
    }

    public final int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public final int getHeaderCount() {
        return headerViews.size();
    }

    public final int getFooterCount() {
        return footerViews.size();
    }

    /**
     * Takes a data index, not an adapter position, so subtract getHeaderCount first; returns null
     * when no list is set and throws if the index is outside the list.
     */
    public final T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    public void setData(@Nullable final List<T> newData) {
        // The list reference itself is stored and the whole adapter refreshed; null leaves only
        // headers and footers.
        dataList = newData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt gives the type of the header at that index, which onCreateViewHolder looks up
            // again.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Example: 2 headers, 5 items, position 7 gives footer index 0.
            return footerViews.keyAt(position - getDataCount() - getHeaderCount());
        }
        return getDataItemViewType(position);
    }

    @Override
    @CallSuper
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Only set when a GridLayoutManager is already on the RecyclerView at attach time, and
            // it replaces any earlier lookup.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderOrFooterPosition = isHeaderPosition(position)
                            || isFooterPosition(position);
                    // With a span count of 3, a header or footer takes all 3 spans and each data
                    // item takes 1.
                    return isHeaderOrFooterPosition ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    @CallSuper
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder;
        // Header types are tried before footer types, so a key present in both maps yields the
        // header view.
        if (hasHeaderViews() && headerViews.get(viewType) != null) {
            View headerView = headerViews.get(viewType);
            holder = new BaseViewHolder(headerView);
        } else if (hasFooterViews() && footerViews.get(viewType) != null) {
            View footerView = footerViews.get(viewType);
            holder = new BaseViewHolder(footerView);
        } else {
            final Context context = parent.getContext();
            final int layoutRes = getItemLayoutRes(viewType);
            View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new BaseViewHolder(view);
        }

        return holder;
    }

    @Override
    @CallSuper
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        boolean isHeaderOrFooterPosition = isHeaderPosition(position) || isFooterPosition(position);
        if (isHeaderOrFooterPosition) {
            return;
        }

        // Example: with 2 headers, adapter position 3 binds data item 1.
        final int dataPosition = position - getHeaderCount();
        final T item = dataList == null ? null : dataList.get(dataPosition);
        // A null element is left unbound and gets no click handlers.
        if (item == null) {
            return;
        }
        onBindItem(item, holder.getContentView(), dataPosition);

        // Handlers are replaced on each bind and capture the data position of that bind, so a
        // click reports the index the holder was last bound with.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(BaseRecyclerViewAdapter.this, holder, dataPosition, view));
        holder.itemView.setOnLongClickListener(view -> dispatchItemLongClick(BaseRecyclerViewAdapter.this, holder, dataPosition, view));
    }

    private static void dispatchItemClick(BaseRecyclerViewAdapter<?> adapter, BaseViewHolder holder, int position, View view) {
        final Function2<? super View, ? super Integer, Unit> onClick = adapter.getOnItemClickListener();
        if (onClick != null) {
            onClick.invoke(holder.getContentView(), position);
        }
    }

    /**
     * Returns true so the long click is consumed whether or not a listener is set.
     */
    private static boolean dispatchItemLongClick(BaseRecyclerViewAdapter<?> adapter, BaseViewHolder holder, int position, View view) {
        final Function2<? super View, ? super Integer, Unit> onLongClick = adapter.getOnItemLongClickListener();
        if (onLongClick != null) {
            onLongClick.invoke(holder.getContentView(), position);
        }
        return true;
    }

    @Override
    @CallSuper
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full width for headers and footers is set per
        // view as it attaches.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public final Function2<View, Integer, Unit> getOnItemClickListener() {
        // The raw cast narrows the wildcard type; the stored function accepts View and Integer, so
        // callers can invoke it with those.
        return (Function2<View, Integer, Unit>) (Function2) onItemClickListener;
    }

    public final void setOnItemClickListener(Function2<? super View, ? super Integer, Unit> listener) {
        onItemClickListener = listener;
    }

    public final Function2<View, Integer, Unit> getOnItemLongClickListener() {
        return (Function2<View, Integer, Unit>) (Function2) onItemLongClickListener;
    }
}
