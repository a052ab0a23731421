/*
 * Connects the APK manager screen's layout to an ApkManagerActivity so that taps on the clean
 * button reach that activity. The constructor finds the views once through mapBindings, passes
 * most of them to the inherited fields and keeps the clean button for itself. setActivity records
 * the activity, sets a dirty bit and asks for a rebind. executeBindings later installs or clears
 * the button's click listener. The dirty flags are read and written by both sides, so every access
 * holds the object's lock.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.master.ui.activity.ApkManagerActivity;
import com.kean.supercleaner.R;

public class ApkManagerBinding extends ApkManagerActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to their slot in the array that mapBindings returns. Slot 0 is the root. Slot
     * 1 is not listed here, so that view is found by its binding tag.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.app_bar, 2);
        viewIdMap.put(R.id.tool_bar, 3);
        viewIdMap.put(R.id.progress_bar, 4);
        viewIdMap.put(R.id.big_file_list, 5);
        viewIdMap.put(R.id.llt_bottom, 6);
        viewIdMap.put(R.id.cb_all, 7);
    }

    private ClickHandler clickHandler;

    /**
     * Bit 0 means the activity changed and bit 1 means invalidateAll ran. The constructor replaces
     * this all-bits start value with 2.
     */
    private long dirtyFlags = -1L;

    private final TextView cleanButton;

    public ApkManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 8 gives slots 0 to 7: the root, the clean button and the six views listed in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private ApkManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (CheckBox) bindings[7]
            , (LinearLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.coordinator.setTag(null);
        // The clean button has no id entry, so it comes from slot 1 and is held here rather than
        // in the superclass.
        this.cleanButton = (TextView) bindings[1];
        this.cleanButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(ApkManagerActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Setting bit 0 means the next pass sees 1 & 3 = 1 and refreshes the listener even
            // when no full invalidation is pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives during this
        // pass then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApkManagerActivity activity = this.activity;
        ClickHandler cleanListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // the clean button forwards clicks to activity::clean
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    cleanListener = clickHandler.setActivity(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the activity is null, cleanListener stays null and any earlier listener is
            // removed.
            this.cleanButton.setOnClickListener(cleanListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted. Any other id returns false so the caller knows this layout has no
        // such variable.
        if (3 == variableId) {
            setActivity((ApkManagerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public static class ClickHandler implements View.OnClickListener{
        private ApkManagerActivity activity;
        public ClickHandler setActivity(ApkManagerActivity activity) {
            this.activity = activity;
            // A null activity yields null, so executeBindings clears the listener instead of
            // installing one with no target.
            return (activity == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.activity.clean(view);
        }
    }
}
