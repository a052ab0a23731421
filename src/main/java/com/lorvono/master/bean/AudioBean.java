/*
 * Holds one audio file's details as plain mutable fields with no logic; fields start null or 0
 * until their setter runs, so readers should not assume any were filled.
 */
package com.lorvono.master.bean;

import android.graphics.Bitmap;

/**
 * One audio file of the media store. modifyDate is in milliseconds; thumbnail is the embedded
 * album art, or null.
 */
public class AudioBean {

    private String fileName;
    private String title;
    private int duration;
    private String singer;
    private String album;
    private String year;
    private String type;
    /**
     * A long, so sizes past the int range still fit.
     */
    private long size;
    private String fileUrl;
    /**
     * The media store reports DATE_MODIFIED in seconds, so such a value needs multiplying by 1000
     * to match the milliseconds held here.
     */
    private long modifyDate;
    /**
     * A decoded Bitmap stays in memory for as long as the bean is kept.
     */
    private Bitmap thumbnail;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /**
     * Accepts null, which getThumbnail then returns unchanged.
     */
    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
