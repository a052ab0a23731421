/*
 * Holds the tools RecyclerView of the tools fragment layout and a ToolsFragment slot that a
 * subclass setter fills. onFieldChange always returns false, as no observable fields are tracked.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvono.master.ui.fragment.ToolsFragment;

public abstract class ToolsFragmentBinding extends ViewDataBinding {
    protected ToolsFragment fragment;
    public final RecyclerView toolsList;

    protected ToolsFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView toolsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolsList = toolsList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
