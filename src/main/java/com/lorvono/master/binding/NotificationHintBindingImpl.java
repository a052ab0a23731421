/*
 * Binds the notification hint layout. mapBindings fills a five-slot array whose slot 0 is read as
 * the root LinearLayout, and the private constructor casts slots 1 to 4 into the access hint, app
 * logo, finger hint and switcher fields. invalidateAll sets the dirty flag to 0x2 and requests a
 * rebind; executeBindings clears it, and hasPendingBindings is true while it is nonzero.
 * setVariable keeps the NotificationHintActivity for id 21 and returns false for any other id.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.NotificationHintActivity;
import com.kean.supercleaner.R;
import com.kyleduo.switchbutton.SwitchButton;

public class NotificationHintBindingImpl extends NotificationHintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.access_hint, 1);
        sViewsWithIds.put(R.id.app_logo, 2);
        // The switcher_hint id fills slot 3, which the constructor casts to SwitchButton and
        // passes as the base switcher field.
        sViewsWithIds.put(R.id.switcher_hint, 3);
        sViewsWithIds.put(R.id.finger_hint, 4);
    }

    // views
    private final LinearLayout rootLayout;

    public NotificationHintBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationHintBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Slot 4 is passed before slot 3 because the base constructor takes fingerHint before
        // switcher.
        super(bindingComponent, root, 0
            , (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4]
            , (SwitchButton) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a NotificationHintActivity throws ClassCastException; null is
        // accepted and clears the field.
        if (21 == variableId) {
            setActivity((NotificationHintActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(NotificationHintActivity Activity) {
        this.activity = Activity;
    }
}
