package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one file row's views. Each final field is assigned only in this constructor, in the
 * declared parameter order.
 */
public abstract class BaseFileItemBinding extends ViewDataBinding {
    public final CheckBox selectBox;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView subheadText;
    public final TextView sizeText;

    protected BaseFileItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, CheckBox selectBox, ImageView logoImage, TextView titleText, TextView subheadText, TextView sizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectBox = selectBox;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subheadText = subheadText;
        this.sizeText = sizeText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
