/*
 * Binds the app-clean row layout. The static table maps each view id to a slot in the array that
 * mapBindings fills, and the constructor passes slots 1–4 to the base fields and keeps slot 0 as
 * the root LinearLayout. No variables are bound, so the dirty flag only records whether a pending
 * pass has run, and executeBindings just clears it.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class AppCleanItemBinding extends AppCleanItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Values are indexes into the array returned by mapBindings. Slot 0 holds the root, so the ids
     * start at 1 and the array size passed below is 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.app_icon, 1);
        viewsWithIds.put(R.id.app_name, 2);
        viewsWithIds.put(R.id.app_size, 3);
        viewsWithIds.put(R.id.cb_del, 4);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;


    public AppCleanItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private AppCleanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (CheckBox) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending and requests it, so the new binding gets an initial
        // executeBindings call.
        invalidateAll();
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and returns true, but stores nothing.
        return true;
    }
}
