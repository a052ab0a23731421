/*
 * Lists PermissionItem entries, one row each with a title and a description, read straight from
 * the list given to the constructor.
 */
package com.lorvono.master.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvono.master.bean.PermissionItem;
import com.kean.supercleaner.R;

import java.util.List;

/**
 * 软件权限adapter
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    /**
     * Held by reference; a null list is allowed and shows no rows.
     */
    private List<PermissionItem> items;

    public PermissionAdapter(List<PermissionItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        PermissionItem item = items.get(position);
        holder.titleView.setText(item.getPermissionTitle());
        holder.descView.setText(item.getPermissionDescription());
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_permission_item,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Looks up the two text views once per inflated row, so each bind only sets text.
     */
    class PermissionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descView;

        PermissionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.permission_title);
            descView = (TextView) itemView.findViewById(R.id.permission_desc);
        }
    }
}
