/*
 * Holds a total size and a free size, passed together to the constructor, as one storage-space
 * event.
 */
package com.lorvono.master.event;

/**
 * Description:存储空间事件
 *
 */
public class StorageSpaceEvent {
    public StorageSpaceEvent(long totalSize, long freeSize){
        this.totalSize=totalSize;
        this.freeSize=freeSize;
    }
    private long totalSize;
    private long freeSize;
}
