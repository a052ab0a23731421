/*
 * Resolves the web screen's views and keeps the toolbar title in step with the title variable.
 * mapBindings fills four slots: 0 the LinearLayout root, 1 the toolbar (which has no id entry), 2
 * the app bar and 3 the web view. setTitle stores the value, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then copies the title onto the toolbar whenever bit 0x1 or the
 * invalidateAll bit 0x2 is set.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.kean.supercleaner.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 and 3 only. The root and toolbar are located without entries here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (Toolbar) bindings[1]
                , (WebView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar, like the root, was found by its tag, so that tag is cleared too.
        this.toolBar.setTag(null);
        setRootTag(root);
        // The first pass applies any title set before it runs, because 0x2 is still set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 26 routes to setTitle. The cast throws ClassCastException for a value that is not a
        // String.
        if (26 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 0x1 marks the title as changed for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock. A title set during the pass marks new bits and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // Checks both bits. An invalidateAll with no title change still reapplies the stored
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolBar.setTitle(title);
        }
    }
}
