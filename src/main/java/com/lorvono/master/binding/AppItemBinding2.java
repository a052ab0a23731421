/*
 * Abstract data-binding base for an app row with an icon, two text views and a check box.
 * AppItemBindingImpl2 maps these views out of its layout and passes them to the constructor in
 * positional order, which stores them in public final fields.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AppItemBinding2 extends ViewDataBinding {
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appSize;
    public final CheckBox deleteCheckBox;

    protected AppItemBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, TextView appName, TextView appSize, CheckBox deleteCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSize = appSize;
        this.deleteCheckBox = deleteCheckBox;
    }

    /**
     * Returns false, as nothing observable is tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
