/*
 * Holds typed references to the big-files cleaning screen's views and to the activity the clean
 * button is wired to. Each view arrives already resolved through the constructor and is kept in a
 * final field. A subclass performs the lookup and the rebinding. No observable fields are tracked,
 * so onFieldChange always reports no change.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.BigFilesCleanActivity;
import com.lorvono.master.widget.CleanProgressView;

public abstract class ActivityBigFilesCleanBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final RecyclerView bigFileList;
    public final LinearLayout bottomCleanContainer;
    public final TextView cleanButton;
    public final CleanProgressView cleanProgressView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout resultContainer;
    public final CoordinatorLayout rootLayout;
    public final Toolbar toolBar;
    /**
     * Bound activity. The subclass's setActivity assigns it, and the subclass reads it when
     * building the click listener.
     */
    protected BigFilesCleanActivity activity;

    /**
     * Views are matched by position, so the subclass must keep this order. Swapping the two
     * LinearLayouts, bottomCleanContainer and resultContainer, would still compile but attach the
     * wrong views.
     */
    protected ActivityBigFilesCleanBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , RecyclerView bigFileList
            , LinearLayout bottomCleanContainer
            , TextView cleanButton
            , CleanProgressView cleanProgressView
            , CollapsingToolbarLayout collapsingToolbar
            , LinearLayout resultContainer
            , CoordinatorLayout rootLayout
            , Toolbar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bigFileList = bigFileList;
        this.bottomCleanContainer = bottomCleanContainer;
        this.cleanButton = cleanButton;
        this.cleanProgressView = cleanProgressView;
        this.collapsingToolbar = collapsingToolbar;
        this.resultContainer = resultContainer;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
    }

    /**
     * Always false, so no observed field change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
