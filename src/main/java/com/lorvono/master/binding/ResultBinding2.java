/*
 * Wires the result layout into ResultBaseBinding. mapBindings fills three slots: slot 2
 * (bottom_banner) becomes the banner container, slot 1 the content container and slot 0 the root
 * FrameLayout. The fragment variable is only stored; executeBindings touches no views and just
 * clears the dirty flag.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvono.master.ui.fragment.ResultFragment;
import com.kean.supercleaner.R;

public class ResultBinding2 extends ResultBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.llt_content_container, 1);
        viewsWithIds.put(R.id.bottom_banner, 2);
    }

    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;


    public ResultBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (LinearLayout) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the reference, unlike setters that mark bits dirty, so setting a fragment
     * requests no rebind and sends no change notification.
     */
    public void setFragment(ResultFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending until executeBindings resets it to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 is the only variable routed to setFragment; other ids return false.
        if (23 != variableId) {
            return false;
        }
        setFragment((ResultFragment) variable);
        return true;
    }
}
