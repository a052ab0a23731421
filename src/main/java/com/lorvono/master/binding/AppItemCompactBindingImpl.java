/*
 * Binds the compact app item row with the same two view ids as the regular row: app_name at slot 1
 * and cb_del at slot 2, over a three-slot array whose slot 0 is read as the root LinearLayout.
 * invalidateAll sets the dirty flag to 0x1 and requests a rebind, and executeBindings only clears
 * it. hasPendingBindings reports true until then.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class AppItemCompactBindingImpl extends AppItemCompactBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.cb_del, 2);
    }

    // views
    private final LinearLayout rootLayout;

    public AppItemCompactBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        // A size of 3 is the highest slot, 2, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppItemCompactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1], (CheckBox) bindings[2]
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, since the class has no variable to set.
        return true;
    }
}
