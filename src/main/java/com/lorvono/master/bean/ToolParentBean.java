/*
 * List entry carrying only a title, typed for a multi-item adapter through MultiItemEntity.
 */
package com.lorvono.master.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ToolParentBean implements MultiItemEntity {
    String title;

    public ToolParentBean(String title) {
        this.title = title;
    }

    /**
     * Returns one fixed constant, so every instance reports the same view type.
     */
    @Override

    public int getItemType() {
        return 65281;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
