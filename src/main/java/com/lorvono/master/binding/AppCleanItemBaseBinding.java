/*
 * Holds the four views of an app-clean list row (icon, name and size text, and the delete
 * checkbox) as final fields. A subclass constructor sets each of them once.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AppCleanItemBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView name;
    public final TextView size;
    public final CheckBox deleteCheck;


    protected AppCleanItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView name, TextView size, CheckBox deleteCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.size = size;
        this.deleteCheck = deleteCheck;
    }

    /**
     * Always reports no change, so an observed field never triggers a rebind through this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
