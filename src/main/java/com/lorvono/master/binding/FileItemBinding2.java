package com.lorvono.master.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Base binding for a file row. FileItemBindingImpl2 passes the views in and sets file through
 * setFile, which writes the file's name into fileHint.
 */
public abstract class FileItemBinding2 extends ViewDataBinding {
    public final CheckBox deleteCheckBox;
    public final TextView fileTitle;
    public final ImageView fileLogo;
    public final TextView fileHint;
    public final TextView fileSize;
    protected File file;

    protected FileItemBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CheckBox deleteCheckBox,
            TextView fileTitle, ImageView fileLogo, TextView fileHint,
            TextView fileSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteCheckBox = deleteCheckBox;
        this.fileTitle = fileTitle;
        this.fileLogo = fileLogo;
        this.fileHint = fileHint;
        this.fileSize = fileSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
