/*
 * Holds the videos section screen's views for subclasses: the app bar, select-all box, collapsing
 * toolbar, list container, coordinator, video list, toolbar and clean button. It also holds an
 * activity reference that subclasses may set. Each view is fixed once in the constructor.
 * onFieldChange always returns false, so no observable field triggers a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.VideosSectionActivity;

public abstract class BaseVideosSectionBinding extends ViewDataBinding {
    /**
     * Protected so a subclass can store and read the activity when it binds the layout.
     */
    protected VideosSectionActivity mActivity;
    public final AppBarLayout appBar;
    public final CheckBox selectAllBox;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout listLayout;
    public final CoordinatorLayout coordinator;
    public final RecyclerView videoList;
    public final Toolbar toolbar;
    public final TextView cleanButton;

    protected BaseVideosSectionBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, AppBarLayout appBar, CheckBox selectAllBox, CollapsingToolbarLayout collapsingToolbar, LinearLayout listLayout, CoordinatorLayout coordinator, RecyclerView videoList, Toolbar toolbar, TextView cleanButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.selectAllBox = selectAllBox;
        this.collapsingToolbar = collapsingToolbar;
        this.listLayout = listLayout;
        this.coordinator = coordinator;
        this.videoList = videoList;
        this.toolbar = toolbar;
        this.cleanButton = cleanButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
