/*
 * Holds final references to the notification hint layout's access hint text, app logo, finger hint
 * image and SwitchButton, plus a NotificationHintActivity slot filled by a subclass. onFieldChange
 * always returns false since no observable fields are tracked.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.master.ui.activity.NotificationHintActivity;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class NotificationHintBinding extends ViewDataBinding {
    public final TextView accessHint;
    public final ImageView appLogo;
    public final ImageView fingerHint;
    protected NotificationHintActivity activity;
    public final SwitchButton switcher;

    /**
     * appLogo and fingerHint are both ImageView, so the subclass keeps them apart by slot, 2 and
     * 4.
     */
    protected NotificationHintBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView accessHint, ImageView appLogo, ImageView fingerHint, SwitchButton switcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessHint = accessHint;
        this.appLogo = appLogo;
        this.fingerHint = fingerHint;
        this.switcher = switcher;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
