/*
 * Holds the app name TextView and delete CheckBox of one app list item. It declares no variable
 * and observes no fields, so onFieldChange always returns false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class AppItemBinding extends ViewDataBinding {
    public final TextView appName;
    public final CheckBox deleteCheckBox;

    /**
     * Both views are stored as given; the subclass supplies them from its mapped slots 1 and 2.
     */
    protected AppItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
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
