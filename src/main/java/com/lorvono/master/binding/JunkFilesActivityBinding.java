package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.activity.JunkFilesActivity;

/**
 * Public view references for the junk files screen, including cpvProgress, cleanAnalytics and the
 * two container layouts. Every field is final and assigned only in this constructor. mActivity
 * stays null until a subclass stores it.
 */
public abstract class JunkFilesActivityBinding extends ViewDataBinding {
    protected JunkFilesActivity mActivity;

    protected JunkFilesActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.TextView cleanAnalytics
        , com.lorvono.master.widget.CleanProgressView cpvProgress
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , android.widget.LinearLayout lltContainer
        , android.widget.LinearLayout lltContainerResult
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.widget.RelativeLayout progressLayout
        , android.support.v4.widget.NestedScrollView svCache
        , android.support.v7.widget.Toolbar toolBar
        ) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.cleanAnalytics = cleanAnalytics;
        this.cpvProgress = cpvProgress;
        this.collapsingToolbar = collapsingToolbar;
        this.lltContainer = lltContainer;
        this.lltContainerResult = lltContainerResult;
        this.coordinator = coordinator;
        this.progressLayout = progressLayout;
        this.svCache = svCache;
        this.toolBar = toolBar;
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.TextView cleanAnalytics;
    public final com.lorvono.master.widget.CleanProgressView cpvProgress;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout lltContainer;
    public final android.widget.LinearLayout lltContainerResult;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.widget.RelativeLayout progressLayout;
    public final android.support.v4.widget.NestedScrollView svCache;
    public final android.support.v7.widget.Toolbar toolBar;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
