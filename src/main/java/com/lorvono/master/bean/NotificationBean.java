/*
 * Simple holder for a notification's content, title and post time, with accessors and a toString
 * that prints all three fields.
 */
package com.lorvono.master.bean;

public class NotificationBean {

    /**
     * The defaults of empty strings and 0 mean a bean from the no-argument constructor never
     * reports null text. The three-argument constructor stores whatever it is given, including
     * null.
     */
    private String content = "";
    private String title = "";
    private long postTime = 0;

    public NotificationBean() {
    }

    public NotificationBean(String content, String title, long postTime) {
        this.content = content;
        this.title = title;
        this.postTime = postTime;
    }

    public String getContent() {
        return content;
    }

    public long getPostTime() {
        return postTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Produces, for example, NotificationBean{content='hi', title='t', postTime=5}.
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", postTime=" + postTime +
                '}';
    }
}
