/*
 * Holds the views of the CPU cooler screen as final public fields. These are a CoordinatorLayout
 * root with an AppBarLayout, a collapsing toolbar and a Toolbar, two RelativeLayouts, an
 * ImageView, the CoolerView, and a NestedScrollView with a result LinearLayout. The subclass's
 * constructor passes in each located view, and this constructor stores it once. The
 * CpuCoolerActivity field is the one layout variable, and the subclass stores it.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.activity.CpuCoolerActivity;

public abstract class CpuCoolerActivityBinding extends ViewDataBinding {
    /**
     * Layout variable set by the subclass's setActivity; it starts null and nothing in this class
     * reads it.
     */
    protected CpuCoolerActivity mActivity;

    protected CpuCoolerActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , com.lorvono.master.widget.CoolerView cooler
        , android.widget.ImageView ivWinnower
        , android.widget.LinearLayout lltResultContainer
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.widget.RelativeLayout rltCleanView
        , android.widget.RelativeLayout rltContainer
        , android.support.v4.widget.NestedScrollView svCache
        , android.support.v7.widget.Toolbar toolBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.cooler = cooler;
        this.ivWinnower = ivWinnower;
        this.lltResultContainer = lltResultContainer;
        this.coordinator = coordinator;
        this.rltCleanView = rltCleanView;
        this.rltContainer = rltContainer;
        this.svCache = svCache;
        this.toolBar = toolBar;
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final com.lorvono.master.widget.CoolerView cooler;
    public final android.widget.ImageView ivWinnower;
    public final android.widget.LinearLayout lltResultContainer;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.widget.RelativeLayout rltCleanView;
    public final android.widget.RelativeLayout rltContainer;
    public final android.support.v4.widget.NestedScrollView svCache;
    public final android.support.v7.widget.Toolbar toolBar;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
