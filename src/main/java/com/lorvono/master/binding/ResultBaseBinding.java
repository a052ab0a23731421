/*
 * Holds the result screen's banner and content containers as final fields that a subclass sets
 * once. It also holds a fragment reference that a subclass setter stores.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvono.master.ui.fragment.ResultFragment;

public abstract class ResultBaseBinding extends ViewDataBinding {
    protected ResultFragment fragment;
    public final FrameLayout bannerContainer;
    public final LinearLayout contentContainer;


    protected ResultBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, LinearLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.contentContainer = contentContainer;
    }

    /**
     * Always false, so no observed field can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
