/*
 * Holds the views of a file list row for subclasses: a select box, a logo image and title, subhead
 * and size text. Each is set once in the constructor. onFieldChange always returns false, so no
 * observable field causes a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseFileItemBinding extends ViewDataBinding {
    public final CheckBox selectBox;
    public final ImageView logoImage;
    public final TextView sizeText;
    public final TextView subheadText;
    public final TextView titleText;

    protected BaseFileItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, CheckBox selectBox, ImageView logoImage, TextView sizeText, TextView subheadText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectBox = selectBox;
        this.logoImage = logoImage;
        this.sizeText = sizeText;
        this.subheadText = subheadText;
        this.titleText = titleText;
    }

    /**
     * Returning false means no tracked observable field exists.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
