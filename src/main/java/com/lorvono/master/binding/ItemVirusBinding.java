/*
 * Holds a virus row's checkbox, icon, container and two text views, passed in resolved by a
 * subclass, plus the VirusEntity shown in that row. onFieldChange reports no change, so observable
 * field updates never trigger a rebind here.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.entity.VirusEntity;

public abstract class ItemVirusBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView icon;
    public final RelativeLayout rootLayout;
    public final TextView sizeText;
    public final TextView titleText;
    /**
     * Entity for the row. It is protected so a subclass can store and bind it.
     */
    protected VirusEntity virus;

    /**
     * Views are positional. sizeText and titleText share a type, so swapping them would compile
     * but label the wrong views.
     */
    protected ItemVirusBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , ImageView icon
            , RelativeLayout rootLayout
            , TextView sizeText
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.sizeText = sizeText;
        this.titleText = titleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
