/*
 * Holds the app name TextView and delete CheckBox for the compact app item layout, with the same
 * fields and constructor shape as AppItemBinding. It declares no variable, and onFieldChange
 * always returns false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class AppItemCompactBinding extends ViewDataBinding {
    public final TextView appName;
    public final CheckBox deleteCheckBox;

    protected AppItemCompactBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView appName, CheckBox deleteCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appName = appName;
        this.deleteCheckBox = deleteCheckBox;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
