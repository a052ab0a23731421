/*
 * Resolves the battery saver layout's views into the abstract binding's fields and connects the
 * clean button to the bound activity. The public constructor has mapBindings walk the root view
 * and fill a 13-slot array, indexed by the positions in sViewsWithIds. The private constructor
 * then casts each slot into its field. State is a dirty bitmask guarded by this object's lock:
 * setActivity sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the mask,
 * then installs or removes the click listener if either bit was set.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.BatterySaverActivity;
import com.lorvono.master.widget.BatteryView;
import com.kean.supercleaner.R;

public class ActivityBatterySaverBindingImpl extends ActivityBatterySaverBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array slots. Slot 0 is the root, cast to CoordinatorLayout. Slot 1, which
     * has no id entry here, is cast to the clean button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.battery_view, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.sv_cache, 6);
        sViewsWithIds.put(R.id.save_count, 7);
        sViewsWithIds.put(R.id.llt_process_container, 8);
        sViewsWithIds.put(R.id.llt_progress, 9);
        sViewsWithIds.put(R.id.cpb_progress, 10);
        sViewsWithIds.put(R.id.tv_progress, 11);
        sViewsWithIds.put(R.id.llt_resul_container, 12);
    }

    /**
     * Starts with every bit set, so any check before the first pass sees the binding as dirty.
     */
    private long mDirtyFlags = -1;
    /**
     * A single listener, reused across passes. It is created on the first pass that has a non-null
     * activity.
     */
    private BatterySaverClickListener clickHandler;

    public ActivityBatterySaverBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots, one more than the highest index in sViewsWithIds, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityBatterySaverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
                (BatteryView) bindings[4],
                (TextView) bindings[1],
                (CollapsingToolbarLayout) bindings[3],
                (ContentLoadingProgressBar) bindings[10],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[12],
                (CoordinatorLayout) bindings[0],
                (TextView) bindings[7],
                (NestedScrollView) bindings[6],
                (Toolbar) bindings[5],
                (TextView) bindings[11]);
        // Clears the tags on the clean button and root that were only needed to find these views
        // during mapping.
        cleanButton.setTag(null);
        rootLayout.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which sets up the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 alone is enough because every binding step tests
            // the combined mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted. Any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (8 == variableId) {
            setActivity((BatterySaverActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(BatterySaverActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x1 records that the activity changed. executeBindings reads it back through the
            // 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, using the same id that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock. Bits set by calls that arrive during the
        // pass then trigger another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BatterySaverActivity activity = this.activity;
        ActivityBatterySaverBindingImpl.BatterySaverClickListener activityCleanAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity the listener stays null, so the call below removes the button's
            // click listener.
            if (activity != null) {
                // read activity::clean
                ActivityBatterySaverBindingImpl.BatterySaverClickListener clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new ActivityBatterySaverBindingImpl.BatterySaverClickListener();
                    this.clickHandler = clickHandler;
                }
                // Points the shared listener at the current activity. It returns itself because
                // the activity is non-null.
                activityCleanAndroidViewViewOnClickListener = clickHandler.setActivity(activity);
            }
        }
        // Also runs when activity is null, for example after setActivity(null) sets 0x1. In that
        // case it passes null and clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cleanButton.setOnClickListener(activityCleanAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards clicks to the activity's clean method. One instance is retargeted whenever the
     * activity changes instead of a new listener being allocated.
     */
    public static class BatterySaverClickListener implements android.view.View.OnClickListener {
        private BatterySaverActivity activity;

        public BatterySaverClickListener setActivity(BatterySaverActivity activity) {
            this.activity = activity;
            // Returns null for a null activity, so the caller can hand the result straight to
            // setOnClickListener to detach.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            activity.clean(view);
        }
    }
}
