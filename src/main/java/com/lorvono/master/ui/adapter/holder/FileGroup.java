/*
 * Expandable group row holding FileChildItem entries under a folder path and title, with a
 * selected flag. It reports item type 0, against 1 for its children, and level 1 to the expandable
 * adapter.
 */
package com.lorvono.master.ui.adapter.holder;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
----------FileGroup-----------
Expandable group of file entries
*/
public class FileGroup extends AbstractExpandableItem<FileChildItem> implements MultiItemEntity {
    public String folderPath;
    public String title;
    public boolean selected;

    public FileGroup(String path, String title) {
        this.title = title;
        this.folderPath = path;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
