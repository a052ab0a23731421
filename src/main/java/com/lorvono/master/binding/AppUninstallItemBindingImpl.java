/*
 * Binds a VirusEntity to an uninstall list item by writing its app name into the appName TextView.
 * setVirusEntity marks bit 0x1 dirty and requests a rebind, and invalidateAll marks bit 0x2.
 * executeBindings takes and clears those bits under the lock and updates the text when either bit
 * is set. The icon and button are only located, never written.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.entity.VirusEntity;
import com.kean.supercleaner.R;

public class AppUninstallItemBindingImpl extends AppUninstallItemBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the icon and the button are found by id. Slot 0 is the root CardView, and slot 1
        // has no entry here, so appName is located through its binding tag instead.
        viewsWithIds.put(R.id.app_icon, 2);
        viewsWithIds.put(R.id.uninstall, 3);
    }
    // views
    private final android.support.v7.widget.CardView mboundView0;

    private long dirtyFlags = -1L;
    public AppUninstallItemBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private AppUninstallItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.appName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVirusEntity(VirusEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            // Bit 0x1 records that the entity changed, and the notify call uses the same id that
            // setVariable accepts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvono.master.entity.VirusEntity entity = mEntity;
        java.lang.String entityAppName = null;

        // Mask 0x3 covers both the entity bit and the invalidateAll bit. For example, after
        // setVirusEntity the flags are 0x1, so 0x1 & 0x3 is nonzero and the name is read; the
        // initial -1 also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves entityAppName null, and that null is what setText receives.
                if (entity != null) {
                    // read entity.appName
                    entityAppName = entity.getAppName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.appName, entityAppName);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setVirusEntity((VirusEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
