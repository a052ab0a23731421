package com.lorvono.master.bean;

import java.io.Serializable;

/**
 * Serializable description of one file: path, name, suffix, size, modification stamp and an origin
 * name, plus a public selected flag that starts false.
 */
public class FileBean implements Serializable {

    private String filePath;
    private String name;
    private String suffix;
    private long fileSize;
    /**
     * Boxed Long, unlike fileSize, so it can be null; getUpdateDate may return null, and unboxing
     * that into a long would throw NullPointerException.
     */
    private Long updateDate;
    private String originName;
    /**
     * 选中标志
     */
    public boolean selected = false;

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public String getOriginName() {
        return originName;
    }

    public String getSuffix() {
        return suffix;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }
}
