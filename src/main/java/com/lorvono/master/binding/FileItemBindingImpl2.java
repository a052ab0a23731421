package com.lorvono.master.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kean.supercleaner.R;

/**
 * Binding for a file row. Its only expression writes the file's name into fileTitle.
 */
public class FileItemBindingImpl2 extends FileItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.file_logo, 2);
        sViewsWithIds.put(R.id.file_hint, 3);
        sViewsWithIds.put(R.id.file_size, 4);
        sViewsWithIds.put(R.id.bool_delete_checked, 5);
    }

    // views
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FileItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0, fileTitle at 1 (no id entry), and ids at 2 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FileItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // fileTitle is slot 1, the view the name is written to. fileHint receives slot 3.
        this.fileTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFile(java.io.File file) {
        this.file = file;
        synchronized (this) {
            // Bit 0x1 marks the file as changed. The constructor's invalidateAll uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        // 13 is the file variable's id, matching setVariable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fileName = null;
        java.io.File file = this.file;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null file leaves fileName null, so the title text is set to null.
            if (file != null) {
                // read file.name
                fileName = file.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This also runs on the full rebind from the constructor, so the title is written even
            // before any file is set.
            TextViewBindingAdapter.setText(this.fileTitle, fileName);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setFile((java.io.File) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
