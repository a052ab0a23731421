/*
 * Binds the antivirus layout by mapping the root view into a twelve-slot array. Slot 0 is read as
 * the root RelativeLayout, slots 1 to 11 come from the static id table, and each slot is cast to
 * its view type and handed to the base constructor. One dirty-flag word drives the rebind cycle:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it. setVariable stores the AntivirusActivity for id 2 and rejects other ids.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.master.ui.activity.AntivirusActivity;
import com.lorvono.master.widget.VirusScanView;
import com.lorvono.master.widget.radar.RadarScanView;
import com.lorvono.master.widget.radar.RandomTextView;
import com.kean.supercleaner.R;

public class AntivirusActivityBindingImpl extends AntivirusActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot decides which bindings index the private constructor casts. For example, the
     * virus list is slot 10, so bindings[10] becomes the RecyclerView. Adding a view needs a new
     * slot, a matching cast, and a larger size than the 12 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.scan_page, 3);
        sViewsWithIds.put(R.id.radar_scan, 4);
        sViewsWithIds.put(R.id.random_text_view, 5);
        sViewsWithIds.put(R.id.scan, 6);
        sViewsWithIds.put(R.id.scan_file, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.llt_virus, 9);
        sViewsWithIds.put(R.id.virus_list, 10);
        sViewsWithIds.put(R.id.safety_container, 11);
    }

    // views
    private final RelativeLayout rootLayout;

    public AntivirusActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AntivirusActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Casts are ordered by base parameter, not by slot. Because the base takes appBar, then
        // llVirus, then radarScan, slot 9 comes second, and slot 3, the scan page, comes eighth.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1], (LinearLayout) bindings[9], (RadarScanView) bindings[4]
            , (RandomTextView) bindings[5], (FrameLayout) bindings[11], (VirusScanView) bindings[6]
            , (TextView) bindings[7], (RelativeLayout) bindings[3], (NestedScrollView) bindings[8]
            , (Toolbar) bindings[2], (RecyclerView) bindings[10]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // This leaves the flag at 0x2, so hasPendingBindings stays true until the first
        // executeBindings.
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
        // A value that is not an AntivirusActivity throws ClassCastException. Returning false
        // tells the caller the id matches no variable here.
        if (2 == variableId) {
            setActivity((AntivirusActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(AntivirusActivity Activity) {
        this.activity = Activity;
    }
}
