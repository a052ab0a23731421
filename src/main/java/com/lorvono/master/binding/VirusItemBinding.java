/*
 * Holds one virus list row's icon, ProgressBar, delete ImageButton and name TextView, plus a
 * VirusEntity slot a subclass can fill. onFieldChange always returns false, so no observable field
 * change asks for a rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.master.entity.VirusEntity;

public abstract class VirusItemBinding extends ViewDataBinding {
    public final ImageView icon;
    protected VirusEntity virus;
    public final ImageButton deleteButton;
    public final ProgressBar progress;
    public final TextView name;

    /**
     * The constructor takes progress before deleteButton, the reverse of the field declaration
     * order, so a caller must follow the parameter order, not the field order.
     */
    protected VirusItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ProgressBar progress, ImageButton deleteButton, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progress = progress;
        this.deleteButton = deleteButton;
        this.name = name;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
