/*
 * Abstract data-binding base for a row of one icon and three text views, which a subclass locates
 * and passes to the constructor to keep in public final fields.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.master.bean.AppInfo;

public abstract class AppInfoBinding extends ViewDataBinding {
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appSize;
    public final TextView appStatus;
    protected AppInfo appInfo;

    protected AppInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, TextView appName, TextView appSize, TextView appStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSize = appSize;
        this.appStatus = appStatus;
    }

    /**
     * Always false: no observable field is registered, so a field change never marks this binding
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
