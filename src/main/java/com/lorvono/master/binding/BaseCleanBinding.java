/*
 * Gives subclasses one TextView, cleanText, fixed at construction. onFieldChange always returns
 * false, so no observable field causes a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class BaseCleanBinding extends ViewDataBinding {
    public final TextView cleanText;

    protected BaseCleanBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, TextView cleanText) {
        super(_bindingComponent, _root, _localFieldCount);
        // CleanButtonBinding fills this from slot 1, the view with id tv_clean.
        this.cleanText = cleanText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
