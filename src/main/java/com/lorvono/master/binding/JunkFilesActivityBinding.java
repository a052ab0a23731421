/*
 * Collects the junk files screen's views for direct access. These are a CoordinatorLayout root
 * with an app bar, a collapsing toolbar and a Toolbar, a NestedScrollView, content and result
 * LinearLayouts, a progress RelativeLayout, a CleanProgressView and a clean TextView. The
 * subclass's constructor locates these views and passes them in. This class adds no binding logic
 * of its own.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.activity.JunkFilesActivity;

/**
 * Public view references for the junk files screen, including cleanProgress, cleanButton and the
 * two container layouts. Every field is final and assigned only in this constructor. activity
 * stays null until a subclass stores it.
 */
public abstract class JunkFilesActivityBinding extends ViewDataBinding {
    /**
     * Unlike the other bindings here, the layout variable is named activity rather than mActivity,
     * so code that assigns it must use that name.
     */
    protected JunkFilesActivity activity;

    protected JunkFilesActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.TextView cleanButton
        , com.lorvono.master.widget.CleanProgressView cleanProgress
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , android.widget.LinearLayout contentContainer
        , android.widget.LinearLayout resultContainer
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.widget.RelativeLayout progressLayout
        , android.support.v4.widget.NestedScrollView scrollView
        , android.support.v7.widget.Toolbar toolBar
        ) {
        // The parent constructor runs first with localFieldCount, and the view fields are assigned
        // after it.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.cleanButton = cleanButton;
        this.cleanProgress = cleanProgress;
        this.collapsingToolbar = collapsingToolbar;
        this.contentContainer = contentContainer;
        this.resultContainer = resultContainer;
        this.coordinator = coordinator;
        this.progressLayout = progressLayout;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.TextView cleanButton;
    public final com.lorvono.master.widget.CleanProgressView cleanProgress;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout contentContainer;
    public final android.widget.LinearLayout resultContainer;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.widget.RelativeLayout progressLayout;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.support.v7.widget.Toolbar toolBar;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
