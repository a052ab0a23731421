// Stands in for the SectionedRecyclerView library's SectionedRecyclerViewAdapter: a RecyclerView
// adapter that lays out each section as a header row, its item rows and an optional footer row,
// and hands the subclass the section and the item's position inside it.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * Recounted on every call, unlike the library, which caches the count and recomputes it only
     * when the adapter is attached or told of data changes.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    /**
     * Finds the row at the adapter position: its view type, its section and, for an item row, its
     * position inside the section.
     */
    private int[] locate(int position) {
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            if (position == 0) {
                return new int[]{TYPE_SECTION_HEADER, section, 0};
            }
            position--;
            int items = getItemCountForSection(section);
            if (position < items) {
                return new int[]{TYPE_ITEM, section, position};
            }
            position -= items;
            if (hasFooterInSection(section)) {
                if (position == 0) {
                    return new int[]{TYPE_SECTION_FOOTER, section, 0};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("No row at this position");
    }

    /**
     * The three types are fixed here, while the library lets a subclass override the header, item
     * and footer view types per section.
     */
    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[0] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, row[1]);
        } else if (row[0] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, row[1]);
        } else {
            onBindItemViewHolder((VH) holder, row[1], row[2]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
