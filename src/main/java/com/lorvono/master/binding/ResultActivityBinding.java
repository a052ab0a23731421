/*
 * Holds final references to the result screen's app bar, content LinearLayout, CoordinatorLayout,
 * NestedScrollView and toolbar, plus a ResultActivity slot for a subclass to fill. No observable
 * fields are tracked, so onFieldChange always returns false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvono.master.ui.activity.ResultActivity;

public abstract class ResultActivityBinding extends ViewDataBinding {
    /**
     * Declared only; nothing in this class assigns it.
     */
    protected ResultActivity activity;
    public final AppBarLayout appBar;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout coordinator;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * Parameters follow field-name order, and each view is stored as passed without a null check.
     */
    protected ResultActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, LinearLayout contentLayout, CoordinatorLayout coordinator,
        NestedScrollView scrollView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
