/*
 * Holds resId, title and id for one tool entry, all set once by the constructor since there are no
 * setters.
 */
package com.lorvono.master.bean;

public class FrequentToolBean {
    private int resId;
    private String title;
    private int id;

    public FrequentToolBean(int resId, String title, int id) {
        this.resId = resId;
        this.title = title;
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
