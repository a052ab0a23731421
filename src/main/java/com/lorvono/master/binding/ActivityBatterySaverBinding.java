/*
 * Holds typed references to the views of the battery saver screen, plus the activity that click
 * handling is bound to. The constructor receives each view already resolved and stores it in a
 * final field, so callers reach views through these fields instead of looking them up. A subclass
 * does the view resolution and the rebinding. No observable fields are tracked, so onFieldChange
 * always reports that nothing changed.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.BatterySaverActivity;
import com.lorvono.master.widget.BatteryView;

public abstract class ActivityBatterySaverBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final BatteryView batteryView;
    public final TextView cleanButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ContentLoadingProgressBar progressBar;
    public final LinearLayout processContainer;
    public final LinearLayout progressContainer;
    public final LinearLayout resultContainer;
    public final CoordinatorLayout rootLayout;
    public final TextView saveCount;
    public final NestedScrollView cacheScrollView;
    public final Toolbar toolBar;
    public final TextView progressText;
    /**
     * Bound activity. The subclass assigns it in setActivity and reads it when it wires the clean
     * button's click listener.
     */
    protected BatterySaverActivity activity;

    /**
     * The view parameters are matched by position, so a subclass must pass them in exactly this
     * order. Swapping two views of the same type, such as the three LinearLayouts or the three
     * TextViews, still compiles but binds the wrong views. _localFieldCount goes straight to the
     * base binding; the subclass passes 0.
     */
    protected ActivityBatterySaverBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , BatteryView batteryView
            , TextView cleanButton
            , CollapsingToolbarLayout collapsingToolbar
            , ContentLoadingProgressBar progressBar
            , LinearLayout processContainer
            , LinearLayout progressContainer
            , LinearLayout resultContainer
            , CoordinatorLayout rootLayout
            , TextView saveCount
            , NestedScrollView cacheScrollView
            , Toolbar toolBar
            , TextView progressText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.batteryView = batteryView;
        this.cleanButton = cleanButton;
        this.collapsingToolbar = collapsingToolbar;
        this.progressBar = progressBar;
        this.processContainer = processContainer;
        this.progressContainer = progressContainer;
        this.resultContainer = resultContainer;
        this.rootLayout = rootLayout;
        this.saveCount = saveCount;
        this.cacheScrollView = cacheScrollView;
        this.toolBar = toolBar;
        this.progressText = progressText;
    }

    /**
     * Returning false tells the base binding that no observed field change needs a rebind, because
     * no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
