/*
 * Connects the settings layout to SettingFragmentBinding. The single id entry puts the
 * RecyclerView in slot 1, which goes to the parent constructor, and slot 0 is kept as the root
 * LinearLayout. setVariable with id 25 stores the fragment in the parent's settingFragment field
 * without requesting a rebind. executeBindings only clears the dirty flag.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvono.master.ui.fragment.SettingFragment;
import com.kean.supercleaner.R;

public class SettingBinding extends SettingFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rv, 1);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;


    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFragment(SettingFragment fragment) {
        // Writes the parent's field directly; no dirty bit is set and no notification is sent.
        this.settingFragment = fragment;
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false. Id 25 must carry a SettingFragment, or the cast throws
        // ClassCastException.
        if (25 != variableId) {
            return false;
        }
        setFragment((SettingFragment) variable);
        return true;
    }
}
