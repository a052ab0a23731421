/*
 * Holds the view references for the app management fragment layout: a RecyclerView list, an
 * uninstall TextView, and a progress row with a ContentLoadingProgressBar and a TextView. The
 * subclass's constructor locates these views and passes them in, and each one is stored once in a
 * final public field that callers use directly.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.fragment.AppManageFragment;

public abstract class AppManageFragmentBinding extends ViewDataBinding {
    protected AppManageFragment mFragment;

    protected AppManageFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView appList
        , android.support.v4.widget.ContentLoadingProgressBar cpbProgress
        , android.widget.LinearLayout lltProgress
        , android.widget.TextView tvProgress
        , android.widget.TextView uninstall
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appList = appList;
        this.cpbProgress = cpbProgress;
        this.lltProgress = lltProgress;
        this.tvProgress = tvProgress;
        this.uninstall = uninstall;
    }
    public final android.support.v7.widget.RecyclerView appList;
    public final android.support.v4.widget.ContentLoadingProgressBar cpbProgress;
    public final android.widget.LinearLayout lltProgress;
    public final android.widget.TextView tvProgress;
    public final android.widget.TextView uninstall;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
