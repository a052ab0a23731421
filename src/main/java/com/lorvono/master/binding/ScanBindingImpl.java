/*
 * Creates the scan layout binding. mapBindings fills a two-slot array with the root LinearLayout
 * in slot 0 and the R.id.tv_title view in slot 1, which becomes tvInfo. setScan only stores the
 * Scan, so no view shows it and executeBindings just clears dirtyFlags.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.antivirus.bean.Scan;
import com.kean.supercleaner.R;

public class ScanBindingImpl extends ScanBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The id is tv_title, but through slot 1 the view lands in the parent's tvInfo field.
        viewsWithIds.put(R.id.tv_title, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    private long dirtyFlags = -1L;
    public ScanBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the scan without setting a dirty bit or requesting a rebind, so hasPendingBindings
     * does not change.
     */
    public void setScan(Scan scan) {
        this.mScan = scan;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of any type other than Scan for this id throws ClassCastException at the cast.
        if (24 == variableId) {
            setScan((Scan) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
