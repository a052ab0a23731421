/*
 * Abstract data-binding base for the home fragment screen. It keeps the app bar, toolbar, ad
 * container, three icon and size-label pairs, two clickable layouts, a header image and a title in
 * public final fields. HomeFragmentBindingImpl finds these views and passes them in constructor
 * order, and it reads the fragment field to build click listeners.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.fragment.HomeFragment;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout homeAdContainer;
    public final ImageView ivMicro;
    public final ImageView ivQq;
    public final ImageView ivWeixin;
    public final LinearLayout layoutJunk;
    public final LinearLayout layoutWechat;
    public final Toolbar toolBar;
    public final TextView tvMicroSize;
    public final TextView tvQqSize;
    public final TextView tvTitle;
    public final TextView tvWechatSize;
    public final ImageView ivHeader;
    /**
     * Set by HomeFragmentBindingImpl.setFragment; while it is null, the next pass leaves every
     * click listener unset.
     */
    protected HomeFragment fragment;

    /**
     * Parameter order differs from field order: ivHeader comes sixth, right after ivQq, so a
     * subclass must pass its views in this order and not in declaration order.
     */
    protected HomeFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbar, FrameLayout homeAdContainer, ImageView ivMicro, ImageView ivQq,
            ImageView ivHeader, ImageView ivWeixin, LinearLayout layoutJunk,
            LinearLayout layoutWechat, Toolbar toolBar,
            TextView tvMicroSize, TextView tvQqSize, TextView tvTitle, TextView tvWechatSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.homeAdContainer = homeAdContainer;
        this.ivMicro = ivMicro;
        this.ivQq = ivQq;
        this.ivHeader = ivHeader;
        this.ivWeixin = ivWeixin;
        this.layoutJunk = layoutJunk;
        this.layoutWechat = layoutWechat;
        this.toolBar = toolBar;
        this.tvMicroSize = tvMicroSize;
        this.tvQqSize = tvQqSize;
        this.tvTitle = tvTitle;
        this.tvWechatSize = tvWechatSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
