/*
 * Holds the three views of an app uninstall list item as final public fields set once in the
 * constructor: an icon ImageView, an uninstall ImageButton and an app name TextView. It also holds
 * the VirusEntity that the subclass binds into the name.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.entity.VirusEntity;

public abstract class AppUninstallItemBinding extends ViewDataBinding {
    protected VirusEntity mEntity;

    protected AppUninstallItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView appIcon
        , android.widget.ImageButton uninstall
        , android.widget.TextView appName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appIcon = appIcon;
        this.uninstall = uninstall;
        this.appName = appName;
    }
    public final android.widget.ImageView appIcon;
    public final android.widget.ImageButton uninstall;
    public final android.widget.TextView appName;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
