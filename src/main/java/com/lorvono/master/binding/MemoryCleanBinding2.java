/*
 * Maps the memory-clean screen layout onto the view fields of MemoryCleanBinding. mapBindings
 * fills a seven-slot array from the id table; slot 0 becomes the root RelativeLayout, and slots
 * 1–6 go to the parent constructor in that class's argument order. No variables are bound, so a
 * rebind only resets the dirty flag.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.widget.MemoryCleanView;
import com.kean.supercleaner.R;

public class MemoryCleanBinding2 extends MemoryCleanBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The super call does not follow slot order: slot 4 (clean_memory) is passed as a
     * MemoryCleanView and slot 3 (mem_clean) as a RelativeLayout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.top_bar, 2);
        viewsWithIds.put(R.id.mem_clean, 3);
        viewsWithIds.put(R.id.clean_memory, 4);
        viewsWithIds.put(R.id.clean_result, 5);
        viewsWithIds.put(R.id.mem_container, 6);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;


    public MemoryCleanBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: one root slot plus the six id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private MemoryCleanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (MemoryCleanView) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[3], (FrameLayout) bindings[6], (Toolbar) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }
}
