/*
 * Holds the logo ImageView of the mine fragment layout and a MineFragment slot that a subclass
 * setter fills. onFieldChange always returns false because no observable fields are tracked.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.lorvono.master.ui.fragment.MineFragment;

public abstract class MineFragmentBinding extends ViewDataBinding {
    public final ImageView logo;
    protected MineFragment fragment;

    protected MineFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
