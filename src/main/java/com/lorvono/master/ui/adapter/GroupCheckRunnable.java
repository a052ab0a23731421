/*
 * Applies a group checkbox's current state through the adapter, then recalculates the activity's
 * select-all flag.
 */
package com.lorvono.master.ui.adapter;

class GroupCheckRunnable implements Runnable {

    final GroupCheckListener listener;

    GroupCheckRunnable(GroupCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Child rows are refreshed only while the group is expanded.
        listener.adapter.setGroupSelected(listener.group, listener.holder.getAdapterPosition(), listener.box.isChecked(), listener.group.isExpanded());
        listener.adapter.updateSelectAllState();
    }
}
