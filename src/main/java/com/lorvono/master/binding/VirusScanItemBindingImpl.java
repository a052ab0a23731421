/*
 * Builds the virus scan list item binding on top of ItemVirusBinding. mapBindings fills five
 * slots: the root RelativeLayout in slot 0, and the logo, checkbox, title and size views in slots
 * 1 to 4. The private constructor passes these to the parent in the parent's argument order.
 * setVirusEntity only stores the entity in the inherited virus field, so executeBindings writes no
 * view and just clears dirtyFlags.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.entity.VirusEntity;
import com.kean.supercleaner.R;

public class VirusScanItemBindingImpl extends ItemVirusBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_logo, 1);
        viewsWithIds.put(R.id.cb_select, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_size, 4);
    }
    private long dirtyFlags = -1L;
    public VirusScanItemBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private VirusScanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the checkbox (slot 2) comes first, then the logo
        // (1), the root (0), the size (4) and the title (3). Changing this order can mismatch a
        // cast or silently swap the two TextViews.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVirusEntity(VirusEntity virusEntity) {
        this.virus = virusEntity;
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
        // This is the same variable id that AppUninstallItemBindingImpl accepts, so both item
        // bindings take a VirusEntity set through it.
        if (29 == variableId) {
            setVirusEntity((VirusEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
