/*
 * Shows tools in one RecyclerView as three kinds of row: the tools list first, then a single
 * header row at the index equal to tools.size(), then the linearTools list. getItemViewType picks
 * the kind from the position alone. toDataIndex turns a position back into an index into the
 * matching list, and onBindViewHolder uses both to fill grid or linear holders, giving each one
 * the shared click listener. setData swaps both lists and redraws every row.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.base.holder.BaseClickHolder;
import com.lorvono.base.holder.BaseHolder;
import com.lorvono.master.bean.FrequentToolBean;
import com.lorvono.master.ui.adapter.holder.FrequentGridHolder;
import com.lorvono.master.ui.adapter.holder.FrequentLinearHolder;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用工具adapter
 */
public class FrequentToolAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Used only to inflate the row layouts.
     */
    private Context context;
    /**
     * Items for the grid rows, which take adapter positions 0 to size-1.
     */
    private List<FrequentToolBean> tools;
    /**
     * Items for the linear rows, which come after the header row.
     */
    private List<FrequentToolBean> linearTools;

    /**
     * Passed to each grid and linear holder on bind; the header row never gets it.
     */
    private BaseClickHolder.OnItemClickListener clickListener;

    public FrequentToolAdapter(Context context) {
        this.context = context;

        this.tools = new ArrayList<>();
        this.linearTools = new ArrayList<>();
    }

    /**
     * Maps an adapter position to an index in tools or linearTools. With 4 tools and 3 linear
     * tools, positions 0 to 3 give 0 to 3 and position 4 is the header (giving 0). Positions 5 to
     * 7 give 5 - 4 - 1 = 0 up to 2 in linearTools.
     */
    public int toDataIndex(int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEW_TYPE.TYPE_LINEAR:
                return position - tools.size() - 1;
            case VIEW_TYPE.TYPE_NORMAL:
                return position;
            case VIEW_TYPE.TYPE_HEADER:
                return position - tools.size();
        }
        return position;
    }

    public boolean isHeaderPosition(int position) {
        return tools.size() == position;
    }

    /**
     * True for every position past the last tool except the header; with no tools the header is
     * position 0 and linear rows start at 1.
     */
    public boolean isLinearPosition(int position) {
        return position > tools.size() - 1 && !isHeaderPosition(position);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        FrequentToolBean toolBean;

        switch (itemViewType) {
            case VIEW_TYPE.TYPE_NORMAL:
                toolBean = tools.get(toDataIndex(position));
                FrequentGridHolder frequentGridHolder = (FrequentGridHolder) holder;
                frequentGridHolder.setOnItemClickListener(clickListener);
                frequentGridHolder.titleView.setText(toolBean.getTitle());
                // A zero resource id means no icon, so only the title is set and a recycled logo is
                // cleared.
                if (toolBean.getResId() == 0) {
                    frequentGridHolder.logoView.setImageDrawable(null);
                    return;
                }
                frequentGridHolder.logoView.setImageResource(toolBean.getResId());
                break;
            case VIEW_TYPE.TYPE_LINEAR:
                FrequentLinearHolder frequentLinearHolder = (FrequentLinearHolder) holder;
                frequentLinearHolder.setOnItemClickListener(clickListener);

                toolBean = linearTools.get(toDataIndex(position));
                frequentLinearHolder.titleView.setText(toolBean.getTitle());
                if (toolBean.getResId() == 0) {
                    frequentLinearHolder.logoView.setImageDrawable(null);
                    return;
                }
                frequentLinearHolder.logoView.setImageResource(toolBean.getResId());
                break;
            // The header row has no bean and binds nothing.
            case VIEW_TYPE.TYPE_HEADER:
                break;
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE.TYPE_NORMAL:
                view = LayoutInflater.from(context).inflate(R.layout.item_tools_grid, parent, false);
                return new FrequentGridHolder(view);
            case VIEW_TYPE.TYPE_LINEAR:
                view = LayoutInflater.from(context).inflate(R.layout.item_tools_linear, parent, false);
                return new FrequentLinearHolder(view);
        }

        // Any other view type, which here means the header, gets the parent layout wrapped in a
        // FrequentLinearHolder whose title and logo are never set.
        view = LayoutInflater.from(context).inflate(R.layout.recycler_tools_parent, parent, false);
        return new FrequentLinearHolder(view);
    }

    /**
     * Both lists must be non-null, since getItemCount and getItemViewType read their sizes; the
     * references are kept as given.
     */
    public void setData(List<FrequentToolBean> tools, List<FrequentToolBean> linearTools) {
        this.tools = tools;
        this.linearTools = linearTools;
        this.notifyDataSetChanged();
    }

    public void setClickListener(BaseClickHolder.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per tool, one per linear tool, plus the single header row, so with both lists
        // empty the header still shows.
        return 0 + tools.size() + linearTools.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The linear test runs first and already excludes the header position, so every position
        // left below tools.size() is a grid row.
        if (isLinearPosition(position)) {
            return VIEW_TYPE.TYPE_LINEAR;
        } else if (isHeaderPosition(position)) {
            return VIEW_TYPE.TYPE_HEADER;
        } else {
            return VIEW_TYPE.TYPE_NORMAL;
        }
    }

    /**
     * viewType常量
     */
    private static class VIEW_TYPE {
        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_LINEAR = 1;
        private static final int TYPE_HEADER = 2;
    }
}
