/*
 * Binds the virus info layout. mapBindings fills a three-slot array: slot 0 is the RelativeLayout
 * root, slot 1 the toolbar and slot 2 the list. The toolbar and list go to the parent, and the
 * root is kept here. No view takes a bound value, so executeBindings only clears the dirty mask.
 * setActivity just stores the reference without marking anything dirty or requesting a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvono.master.ui.activity.VirusInfoActivity;
import com.kean.supercleaner.R;

public class ActivityVirusInfoBindingImpl extends ActivityVirusInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.virus_list, 2);
    }

    private long mDirtyFlags = -1;
    /**
     * The root is kept privately because the parent class has no field for it.
     */
    private final android.widget.RelativeLayout rootLayout;

    public ActivityVirusInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVirusInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping no longer needs it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 30 is recognised. Other ids return false.
        if (30 == variableId) {
            setActivity((VirusInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(VirusInfoActivity Activity) {
        this.activity = Activity;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Zeroing the mask makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
