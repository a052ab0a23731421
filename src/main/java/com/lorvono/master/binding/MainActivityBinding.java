/*
 * Abstract data-binding base holding a tab layout and a view pager in public final fields, plus an
 * activity field that MainActivityBindingImpl.setActivity writes.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvono.master.ui.activity.MainActivity;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected MainActivity activity;

    protected MainActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * False for any change, as no observable field is registered, so field changes never schedule
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
