/*
 * Holds the app manage screen's tab strip, view pager and toolbar for subclasses, along with an
 * activity reference they may set. onFieldChange always returns false, so no observable field
 * triggers a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvono.master.ui.activity.AppManageActivity;

public abstract class BaseAppManageBinding extends ViewDataBinding {
    /**
     * Protected so that subclasses such as AppManageBinding can store the activity here.
     */
    protected AppManageActivity mActivity;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final Toolbar toolbar;

    protected BaseAppManageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, TabLayout tabLayout, ViewPager viewPager, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 passed by the
        // subclass.
        return false;
    }
}
