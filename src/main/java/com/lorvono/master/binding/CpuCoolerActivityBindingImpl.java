/*
 * Creates the CPU cooler screen binding from its root view and tracks whether a rebind is pending.
 * mapBindings fills a ten-slot array: slots 1 to 9 come from viewsWithIds and slot 0 is the root
 * CoordinatorLayout. The private constructor casts each slot and passes the views to the parent in
 * its parameter order, not slot order. The activity variable is only stored, so executeBindings
 * has nothing to write and just clears dirtyFlags.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.ui.activity.CpuCoolerActivity;
import com.kean.supercleaner.R;

public class CpuCoolerActivityBindingImpl extends CpuCoolerActivityBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The numbers here are array slots. For example, R.id.cooler maps to 6, so the CoolerView
        // argument is bindings[6], and R.id.llt_result_container maps to 9, which becomes
        // lltResultContainer.
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.collapsing_toolbar, 2);
        viewsWithIds.put(R.id.rlt_clean_view, 3);
        viewsWithIds.put(R.id.rlt_container, 4);
        viewsWithIds.put(R.id.iv_winnower, 5);
        viewsWithIds.put(R.id.cooler, 6);
        viewsWithIds.put(R.id.tool_bar, 7);
        viewsWithIds.put(R.id.sv_cache, 8);
        viewsWithIds.put(R.id.llt_result_container, 9);
    }
    /**
     * The value -1 sets every bit, so a fresh binding reports pending bindings until
     * executeBindings runs once.
     */
    private long dirtyFlags = -1L;
    public CpuCoolerActivityBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private CpuCoolerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            , (com.lorvono.master.widget.CoolerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v4.widget.NestedScrollView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        // coordinator is the root at bindings[0]; its tag is cleared before setRootTag links this
        // binding to the root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(CpuCoolerActivity activity) {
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
                // The value 2 is the invalidateAll bit. Any nonzero value makes hasPendingBindings
                // return true until the next executeBindings.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((CpuCoolerActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
