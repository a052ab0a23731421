/*
 * Binds a file list row layout. A root LinearLayout holds a logo, a title, a subhead, a size label
 * and a checkbox. The layout has no binding expressions, so the work happens in the constructor:
 * mapBindings finds each view by id, BaseFileItemBinding receives five of them and the root is
 * kept here. After that, executeBindings only clears the dirty flags, and hasPendingBindings is
 * true only between an invalidation and the next pass.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class FileItemBinding extends BaseFileItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each value is a slot in the mapBindings result. Slot 0 is reserved for the root.
        viewIdMap.put(R.id.iv_logo, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.tv_subhead, 3);
        viewIdMap.put(R.id.tv_size, 4);
        viewIdMap.put(R.id.cb_one, 5);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public FileItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 6 gives slots 0 to 5: the root plus the five ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private FileItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example, cb_one
        // in slot 5 comes first as selectBox, and tv_title in slot 2 comes last as titleText.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate the root.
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
            // Setting 1 makes hasPendingBindings true until executeBindings zeroes it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          // This returns true for any id, although there is no variable to store.
          return true;
    }

}
