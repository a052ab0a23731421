/*
 * A binding base with no view fields or variables: the constructor only forwards to
 * ViewDataBinding, and onFieldChange always returns false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
