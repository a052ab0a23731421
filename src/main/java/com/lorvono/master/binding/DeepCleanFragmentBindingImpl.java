/*
 * Binds the deep-clean fragment layout. The constructor maps nine views with ids into array slots
 * 1 to 9, passes them by position to DeepCleanFragmentBinding, and keeps the root LinearLayout
 * from slot 0. A fragment can be set through setFragment or through setVariable with id 12.
 * executeBindings reads no variable and only clears the dirty flags.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.ui.fragment.DeepCleanFragment;
import com.kean.supercleaner.R;

public class DeepCleanFragmentBindingImpl extends DeepCleanFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 9 of the mapBindings array, so the length 10 passed in the
     * constructor must stay above the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlt_top, 1);
        sViewsWithIds.put(R.id.cb_all, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.rlt_progress, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.iv_placeholder, 6);
        sViewsWithIds.put(R.id.llt_bottom, 7);
        sViewsWithIds.put(R.id.tv_export, 8);
        sViewsWithIds.put(R.id.tv_clean, 9);
    }

    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DeepCleanFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeepCleanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position. If a view's
        // type changes in the layout and this cast is not updated, a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[7]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the fragment: it sets no dirty bit and requests no rebind, because
     * executeBindings binds nothing from it.
     */
    public void setFragment(DeepCleanFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, so hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setFragment((DeepCleanFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
