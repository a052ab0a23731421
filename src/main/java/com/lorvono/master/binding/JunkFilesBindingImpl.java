/*
 * Binds the junk-files layout so that a click on cleanButton reaches JunkFilesActivity.clean. The
 * constructor maps ten views into array slots, passes them to JunkFilesActivityBinding in its
 * parameter order, and calls invalidateAll. setActivity, called directly or through setVariable
 * with id 15, stores the activity, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * binds a cached JunkFilesClickListener to the activity and sets it on cleanButton.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.JunkFilesActivity;
import com.lorvono.master.widget.CleanProgressView;
import com.kean.supercleaner.R;

/**
 * Binding for the junk-files screen. Its one variable, the activity, supplies the click handler
 * for cleanButton.
 */
public class JunkFilesBindingImpl extends JunkFilesActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings. Slot 0 (coordinator) and slot 1
     * (cleanButton) have no entry here. The array size passed below must stay above the highest
     * slot, 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.rlt_clean_view, 4);
        sViewsWithIds.put(R.id.clean_progress_view, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.sv_cache, 7);
        sViewsWithIds.put(R.id.llt_type_container, 8);
        sViewsWithIds.put(R.id.llt_resul_container, 9);
    }

    // listeners
    private JunkFilesClickListener mActivityCleanAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new activity and bit 0x2 a full rebind; the initial -1 is replaced by 0x2 in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public JunkFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private JunkFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional: cleanButton is slot 1, the coordinator root is slot 0 and
        // the CleanProgressView is slot 5. Each cast must match the layout's view type, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (TextView) bindings[1]
                , (CleanProgressView) bindings[5]
                , (CollapsingToolbarLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (RelativeLayout) bindings[4]
                , (NestedScrollView) bindings[7]
                , (Toolbar) bindings[6]
        );
        // cleanButton and coordinator are the two views without an id entry, and their tags are
        // cleared once found.
        this.cleanButton.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2 so the first pass wires cleanButton even before an activity
        // is set.
        invalidateAll();
    }

    /**
     * Example: with flags at 0 after a pass, this makes them 0x1, and 0x1 & 0x3 is non-zero, so
     * the next pass rebinds the listener. Property id 15 matches the id that setVariable accepts.
     */
    public void setActivity(JunkFilesActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setActivity during the pass sets a
        // new bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JunkFilesClickListener activityCleanAndroidViewViewOnClickListener = null;
        JunkFilesActivity activity = this.activity;

        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // read activity::clean
                activityCleanAndroidViewViewOnClickListener = (mActivityCleanAndroidViewViewOnClickListener == null) ? (mActivityCleanAndroidViewViewOnClickListener = new JunkFilesClickListener()) : mActivityCleanAndroidViewViewOnClickListener;


                // The listener field is created once and reused. bind changes its activity in
                // place and returns it, since the activity is non-null here.
                activityCleanAndroidViewViewOnClickListener = activityCleanAndroidViewViewOnClickListener.bind(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the listener stays null, which removes any earlier click
            // handler from cleanButton.
            this.cleanButton.setOnClickListener(activityCleanAndroidViewViewOnClickListener);
        }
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
    public void invalidateAll() {
        // Assigns rather than ORs, but bit 0x1 falls under the same 0x3 mask, so no change is
        // skipped.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setActivity((JunkFilesActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards a click to the bound activity's clean method. bind returns null for a null
     * activity, so in that case no listener is set.
     */
    public static class JunkFilesClickListener implements View.OnClickListener {
        private JunkFilesActivity value;

        public JunkFilesClickListener bind(JunkFilesActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clean(arg0);
        }
    }
}
