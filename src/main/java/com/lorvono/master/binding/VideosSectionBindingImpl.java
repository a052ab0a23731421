/*
 * Resolves the video section screen's views into the parent's fields. mapBindings fills an
 * eight-slot array with the CoordinatorLayout root in slot 0 and seven id-mapped views in slots 1
 * to 7. The private constructor casts these and passes them in the parent's parameter order.
 * setActivity stores the activity in the parent's mActivity field without touching the dirty mask
 * or requesting a rebind. executeBindings only clears the mask, so no view is updated on a binding
 * pass.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvono.master.ui.activity.VideosSectionActivity;
import com.kean.supercleaner.R;

public class VideosSectionBindingImpl extends BaseVideosSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 come from these ids, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.tv_clean, 5);
        sViewsWithIds.put(R.id.llt_all, 6);
        sViewsWithIds.put(R.id.cb_all, 7);
    }

    /**
     * Starts fully dirty until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public VideosSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VideosSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. For example, the checkbox in slot 7 is
        // passed second.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CheckBox) bindings[7]
                , (CollapsingToolbarLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.support.design.widget.CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[3]
                , (TextView) bindings[5]
        );
        // coordinator is the parent's field for slot 0, the root, so this clears the root's lookup
        // tag.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, because setActivity does not mark the mask.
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
        // Id 28 delivers the activity. Unknown ids return false.
        if (28 == variableId) {
            setActivity((VideosSectionActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(VideosSectionActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so the pass only resets the mask.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
