/*
 * Binds a list row with a text view, a progress bar and a checkbox. mapBindings resolves them into
 * a four-slot array, and they are handed to the parent class in checkbox, progress bar, text
 * order. Slot 0 is the LinearLayout root, kept privately. No values are bound, so a pass just
 * clears the dirty flag.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class DefaultSizeItemBindingImpl extends BaseProgressItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 come from these ids. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_default_size, 1);
        sViewsWithIds.put(R.id.pb_default, 2);
        sViewsWithIds.put(R.id.cb_default, 3);
    }

    private long mDirtyFlags = -1;
    /**
     * Root of the row, held so its lookup tag can be cleared.
     */
    private final android.widget.LinearLayout rootLayout;

    public DefaultSizeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DefaultSizeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the parent's parameter order, which reads the slots as 3, 2, 1.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, since no variable setter marks anything.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to update. Clearing the flag ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
