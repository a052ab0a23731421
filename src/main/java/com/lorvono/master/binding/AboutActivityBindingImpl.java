/*
 * Binds the about layout. The static table gives each view id a slot, mapBindings fills a
 * four-slot array from the root view, and the private constructor casts slots 1 to 3 into the base
 * fields while slot 0 is read as the root RelativeLayout. One dirty-flag word tracks pending work:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero. setVariable accepts only id 1 and stores the AboutActivity
 * without setting the flag.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvono.master.ui.activity.AboutActivity;
import com.kean.supercleaner.R;

public class AboutActivityBindingImpl extends AboutActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the bindings indices cast in the private constructor. The array
     * size 4 passed to mapBindings is the highest slot, 3, plus one for slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
    }

    // views
    private final RelativeLayout rootLayout;

    public AboutActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AboutActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1], (ImageView) bindings[3], (Toolbar) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // The field starts at -1, and this call replaces it with 0x2, so a new instance reports
        // pending bindings until executeBindings runs.
        invalidateAll();
    }
    // dirty flag
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        // Synchronized on this, like invalidateAll and hasPendingBindings, so the reset cannot
        // interleave with a write from another thread.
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
        // A value that is not an AboutActivity throws ClassCastException; null passes the cast and
        // clears the field.
        if (1 == variableId) {
            setActivity((AboutActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(AboutActivity Activity) {
        this.activity = Activity;
    }
}
