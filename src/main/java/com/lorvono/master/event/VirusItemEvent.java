/*
 * Pairs an index with a VirusEntity as one virus-scan event; both are set by the constructor and
 * read back through getters.
 */
package com.lorvono.master.event;

import com.lorvono.master.entity.VirusEntity;

/**
 * Description:病毒查杀事件
 *
 */
public class VirusItemEvent {
    int index;
    VirusEntity entity;

    public VirusItemEvent(int index, VirusEntity entity) {
        this.index = index;
        this.entity = entity;
    }

    public VirusEntity getEntity() {
        return entity;
    }

    public int getIndex() {
        return index;
    }
}
