package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for an app clean list item. The four view fields are set once at construction and never
 * reassigned.
 */
public abstract class AppCleanItemBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView name;
    public final TextView size;
    public final CheckBox deleteCheck;


    protected AppCleanItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon2, TextView name2, TextView size2, CheckBox deleteCheck2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon2;
        this.name = name2;
        this.size = size2;
        this.deleteCheck = deleteCheck2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
