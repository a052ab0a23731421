/*
 * Holds the WeixinOrQqCleanActivity screen's views as final public fields. These are a
 * CoordinatorLayout root, an AppBarLayout with a collapsing toolbar and a Toolbar, a
 * NestedScrollView, and two LinearLayouts, one for content and one for results. The subclass's
 * constructor supplies them and this constructor stores each once. The activity variable is kept
 * beside them for the subclass to bind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.activity.WeixinOrQqCleanActivity;

public abstract class WeixinOrQqCleanActivityBinding extends ViewDataBinding {
    /**
     * Layout variable that the subclass's executeBindings reads to build a click listener; it is
     * null until setActivity runs.
     */
    protected WeixinOrQqCleanActivity mActivity;

    protected WeixinOrQqCleanActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , android.widget.LinearLayout lltContainer
        , android.widget.LinearLayout lltContainerResult
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.support.v4.widget.NestedScrollView svCache
        , android.support.v7.widget.Toolbar toolBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.lltContainer = lltContainer;
        this.lltContainerResult = lltContainerResult;
        this.coordinator = coordinator;
        this.svCache = svCache;
        this.toolBar = toolBar;
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout lltContainer;
    public final android.widget.LinearLayout lltContainerResult;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.support.v4.widget.NestedScrollView svCache;
    public final android.support.v7.widget.Toolbar toolBar;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
