/*
 * Keeps the virus info screen's toolbar and virus list, passed in already resolved by a subclass,
 * plus an activity reference. Nothing observable is tracked, so onFieldChange always reports no
 * change.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvono.master.ui.activity.VirusInfoActivity;

public abstract class ActivityVirusInfoBinding extends ViewDataBinding {

    public final Toolbar toolBar;
    public final RecyclerView virusList;
    /**
     * Activity reference that the subclass stores through setVariable.
     */
    protected VirusInfoActivity activity;

    protected ActivityVirusInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolBar
            , RecyclerView virusList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.virusList = virusList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
