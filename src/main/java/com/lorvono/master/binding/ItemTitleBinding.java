/*
 * Exposes the single title TextView of a row layout as a final field set from its constructor, and
 * tracks no observable fields.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemTitleBinding extends ViewDataBinding {

    public final TextView titleText;

    protected ItemTitleBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * No observable fields are tracked, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
