/*
 * Holds the deep clean screen's views as final public fields: the CoordinatorLayout root, an
 * AppBarLayout, a Toolbar, a TabLayout with a ViewPager, and a RelativeLayout progress view. The
 * subclass's constructor supplies the located views, and each is stored once here alongside the
 * DeepCleanActivity layout variable.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.activity.DeepCleanActivity;

public abstract class DeepCleanActivityBinding extends ViewDataBinding {
    protected DeepCleanActivity mActivity;

    protected DeepCleanActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.support.design.widget.CoordinatorLayout coordinator
        , android.widget.RelativeLayout rltProgress
        , android.support.design.widget.TabLayout tabLayout
        , android.support.v7.widget.Toolbar toolBar
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.rltProgress = rltProgress;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.widget.RelativeLayout rltProgress;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolBar;
    public final android.support.v4.view.ViewPager viewPager;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
