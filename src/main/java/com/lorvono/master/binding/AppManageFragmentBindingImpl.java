/*
 * Builds the app management fragment binding from an inflated root view and tracks whether a
 * rebind is pending. The public constructor asks ViewDataBinding.mapBindings for a six-slot array
 * filled using viewsWithIds. The private constructor casts each slot to its view type and hands it
 * to the parent. The fragment variable is only stored and no view reads it, so a rebind just
 * clears dirtyFlags.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.ui.fragment.AppManageFragment;
import com.kean.supercleaner.R;

public class AppManageFragmentBindingImpl extends AppManageFragmentBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slot 0 holds the root FrameLayout, so
     * R.id.app_list lands in bindings[1] and the others follow up to slot 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.app_list, 1);
        viewsWithIds.put(R.id.uninstall, 2);
        viewsWithIds.put(R.id.llt_progress, 3);
        viewsWithIds.put(R.id.cpb_progress, 4);
        viewsWithIds.put(R.id.tv_progress, 5);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    public AppManageFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private AppManageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.v4.widget.ContentLoadingProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view; setRootTag then links this
        // binding to root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the fragment: it sets no dirty bit and requests no rebind.
     */
    public void setFragment(AppManageFragment fragment) {
        this.mFragment = fragment;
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
        if (6 == variableId) {
            setFragment((AppManageFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
