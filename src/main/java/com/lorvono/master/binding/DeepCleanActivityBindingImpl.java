/*
 * Turns an inflated deep clean screen into a binding with its six views located. mapBindings fills
 * slots 1 to 5 by id and slot 0 with the root CoordinatorLayout, and the private constructor casts
 * and reorders them into the parent's parameters. setActivity only stores the activity, so
 * dirtyFlags alone carries state: invalidateAll sets it and executeBindings clears it.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.ui.activity.DeepCleanActivity;
import com.kean.supercleaner.R;

public class DeepCleanActivityBindingImpl extends DeepCleanActivityBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.tool_bar, 2);
        viewsWithIds.put(R.id.tab_layout, 3);
        viewsWithIds.put(R.id.view_pager, 4);
        viewsWithIds.put(R.id.rlt_progress, 5);
    }
    private long dirtyFlags = -1L;
    public DeepCleanActivityBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // The count 6 covers slot 0 for the root plus the five ids mapped in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private DeepCleanActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.coordinator.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and requests a rebind, so the first pass is scheduled as soon as
        // the binding exists.
        invalidateAll();
    }

    public void setActivity(DeepCleanActivity activity) {
        this.mActivity = activity;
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
        // Accepts only the activity variable's id; for any other id it returns false and changes
        // nothing.
        boolean variableSet = true;
        if (11 == variableId) {
            setActivity((DeepCleanActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
