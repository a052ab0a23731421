/*
 * Binds a layout made of a root LinearLayout and a clean TextView. The layout has no binding
 * expressions or variables. Construction maps the two views, passes the text view up to
 * BaseCleanBinding and keeps the root. executeBindings only resets the dirty flags, so a rebind
 * leaves the views as they are.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class CleanButtonBinding extends BaseCleanBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The text view with id tv_clean goes to slot 1, and the root takes slot 0.
        viewIdMap.put(R.id.tv_clean, 1);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public CleanButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 2 fits exactly the root and the one id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private CleanButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the root.
        this.rootLayout.setTag(null);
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
            // With no variables, the only bit is the full-invalidation bit 1.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          // This returns true for every id and stores nothing, so no variable changes the layout.
          return true;
    }

}
