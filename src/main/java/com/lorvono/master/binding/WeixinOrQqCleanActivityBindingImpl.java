/*
 * Binds WeixinOrQqCleanActivity to its screen by wiring a TextView's clicks to the activity's
 * clean method, and drives an included head layout. The constructor maps nine slots, registers the
 * included BaseProgressItemBinding as a child, and invalidates. setActivity marks bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags, sets the listener when bit 0x1 or
 * 0x2 is set, and then runs the child's bindings. invalidateAll and hasPendingBindings also reach
 * into the child.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.ui.activity.WeixinOrQqCleanActivity;
import com.kean.supercleaner.R;

public class WeixinOrQqCleanActivityBindingImpl extends WeixinOrQqCleanActivityBinding  {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Size 9 matches the slot count given to mapBindings. The include entry says the view in
        // slot 1 holds the include_item_weixin_head layout, and that layout's binding goes into
        // slot 3.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1, new String[] {"include_item_weixin_head"},
            new int[] {3},
            new int[] { R.layout.include_item_weixin_head});
        // Ids take slots 4 to 8. Slot 0 is the root, slot 1 the content LinearLayout, slot 2 a
        // TextView found without an id, and slot 3 the included binding.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 4);
        viewsWithIds.put(R.id.collapsing_toolbar, 5);
        viewsWithIds.put(R.id.tool_bar, 6);
        viewsWithIds.put(R.id.sv_cache, 7);
        viewsWithIds.put(R.id.llt_container_result, 8);
    }
    // views
    private final BaseProgressItemBinding weixinHead;
    private final android.widget.TextView mboundView2;
    /**
     * Cached so one listener object is reused across rebinds and only its activity is swapped.
     */
    private CleanClickListener mActivityCleanAndroidViewViewOnClickListener;

    private long dirtyFlags = -1L;
    public WeixinOrQqCleanActivityBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private WeixinOrQqCleanActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[4]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.lltContainer.setTag(null);
        this.coordinator.setTag(null);
        this.weixinHead = (com.lorvono.master.binding.BaseProgressItemBinding) bindings[3];
        // Registers weixinHead as a contained binding of this one; invalidateAll,
        // hasPendingBindings and executeBindings below all forward to it as well.
        setContainedBinding(this.weixinHead);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(WeixinOrQqCleanActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvono.master.ui.activity.WeixinOrQqCleanActivity activity = mActivity;
        CleanClickListener activityCleanAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity the listener stays null, so setOnClickListener removes any
            // click handler from the TextView.
            if (activity != null) {
                // reuse the cached listener, rebound to the current activity
                activityCleanAndroidViewViewOnClickListener = (((mActivityCleanAndroidViewViewOnClickListener == null) ? (mActivityCleanAndroidViewViewOnClickListener = new CleanClickListener()) : mActivityCleanAndroidViewViewOnClickListener).setActivity(activity));
            }


            this.mboundView2.setOnClickListener(activityCleanAndroidViewViewOnClickListener);
        }
        // Runs outside the flag check, so the head binding is processed on every pass, even when
        // this binding had nothing dirty.
        executeBindingsOn(weixinHead);
    }
    public static class CleanClickListener implements android.view.View.OnClickListener{
        private WeixinOrQqCleanActivity value;
        public CleanClickListener setActivity(WeixinOrQqCleanActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller installs no listener rather than one
            // holding no activity.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clean(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included head also counts as pending for this binding.
        if (weixinHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Also invalidates the head layout, so a full rebind reaches both bindings.
        weixinHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts only the activity id, which is the same id setActivity passes to
            // notifyPropertyChanged; any other id returns false.
            if (31 == variableId) {
                setActivity((WeixinOrQqCleanActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

}
