/*
 * Holds a list of AdInsideData entries next to one URL string, through plain getters and setters
 * with no checks or defaults, so both fields stay null until set. Each AdInsideData carries an
 * integer resource id, a package string, a title, content, an icon string, an untyped big_icon and
 * a boolean interval flag.
 */
package com.lorvono.master.bean;

import java.io.Serializable;
import java.util.List;

public class AdInsideBean {

    private List<AdInsideData> data;
    private String ad_inside_url;

    /**
     * Implements Serializable while the enclosing AdInsideBean does not, so single entries can be
     * passed around on their own as serialized values.
     */
    public static class AdInsideData implements Serializable {
        private int resId;
        private String pack;
        private String title;
        private String content;
        private String icon;
        /**
         * Typed as Object, so any value is accepted and getBig_icon hands it back uncast; callers
         * must check its type themselves.
         */
        private Object big_icon;
        private boolean interval;

        public Object getBig_icon() {
            return big_icon;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getPack() {
            return pack;
        }

        public int getResId() {
            return resId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isInterval() {
            return interval;
        }

        public void setBig_icon(Object big_icon) {
            this.big_icon = big_icon;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setInterval(boolean interval) {
            this.interval = interval;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public void setTitle(String title) {

            this.title = title;
        }
    }

    public String getAd_inside_url() {
        return ad_inside_url;
    }

    public List<AdInsideData> getData() {
        return data;
    }

    public void setAd_inside_url(String ad_inside_url) {
        this.ad_inside_url = ad_inside_url;
    }

    public void setData(List<AdInsideData> data) {
        this.data = data;
    }
}
