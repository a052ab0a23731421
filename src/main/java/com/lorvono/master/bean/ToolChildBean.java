/*
 * One tool row for a multi-type list; every instance reports the same item type, so the adapter
 * gives all of them one layout.
 */
package com.lorvono.master.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ToolChildBean implements MultiItemEntity {
    int icon;
    String title;

    public ToolChildBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 65282;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
