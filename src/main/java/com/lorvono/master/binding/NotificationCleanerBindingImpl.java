/*
 * Binds the notification cleaner layout by mapping the root into a five-slot array, where slot 0
 * is read as the root RelativeLayout and slots 1 to 4 are the ids in the static table, then
 * casting those slots into the base fields. invalidateAll sets the dirty flag to 0x2 and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 * setVariable stores the NotificationCleanerActivity for id 20 only.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorvono.master.ui.activity.NotificationCleanerActivity;
import com.lorvono.master.widget.CleanProgressView;
import com.kean.supercleaner.R;

public class NotificationCleanerBindingImpl extends NotificationCleanerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The clean_progress_view id maps to slot 3 and result_container to slot 4, so the constructor
     * must cast bindings[3] to CleanProgressView and bindings[4] to FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.clean_progress_view, 3);
        sViewsWithIds.put(R.id.result_container, 4);
    }

    // views
    private final RelativeLayout rootLayout;

    public NotificationCleanerBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationCleanerBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Slot 3 is passed before slot 4, and slot 2 last, to follow the base parameter order
        // rather than slot order.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1], (CleanProgressView) bindings[3], (FrameLayout) bindings[4]
            , (Toolbar) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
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
        // A value that is not a NotificationCleanerActivity throws ClassCastException; any other
        // id returns false and changes nothing.
        if (20 == variableId) {
            setActivity((NotificationCleanerActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(NotificationCleanerActivity Activity) {
        this.activity = Activity;
    }
}
