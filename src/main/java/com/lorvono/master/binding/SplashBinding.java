/*
 * Binds the splash screen's layout. A root RelativeLayout holds a banner frame, a bottom area, a
 * logo image, a loading progress bar, a title and a skip view. The constructor looks each view up
 * by id and passes six of them to BaseSplashBinding, which exposes them by role. The layout has no
 * variables, so executeBindings only clears the dirty flags.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

public class SplashBinding extends BaseSplashBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // These slots do not follow the superclass order. For example, llt_banner in slot 1
        // becomes logoLayout, and skip_view in slot 6 becomes skipText.
        viewIdMap.put(R.id.llt_banner, 1);
        viewIdMap.put(R.id.splash_bottom, 2);
        viewIdMap.put(R.id.iv, 3);
        viewIdMap.put(R.id.loading_progress, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.skip_view, 6);
    }

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 7 gives slots 0 to 6: the root plus six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseSplashBinding's parameter order, so slot 3 comes first as
        // logoImage and slot 5 last as titleText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          // Any id is reported as set, although no variable is stored.
          return true;
    }

}
