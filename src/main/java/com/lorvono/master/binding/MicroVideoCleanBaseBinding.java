/*
 * Holds the micro-video clean screen's views as final fields that a subclass constructor sets
 * once. They are the app bar, select-all checkbox, collapsing toolbar, content container,
 * coordinator and toolbar. It also holds an activity reference that a subclass sets and reads when
 * it wires click handling.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lorvono.master.ui.activity.MicroVideoCleanActivity;

public abstract class MicroVideoCleanBaseBinding extends ViewDataBinding {
    /**
     * Protected and mutable so the subclass setter can replace it; it stays null until one is set.
     */
    protected MicroVideoCleanActivity activity;
    public final AppBarLayout appBar;
    public final CheckBox selectAll;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout container;
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;


    protected MicroVideoCleanBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CheckBox selectAll, CollapsingToolbarLayout collapsingToolbar, LinearLayout container, CoordinatorLayout coordinator, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.selectAll = selectAll;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

    /**
     * Reports no change for observed fields, so rebinds come only from setters and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
