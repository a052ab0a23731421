/*
 * Plain pair of longs holding a total and a free capacity.
 */
package com.lorvono.master.bean;

public class SDCardInfo {
    /**
     * 总容量
     */
    public long total;
    /**
     * 剩余容量
     */
    public long free;
}
