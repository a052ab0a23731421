/*
 * Holds the scan layout's single tvInfo TextView as a final public field set once by the
 * constructor, next to the Scan variable the subclass stores. onFieldChange returns false because
 * no observable field is watched.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvono.antivirus.bean.Scan;

public abstract class ScanBinding extends ViewDataBinding {
    protected Scan mScan;

    protected ScanBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvInfo
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvInfo = tvInfo;
    }
    public final android.widget.TextView tvInfo;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
