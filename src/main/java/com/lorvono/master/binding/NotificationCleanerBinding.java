/*
 * Holds final references to the notification cleaner layout's app bar, CleanProgressView, result
 * FrameLayout and toolbar, plus a NotificationCleanerActivity slot set by a subclass. It tracks no
 * observable fields, so onFieldChange always returns false.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.master.ui.activity.NotificationCleanerActivity;
import com.lorvono.master.widget.CleanProgressView;

public abstract class NotificationCleanerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CleanProgressView progressView;
    protected NotificationCleanerActivity activity;
    public final FrameLayout resultContainer;
    public final Toolbar toolbar;

    /**
     * Parameters come in field-name order (appBar, progressView, resultContainer, toolbar), which
     * the subclass matches with its slot casts.
     */
    protected NotificationCleanerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, CleanProgressView progressView, FrameLayout resultContainer,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressView = progressView;
        this.resultContainer = resultContainer;
        this.toolbar = toolbar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
