/*
 * Binds a file list row whose nine id-mapped views fill slots 1 to 9 of a ten-slot array from
 * mapBindings, with the FrameLayout root in slot 0. The private constructor passes them to the
 * parent in its parameter order, which differs from slot order. It keeps the root in mboundView0
 * and clears the root's lookup tag. No values are bound, so invalidateAll only marks bit 0x1 and
 * executeBindings just resets the mask.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class FileItemBindingImpl extends BaseDualCheckItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id fixes the slot its view occupies in the mapped array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlt_container, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.cb_select, 3);
        sViewsWithIds.put(R.id.llt_container_file, 4);
        sViewsWithIds.put(R.id.iv_file_logo, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subhead, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
        sViewsWithIds.put(R.id.cb, 9);
    }

    private long mDirtyFlags = -1;
    /**
     * Root of the row, kept only so its tag can be cleared after mapping.
     */
    private final android.widget.FrameLayout mboundView0;

    public FileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FileItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is: two checkboxes (slots 9, 3), two image views (5, 2), the file
        // container (4), the row container (1), then the size, subhead and title texts (8, 7, 6).
        // Reordering these would compile yet swap views of the same type.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[9],
                (CheckBox) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (LinearLayout) bindings[4],
                (RelativeLayout) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists here, because no setter marks the mask.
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
        boolean variableSet = true;
        // Returns true for any id, and the value is not stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the mask.
            mDirtyFlags = 0;
        }
    }
}
