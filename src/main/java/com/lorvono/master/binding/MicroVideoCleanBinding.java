/*
 * Binds the micro-video clean screen so that a click on the summary text calls the activity's
 * clean method. setActivity stores the activity, sets bit 0 and requests a rebind. executeBindings
 * then snapshots the flags, reuses a single CleanClickListener, points it at the current activity
 * and installs it on the summary text. invalidateAll sets bit 1, which runs the same path. The
 * coordinator is the root at slot 0, and the summary text at slot 1 has no id entry.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.MicroVideoCleanActivity;
import com.kean.supercleaner.R;

public class MicroVideoCleanBinding extends MicroVideoCleanBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.app_bar, 2);
        viewsWithIds.put(R.id.collapsing_toolbar, 3);
        viewsWithIds.put(R.id.tool_bar, 4);
        viewsWithIds.put(R.id.llt_container, 5);
        viewsWithIds.put(R.id.cb_all, 6);
    }

    /**
     * Created on the first pass with a non-null activity and reused afterwards, so later activity
     * changes retarget this one listener instead of allocating new ones.
     */
    private CleanClickListener clickListener;
    // Bit 0: activity changed, bit 1: full rebind requested.
    private long dirtyFlags = -1L;
    private final TextView summaryText;


    public MicroVideoCleanBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, the summary text and the five id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private MicroVideoCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (CheckBox) bindings[6], (CollapsingToolbarLayout) bindings[3], (LinearLayout) bindings[5], (CoordinatorLayout) bindings[0], (Toolbar) bindings[4]);
        this.coordinator.setTag(null);
        this.summaryText = (TextView) bindings[1];
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(MicroVideoCleanActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CleanClickListener activityOnClickJavaLangObjectAndroidViewV;
        // Reading and clearing the flags under the lock means a setter called during this pass
        // sets a fresh bit and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CleanClickListener boundListener = null;
        MicroVideoCleanActivity activity = this.activity;
        // Masking with 3 reacts to either bit. For example, invalidateAll alone gives 2, so the
        // listener is still rebuilt from whatever activity is currently set.
        long activityDirtyFlags = dirtyFlags & 3;
        if (activityDirtyFlags != 0 && activity != null) {
            CleanClickListener cleanClickListener = this.clickListener;
            if (cleanClickListener == null) {
                activityOnClickJavaLangObjectAndroidViewV = new CleanClickListener();
                this.clickListener = activityOnClickJavaLangObjectAndroidViewV;
            } else {
                activityOnClickJavaLangObjectAndroidViewV = cleanClickListener;
            }
            boundListener = activityOnClickJavaLangObjectAndroidViewV.withActivity(activity);
        }
        // When the flags are dirty but the activity is null, boundListener stays null and any
        // click listener is removed.
        if (activityDirtyFlags != 0) {
            this.summaryText.setOnClickListener(boundListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 18 is handled, the same id notified in setActivity. Passing it with any object
        // that is not a MicroVideoCleanActivity throws ClassCastException on the cast.
        if (18 != variableId) {
            return false;
        }
        setActivity((MicroVideoCleanActivity) variable);
        return true;
    }

    /**
     * Forwards clicks to the activity it was last given. withActivity returns null for a null
     * activity, so a caller using its result installs no listener.
     */
    public static class CleanClickListener implements View.OnClickListener {
        private MicroVideoCleanActivity activity;

        public CleanClickListener withActivity(MicroVideoCleanActivity activity) {
            this.activity = activity;
            if (activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings only installs this listener after withActivity received a non-null
            // activity, so the field is set when the click arrives.
            this.activity.clean(view);
        }
    }
}
