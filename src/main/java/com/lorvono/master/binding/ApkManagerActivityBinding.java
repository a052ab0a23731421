/*
 * Holds final references to the APK manager screen's seven views, namely the app bar, apk
 * RecyclerView, select-all CheckBox, bottom bar, CoordinatorLayout, ProgressBar and toolbar, plus
 * an ApkManagerActivity slot. With no observed fields, onFieldChange always reports false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorvono.master.ui.activity.ApkManagerActivity;

public abstract class ApkManagerActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final RecyclerView apkList;
    /**
     * Only declared here; nothing in this class assigns it, so it stays null unless a subclass
     * sets it.
     */
    protected ApkManagerActivity activity;
    public final CheckBox selectAll;
    public final LinearLayout bottomBar;
    public final CoordinatorLayout coordinator;
    public final ProgressBar progress;
    public final Toolbar toolbar;

    /**
     * Parameters follow the field declaration order, and each view is stored exactly as passed.
     */
    protected ApkManagerActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, RecyclerView apkList, CheckBox selectAll, LinearLayout bottomBar,
        CoordinatorLayout coordinator, ProgressBar progress, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.apkList = apkList;
        this.selectAll = selectAll;
        this.bottomBar = bottomBar;
        this.coordinator = coordinator;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
