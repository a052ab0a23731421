package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.master.ui.fragment.DeepCleanFragment;

/**
 * View references for the deep clean fragment: header views (cbSelect, ivLogo, tvName, tvSize,
 * pbProgress), rvRecycler, and the rltEmpty and rltLoading layouts.
 */
public abstract class DeepCleanFragmentBinding extends ViewDataBinding {
    protected DeepCleanFragment mFragment;

    protected DeepCleanFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox cbSelect
        , android.widget.ImageView ivLogo
        , android.widget.LinearLayout lltHeader
        , android.widget.ProgressBar pbProgress
        , android.widget.RelativeLayout rltEmpty
        , android.widget.RelativeLayout rltLoading
        , android.support.v7.widget.RecyclerView rvRecycler
        , android.widget.TextView tvName
        , android.widget.TextView tvSize
        ) {
        // Every field is assigned once here. mFragment stays null until a subclass stores it.
        super(bindingComponent, root, localFieldCount);
        this.cbSelect = cbSelect;
        this.ivLogo = ivLogo;
        this.lltHeader = lltHeader;
        this.pbProgress = pbProgress;
        this.rltEmpty = rltEmpty;
        this.rltLoading = rltLoading;
        this.rvRecycler = rvRecycler;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }
    public final android.widget.CheckBox cbSelect;
    public final android.widget.ImageView ivLogo;
    public final android.widget.LinearLayout lltHeader;
    public final android.widget.ProgressBar pbProgress;
    public final android.widget.RelativeLayout rltEmpty;
    public final android.widget.RelativeLayout rltLoading;
    public final android.support.v7.widget.RecyclerView rvRecycler;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvSize;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
