/*
 * The row count is always the size of items, with no extra rows; onCreateViewHolder inflates the
 * layout for the view type the subclass reports, and onBindViewHolder passes the row's binding and
 * item to bindItem. setItems swaps in the list by reference and redraws every row.
 */
package com.lorvono.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.base.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are data-binding layouts. Subclasses pick the layout per view type and
 * bind each item into its row's binding.
 */
public abstract class BaseRvHeaderFooterAdapter<T> extends RecyclerView.Adapter<BaseRvHeaderFooterAdapter.BindingHolder> {
    protected Context context;
    /**
     * getItemCount reads its size, so setItems must not be given null.
     */
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener clickListener;

    public BaseRvHeaderFooterAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract int getDataViewType(int position);

    protected abstract void bindItem(ViewDataBinding binding, T item);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public List<T> getData() {
        return items;
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * Uses equals, and gives -1 when the item is absent.
     */
    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataViewType(position);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false);
        return new BindingHolder(binding);
    }

    /**
     * A click on the row goes to the click listener, if one is set; bindItem may replace the row's
     * click handler.
     */
    @Override
    public void onBindViewHolder(final BindingHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at click time, so a row moved after binding reports
                    // where it is now; it is RecyclerView.NO_POSITION when the row is no longer in
                    // the data.
                    clickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        bindItem(holder.binding, items.get(position));
        // Applies the new values now instead of on the next frame, so the row is measured with its
        // item's data.
        holder.binding.executePendingBindings();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row holder that keeps the row's binding.
     */
    public static class BindingHolder extends BaseHolder {
        /**
         * Kept on the holder so a recycled row rebinds without inflating again.
         */
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
