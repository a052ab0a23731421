/*
 * Holds final references to the about layout's app bar, logo image and toolbar, plus an
 * AboutActivity slot that a subclass setter fills. No observable fields are tracked, so
 * onFieldChange always returns false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.lorvono.master.ui.activity.AboutActivity;

public abstract class AboutActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    protected AboutActivity activity;
    public final ImageView logo;
    public final Toolbar toolbar;

    /**
     * The base receives the local observable field count; AboutActivityBindingImpl passes 0, which
     * fits onFieldChange having nothing to handle.
     */
    protected AboutActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView logo, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.logo = logo;
        this.toolbar = toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
