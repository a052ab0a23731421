/*
 * Connects the app manage screen's layout to its views: a toolbar, a tab strip and a view pager.
 * The layout has no binding expressions. setActivity only stores the activity, and executeBindings
 * only clears the dirty flags, so a rebind never changes any view.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.ui.activity.AppManageActivity;
import com.kean.supercleaner.R;

public class AppManageBinding extends BaseAppManageBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The values are slots in the mapBindings result. Slot 0 holds the root layout.
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.app_manage_tab, 2);
        viewIdMap.put(R.id.app_manage_vp, 3);
    }

    private long dirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    public AppManageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 4 covers the root in slot 0 and the three id-mapped views in slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private AppManageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(AppManageActivity Activity) {
        // This sets no dirty bit and requests no rebind, so nothing in the layout reacts to the
        // new activity.
        this.mActivity = Activity;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full invalidation, which makes hasPendingBindings true until the next
            // pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. Every other id returns false.
        if (5 == variableId) {
            setActivity((AppManageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
