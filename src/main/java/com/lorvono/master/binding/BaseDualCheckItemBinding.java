/*
 * Holds the views of a list row with two checkboxes and two icons for subclasses: a content area,
 * a root layout, and title, subhead and size text for the first entry. Each reference is set once
 * in the constructor. onFieldChange always returns false, so nothing observable triggers a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseDualCheckItemBinding extends ViewDataBinding {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;
    public final TextView firstSize;
    public final TextView firstSubhead;
    public final TextView firstTitle;

    protected BaseDualCheckItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, CheckBox firstCheckBox, CheckBox secondCheckBox, ImageView firstIcon, ImageView secondIcon, LinearLayout contentLayout, RelativeLayout rootLayout, TextView firstSize, TextView firstSubhead, TextView firstTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.firstSize = firstSize;
        this.firstSubhead = firstSubhead;
        this.firstTitle = firstTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never marks this binding
        // dirty.
        return false;
    }
}
