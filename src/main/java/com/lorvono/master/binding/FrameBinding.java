/*
 * Binds a layout whose only view is a root FrameLayout. No child views are mapped and nothing is
 * bound. The constructor passes no views up to PlainBinding, and executeBindings just resets the
 * dirty flags.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBinding extends PlainBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * A null map means no views are looked up by id, only the tagged root.
     */
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    private final FrameLayout frameLayout;

    public FrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 1 holds just the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }

    private FrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // This clears the tag that mapBindings used to find the root.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0 is the only flag. It stays set until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          // This returns true for every id without storing a value.
          return true;
    }

}
