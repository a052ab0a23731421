/*
 * Stores the deep clean fragment's nine located views in final public fields, and this constructor
 * assigns each one once from the arguments the subclass supplies. The DeepCleanFragment variable
 * sits next to them for the subclass to set. Because onFieldChange always returns false, no
 * observable field change makes this binding rebind.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.fragment.DeepCleanFragment;

/**
 * View references for the deep clean fragment: the rltTop bar with cbSelect, rvRecycler, the
 * rltProgress overlay with pbProgress and ivPlaceholder, and the lltBottom bar (tvExport, tvClean).
 */
public abstract class DeepCleanFragmentBinding extends ViewDataBinding {
    /**
     * Fragment variable of the layout; this class never reads it.
     */
    protected DeepCleanFragment mFragment;

    protected DeepCleanFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox cbSelect
        , android.widget.ImageView ivPlaceholder
        , android.widget.LinearLayout lltBottom
        , android.widget.ProgressBar pbProgress
        , android.widget.RelativeLayout rltProgress
        , android.widget.RelativeLayout rltTop
        , android.support.v7.widget.RecyclerView rvRecycler
        , android.widget.TextView tvClean
        , android.widget.TextView tvExport
        ) {
        // The parent constructor receives localFieldCount, the number of observable fields the
        // subclass tracks, before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.cbSelect = cbSelect;
        this.ivPlaceholder = ivPlaceholder;
        this.lltBottom = lltBottom;
        this.pbProgress = pbProgress;
        this.rltProgress = rltProgress;
        this.rltTop = rltTop;
        this.rvRecycler = rvRecycler;
        this.tvClean = tvClean;
        this.tvExport = tvExport;
    }
    public final android.widget.CheckBox cbSelect;
    public final android.widget.ImageView ivPlaceholder;
    public final android.widget.LinearLayout lltBottom;
    public final android.widget.ProgressBar pbProgress;
    public final android.widget.RelativeLayout rltProgress;
    public final android.widget.RelativeLayout rltTop;
    public final android.support.v7.widget.RecyclerView rvRecycler;
    public final android.widget.TextView tvClean;
    public final android.widget.TextView tvExport;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
