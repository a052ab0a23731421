package com.lorvono.master.event;

import com.lorvono.master.entity.VirusEntity;

/**
 * Description:病毒查杀事件
 *
 */
public class VirusItemEvent {
    int index;
    VirusEntity entity;

    /**
     * The entry argument is stored as index and returned by getIndex.
     */
    public VirusItemEvent(int entry, VirusEntity entity) {
        this.index = entry;
        this.entity = entity;
    }

    public VirusEntity getEntity() {
        return entity;
    }

    public int getIndex() {
        return index;
    }
}
