/*
 * Binds the mine fragment layout. mapBindings fills a two-slot array with the root LinearLayout at
 * slot 0 and the logo at slot 1, and the private constructor casts slot 1 into the base logo
 * field. The dirty flag is set to 0x2 by invalidateAll, cleared by executeBindings and tested by
 * hasPendingBindings. setVariable accepts only id 19 and stores the MineFragment.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvono.master.ui.fragment.MineFragment;
import com.kean.supercleaner.R;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
    }

    // views
    private final LinearLayout rootLayout;

    public MineFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        // Passes 2 as the array size: slot 0 for the root plus slot 1 for the single id in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MineFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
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
        // A value that is not a MineFragment throws ClassCastException; null is accepted and
        // clears the field.
        if (19 == variableId) {
            setFragment((MineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(MineFragment Fragment) {
        this.fragment = Fragment;
    }
}
