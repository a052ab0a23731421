/*
 * Pairs a float amount with a separate suffix string.
 */
package com.lorvono.master.bean;

public class StorageSize {
    /**
     * 数字
     */
    public float value;
    public String suffix;
}
