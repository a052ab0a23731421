/*
 * Event object that carries a list's selection state to subscribers. The one-argument constructor
 * leaves checked at false, and only allSelected has a getter, so subscribers read just that flag.
 */
package com.lorvono.master.event;

import com.lorvono.base.activity.EmptyHolder;

/**
 * Posted when the checked rows of a selectable list change. allSelected tells whether every row
 * is checked now; checked is the state the changed row or the select-all box was given.
 */
public class SelectionChangedEvent extends EmptyHolder {
    private boolean allSelected;
    private boolean checked;

    public SelectionChangedEvent(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public SelectionChangedEvent(boolean allSelected, boolean checked) {
        this.allSelected = allSelected;
        this.checked = checked;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
}
