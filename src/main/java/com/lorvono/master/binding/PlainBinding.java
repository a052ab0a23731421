package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding with no view fields or variables; only the root is kept.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
