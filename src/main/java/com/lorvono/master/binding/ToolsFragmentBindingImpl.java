/*
 * Binds the tools fragment layout. mapBindings fills a two-slot array with the root LinearLayout
 * at slot 0 and the tools list at slot 1, and the private constructor casts slot 1 into the base
 * toolsList field. invalidateAll sets the dirty flag to 0x2 and requests a rebind, executeBindings
 * clears it, and hasPendingBindings tests it. setVariable accepts only id 27 and stores the
 * ToolsFragment.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvono.master.ui.fragment.ToolsFragment;
import com.kean.supercleaner.R;

public class ToolsFragmentBindingImpl extends ToolsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tools_list, 1);
    }

    // views
    private final LinearLayout rootLayout;

    public ToolsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        // Passes 2 as the array size: slot 0 for the root plus slot 1 for tools_list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a ToolsFragment throws ClassCastException; null is accepted and
        // clears the field.
        if (27 == variableId) {
            setFragment((ToolsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(ToolsFragment Fragment) {
        this.fragment = Fragment;
    }
}
