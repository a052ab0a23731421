/*
 * Connects the audio manager screen's layout to an AudioManagerActivity so that taps on the clean
 * button reach that activity. The constructor maps the views once and passes seven of them to
 * BaseAudioManagerBinding. The view with id big_file_list becomes audioList there. setActivity
 * stores the activity in mActivity, sets bit 0 and requests a rebind. executeBindings then
 * installs or clears the click listener. Every access to the dirty flags shared between callers
 * and the binding pass holds the object's lock.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.master.ui.activity.AudioManagerActivity;
import com.kean.supercleaner.R;

public class AudioManagerBinding extends BaseAudioManagerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each value is the view's slot in the mapBindings result. The clean button in slot 1 is
     * located by tag, and the root sits in slot 0.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.app_bar, 2);
        viewIdMap.put(R.id.tool_bar, 3);
        viewIdMap.put(R.id.progress_bar, 4);
        viewIdMap.put(R.id.big_file_list, 5);
        viewIdMap.put(R.id.llt_bottom, 6);
        viewIdMap.put(R.id.cb_all, 7);
    }

    private ClickHandler clickHandler;

    /**
     * Bit 0 means mActivity changed and bit 1 means invalidateAll ran. Any set bit makes
     * hasPendingBindings return true.
     */
    private long dirtyFlags = -1L;

    private final TextView cleanButton;

    public AudioManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 8 gives slots 0 to 7 for the root, the clean button and the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private AudioManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (CheckBox) bindings[7]
            , (LinearLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.coordinator.setTag(null);
        this.cleanButton = (TextView) bindings[1];
        this.cleanButton.setTag(null);
        setRootTag(root);
        // This sets bit 1 so the first pass installs the listener.
        invalidateAll();
    }

    public void setActivity(AudioManagerActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // A later pass computes 1 & 3 = 1, so the listener is rebuilt for the new activity.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps any change made during the pass for a
        // following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioManagerActivity activity = this.mActivity;
        ClickHandler cleanListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // the clean button forwards clicks to activity::clean
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    // The single ClickHandler is reused, so changing the activity only swaps its
                    // target.
                    cleanListener = clickHandler.setActivity(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When mActivity is null, null is passed and any earlier listener is removed.
            this.cleanButton.setOnClickListener(cleanListener);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. The cast assumes the value is an AudioManagerActivity or null.
        if (7 == variableId) {
            setActivity((AudioManagerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public static class ClickHandler implements View.OnClickListener{
        private AudioManagerActivity activity;
        public ClickHandler setActivity(AudioManagerActivity activity) {
            this.activity = activity;
            // A null activity returns null, which makes the caller clear the button's listener.
            return (activity == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.activity.clean(view);
        }
    }
}
