/*
 * Expandable group of MicroVideoChildItem rows for one folder. It carries the folder path, a
 * title, a selected flag and the MicroVideoBean passed at construction, and it reports item type
 * 0, against 1 for its children, and level 1.
 */
package com.lorvono.master.ui.adapter.holder;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.master.bean.ScanCleanBean;

public class MicroVideoGroup extends AbstractExpandableItem<MicroVideoChildItem> implements MultiItemEntity {

    public ScanCleanBean.MicroVideoBean video;
    public String folderPath;
    public boolean selected;
    public String title;

    public MicroVideoGroup(String path, String title, ScanCleanBean.MicroVideoBean video) {
        this.folderPath = path;
        this.title = title;
        this.video = video;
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
