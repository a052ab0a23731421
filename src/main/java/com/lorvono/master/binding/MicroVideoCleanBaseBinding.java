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

/**
 * Base for the micro video clean screen. The view fields are final and set once at construction.
 * Subclasses set the activity.
 */
public abstract class MicroVideoCleanBaseBinding extends ViewDataBinding {
    protected MicroVideoCleanActivity activity;
    public final AppBarLayout appBar;
    public final CheckBox selectAll;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout container;
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;


    protected MicroVideoCleanBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar2, CheckBox selectAll2, CollapsingToolbarLayout collapsingToolbar2, LinearLayout container2, CoordinatorLayout coordinator2, Toolbar toolbar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar2;
        this.selectAll = selectAll2;
        this.collapsingToolbar = collapsingToolbar2;
        this.container = container2;
        this.coordinator = coordinator2;
        this.toolbar = toolbar2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
