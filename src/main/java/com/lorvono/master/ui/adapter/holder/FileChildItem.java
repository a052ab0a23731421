/*
 * Pairs one FileBean with its display title as a child row of an expandable multi-type list. Item
 * type 1 sets it apart from FileGroup rows, which report 0.
 */
package com.lorvono.master.ui.adapter.holder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.master.bean.FileBean;

/*
----------FileChildItem-----------
Single file entry inside a FileGroup
*/
public class FileChildItem implements MultiItemEntity {
    public FileBean file;
    public String title;

    public FileChildItem(FileBean file, String title) {
        this.file = file;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
