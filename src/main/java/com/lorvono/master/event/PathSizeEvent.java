/*
 * Pairs a path string with a long size as one event, both kept in public fields.
 */
package com.lorvono.master.event;

import com.lorvono.base.activity.EmptyHolder;

public class PathSizeEvent extends EmptyHolder {
    public PathSizeEvent(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String path;
    public long size;
}
