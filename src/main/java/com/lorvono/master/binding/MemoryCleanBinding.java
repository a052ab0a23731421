/*
 * Abstract data-binding base for the memory-clean screen. It keeps the app bar, MemoryCleanView,
 * title, content layout, ad container and toolbar in public final fields, taking them from a
 * subclass that locates them in the layout. It binds no variable and tracks no observable field.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.widget.MemoryCleanView;

public abstract class MemoryCleanBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MemoryCleanView memoryCleanView;
    public final TextView title;
    public final RelativeLayout contentLayout;
    public final FrameLayout adContainer;
    public final Toolbar toolBar;

    /**
     * Views are assigned by position, so a subclass must pass them in this order, with appBar
     * first and toolBar last.
     */
    protected MemoryCleanBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar
                                 , MemoryCleanView memoryCleanView, TextView title, RelativeLayout contentLayout
                                 , FrameLayout adContainer, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.memoryCleanView = memoryCleanView;
        this.title = title;
        this.contentLayout = contentLayout;
        this.adContainer = adContainer;
        this.toolBar = toolBar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
