/*
 * Resolves the big-files screen's views and attaches the clean button's click listener to the
 * bound activity. mapBindings fills a nine-slot array with the CoordinatorLayout root in slot 0,
 * the clean button in slot 1 and id-mapped views in slots 2 to 8. The private constructor casts
 * these into the parent's fields. A lock-guarded bitmask tracks pending work: 0x1 from
 * setActivity, 0x2 from invalidateAll. Each pass clears the mask and, if either bit was set,
 * resets the button's listener.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.BigFilesCleanActivity;
import com.lorvono.master.widget.CleanProgressView;
import com.kean.supercleaner.R;

public class ActivityBigFilesCleanBindingImpl extends ActivityBigFilesCleanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 8. Slot 0 (root) and slot 1 (clean button) have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.clean_progress_view, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.big_file_list, 6);
        sViewsWithIds.put(R.id.bottom_clean, 7);
        sViewsWithIds.put(R.id.llt_result_container, 8);
    }

    /**
     * All bits set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;
    /**
     * The listener is kept between passes and retargeted rather than recreated.
     */
    private CleanClickListener clickHandler;

    public ActivityBigFilesCleanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityBigFilesCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the list is
        // slot 6, yet it is passed second.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[1]
                , (CleanProgressView) bindings[4]
                , (CollapsingToolbarLayout) bindings[3]
                , (LinearLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[5]
        );
        // Removes the tags that identified these two views during mapping.
        this.cleanButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the click listener is in place once it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A whole-binding refresh needs only bit 0x2, because executeBindings tests 0x3.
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
        // Variable id 9 is the only one handled. A non-matching id yields false.
        if (9 == variableId) {
            setActivity((BigFilesCleanActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(BigFilesCleanActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Records the activity change for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with the same id that setVariable matches.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask under the lock means a concurrent setActivity sets fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigFilesCleanActivity activity = this.activity;
        CleanClickListener activityCleanAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null activity leaves the listener null, so the button's click listener is removed
            // below.
            if (activity != null) {
                // read activity::clean
                CleanClickListener clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new CleanClickListener();
                    this.clickHandler = clickHandler;
                }
                // Returns the shared listener retargeted to this activity.
                activityCleanAndroidViewViewOnClickListener = clickHandler.setActivity(activity);
            }
        }
        // Either bit triggers this. For example, invalidateAll alone (0x2) still reattaches the
        // current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cleanButton.setOnClickListener(activityCleanAndroidViewViewOnClickListener);
        }
    }

    /**
     * Routes the button's clicks to the activity's clean method.
     */
    public static class CleanClickListener implements android.view.View.OnClickListener {
        private BigFilesCleanActivity activity;

        public CleanClickListener setActivity(BigFilesCleanActivity activity) {
            this.activity = activity;
            // A null return lets setOnClickListener detach the listener when there is no activity.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            activity.clean(view);
        }
    }
}
