/*
 * Abstract data-binding base that holds one RecyclerView in a public final field and a
 * SettingFragment reference for a subclass. onFieldChange always returns false, because no
 * observable field is tracked.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvono.master.ui.fragment.SettingFragment;

public abstract class SettingFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected SettingFragment settingFragment;

    protected SettingFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
