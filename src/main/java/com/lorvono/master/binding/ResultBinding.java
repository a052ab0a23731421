/*
 * Binds the result screen's layout. A coordinator root holds an app bar, a toolbar, a nested
 * scroll view and a content container. Every view is mapped once in the constructor and passed to
 * the superclass. setActivity only stores the activity without setting a dirty bit, and
 * executeBindings only clears the flags, so no view changes after construction. The flags are
 * guarded by the object's lock.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvono.master.ui.activity.ResultActivity;
import com.kean.supercleaner.R;

public class ResultBinding extends ResultActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Views that have ids but no binding expressions, mapped to their index in the bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.app_bar, 1);
        viewIdMap.put(R.id.tool_bar, 2);
        viewIdMap.put(R.id.sv_cache, 3);
        viewIdMap.put(R.id.llt_content_container, 4);
    }

    private long dirtyFlags = -1L;

    public ResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 5 holds the coordinator root in slot 0 and the four mapped views in slots 1 to
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view goes by position to the superclass: the app bar from slot 1, the content
        // container from slot 4, the root coordinator from slot 0, the scroll view from slot 3 and
        // the toolbar from slot 2.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (NestedScrollView) bindings[3]
            , (Toolbar) bindings[2]
            );
        // The root reaches this class only through the inherited coordinator field, so its tag is
        // cleared there.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(ResultActivity activity) {
        // This marks nothing dirty and requests no rebind, so a new activity has no effect on the
        // views.
        this.activity = activity;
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
            // Bit 1 is the full-invalidation flag. It keeps hasPendingBindings true until the next
            // pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted. Every other id returns false.
        if (22 == variableId) {
            setActivity((ResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
