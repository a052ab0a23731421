/*
 * Binds an app-uninstall row to an AppInfo. setAppInfo stores the object, sets bit 0 and requests
 * a rebind, and executeBindings later copies the app name into the appName TextView. The table
 * maps the icon, size and uninstall views to slots 2–4, and slot 0 is the root layout. Slot 1 is
 * appName, which has no id entry here and is passed to the parent constructor in second position.
 */
package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.master.bean.AppInfo;
import com.kean.supercleaner.R;

public class AppUninstallItemBinding2 extends AppInfoBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;


    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.app_icon, 2);
        viewsWithIds.put(R.id.app_size, 3);
        viewsWithIds.put(R.id.tv_uninstall, 4);
    }

    // Bit 0: app info changed, bit 1: full rebind requested.
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;


    public AppUninstallItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private AppUninstallItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.appName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        // The flag update is locked so it cannot interleave with executeBindings reading and
        // clearing the flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 4 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String appInfoAppName = null;
        AppInfo appInfo = this.appInfo;
        // Masking with 3 keeps both bits, so either a new AppInfo (1) or invalidateAll (2) rebinds
        // the name. For example, flags 2 with a null appInfo give 2 here, so the name is read from
        // nothing and the text below is set to null.
        long appInfoDirtyFlags = dirtyFlags & 3;
        if (!(appInfoDirtyFlags == 0 || appInfo == null)) {
            appInfoAppName = appInfo.getAppName();
        }
        if (appInfoDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.appName, appInfoAppName);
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
        // Any other id returns false, meaning this binding has no such variable. Id 4 with an
        // object that is not an AppInfo throws ClassCastException on the cast.
        if (4 != variableId) {
            return false;
        }
        setAppInfo((AppInfo) variable);
        return true;
    }
}
