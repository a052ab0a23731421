/*
 * Holds the audio manager screen's views for subclasses: the app bar, list, select-all box, bottom
 * bar, coordinator, progress bar and toolbar. It also holds the activity that subclasses bind
 * clicks to. Each view is fixed once in the constructor. onFieldChange always returns false, so no
 * observable field causes a rebind.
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

import com.lorvono.master.ui.activity.AudioManagerActivity;

public abstract class BaseAudioManagerBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setActivity and read in its executeBindings to build the click
     * listener.
     */
    protected AudioManagerActivity mActivity;
    public final AppBarLayout appBar;
    public final RecyclerView audioList;
    public final CheckBox selectAllBox;
    public final LinearLayout bottomLayout;
    public final CoordinatorLayout coordinator;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    protected BaseAudioManagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, AppBarLayout appBar, RecyclerView audioList, CheckBox selectAllBox, LinearLayout bottomLayout, CoordinatorLayout coordinator, ProgressBar progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.audioList = audioList;
        this.selectAllBox = selectAllBox;
        this.bottomLayout = bottomLayout;
        this.coordinator = coordinator;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no local observable field ever marks this binding dirty.
        return false;
    }
}
