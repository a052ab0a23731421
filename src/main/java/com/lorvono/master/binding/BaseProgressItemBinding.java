/*
 * Holds a row's checkbox, progress bar and title text for subclasses, each set once in the
 * constructor. onFieldChange always returns false, so no observable field ever marks the binding
 * dirty.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class BaseProgressItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ProgressBar progressBar;
    public final TextView titleText;

    protected BaseProgressItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, CheckBox checkBox, ProgressBar progressBar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    /**
     * No local observable fields are tracked, so every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
