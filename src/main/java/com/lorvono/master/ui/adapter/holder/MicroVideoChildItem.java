/*
 * Pairs a FileBean with a display title as a child row of a micro video group. Item type 1
 * separates it from MicroVideoGroup rows of type 0.
 */
package com.lorvono.master.ui.adapter.holder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.master.bean.FileBean;

public class MicroVideoChildItem implements MultiItemEntity {
    public FileBean file;
    public String title;

    public MicroVideoChildItem(FileBean file, String title) {
        this.file = file;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
