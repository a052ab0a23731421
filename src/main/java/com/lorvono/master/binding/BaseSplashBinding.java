/*
 * Holds the splash screen's views for subclasses: the logo image and its frame, the loading
 * progress bar, the skip text, the bottom area and the title. Each reference is fixed at
 * construction. onFieldChange always returns false, so no observable field triggers a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseSplashBinding extends ViewDataBinding {
    public final ImageView logoImage;
    public final FrameLayout logoLayout;
    public final ProgressBar loadingProgress;
    public final TextView skipText;
    public final RelativeLayout bottomLayout;
    public final TextView titleText;

    protected BaseSplashBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, ImageView logoImage, FrameLayout logoLayout, ProgressBar loadingProgress, TextView skipText, RelativeLayout bottomLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.logoLayout = logoLayout;
        this.loadingProgress = loadingProgress;
        this.skipText = skipText;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification reports no change.
        return false;
    }
}
