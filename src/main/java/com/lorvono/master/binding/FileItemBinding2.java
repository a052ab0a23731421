/*
 * Abstract data-binding base for a file row that keeps its check box, logo and three text views in
 * public final fields. It also holds the current File, which the subclass reads when it binds.
 */
package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Base binding for a file row. FileItemBindingImpl2 passes the views in and sets file through
 * setFile, which writes the file's name into fileTitle.
 */
public abstract class FileItemBinding2 extends ViewDataBinding {
    public final CheckBox deleteCheckBox;
    public final TextView fileHint;
    public final ImageView fileLogo;
    public final TextView fileTitle;
    public final TextView fileSize;
    protected File file;

    /**
     * The arguments are positional: FileItemBindingImpl2 passes slots 5, 3, 2, 1 and 4 in this
     * order, so reordering the parameters would swap views between fields.
     */
    protected FileItemBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CheckBox deleteCheckBox,
            TextView fileHint, ImageView fileLogo, TextView fileTitle,
            TextView fileSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteCheckBox = deleteCheckBox;
        this.fileHint = fileHint;
        this.fileLogo = fileLogo;
        this.fileTitle = fileTitle;
        this.fileSize = fileSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
