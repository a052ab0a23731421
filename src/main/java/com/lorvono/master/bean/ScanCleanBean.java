/*
 * Describes scan targets as a tree of Serializable beans. It holds a list of ChatBean entries,
 * each with a root path, prefix data, CategoryBean groups and DeepGroupBean groups, and a list of
 * MicroVideoBean entries, each with PathBean path/suffix pairs. All classes are plain field
 * holders except for two helpers: getPrefixs turns a comma-separated string into an array, and
 * MicroVideoBean.getTotalSize clamps negative sizes to zero. Java serialization of a whole tree
 * also needs the actual List objects stored in the fields to be serializable.
 */
package com.lorvono.master.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ScanCleanBean implements Serializable {

    private List<ChatBean> chat;

    private List<MicroVideoBean> micro_video;

    /**
     * Splits on commas with no trimming: 'a,b' gives ['a', 'b'], 'a, b' keeps the space in ' b',
     * and 'a,' gives ['a'] because String.split drops trailing empty strings. A lone ',' yields an
     * empty array, as do null and the empty string.
     */
    public static String[] getPrefixs(String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            // Without a comma, split would also return the whole string as one element; this
            // branch just builds that array directly.
            if (prefix.contains(",")) {
                return prefix.split(",");
            }else {
                return new String[]{prefix};
            }
        }
        // Null or empty input gives a zero-length array rather than null, so callers can loop over
        // the result without a null check.
        return new String[]{};
    }

    private static String getPathConvertString(List<String> paths) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String path : paths) {
            stringBuilder.append(path);
        }
        return stringBuilder.toString();
    }

    public List<ChatBean> getChat() {
        return chat;
    }

    public List<MicroVideoBean> getMicro_video() {
        return micro_video;
    }

    public void setChat(List<ChatBean> chat) {
        this.chat = chat;
    }

    public void setMicro_video(List<MicroVideoBean> micro_video) {
        this.micro_video = micro_video;
    }

    /**
     * One micro-video group: display image, key, name, a suffix, the PathBean list to search and a
     * totalSize figure.
     */
    public static class MicroVideoBean implements Serializable {

        private String image;
        private String key;
        private String name;

        private List<MicroVideoBean.PathBean> paths;
        private String suffix;


        private long totalSize;

        public String getImage() {
            return image;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<PathBean> getPaths() {
            return paths;
        }

        public String getSuffix() {
            return suffix;
        }

        public long getTotalSize() {
            // Negative stored sizes read as 0, so -1 returns 0 while 2048 returns 2048. The raw
            // negative value stays in the field, and setTotalSize does not check it.
            if (totalSize < 0) {
                return 0;
            }
            return totalSize;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaths(List<PathBean> paths) {
            this.paths = paths;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Pairs a path with its own defaultSuffix string.
         */
        public static class PathBean implements Serializable {

            private String defaultSuffix;
            private String path;

            public String getDefaultSuffix() {
                return defaultSuffix;
            }

            public String getPath() {
                return path;
            }

            public void setDefaultSuffix(String defaultSuffix) {
                this.defaultSuffix = defaultSuffix;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * One chat entry: an id, a single prefix string and a prefixGroup list, a rootPath, and the
     * CategoryBean and DeepGroupBean lists beneath it.
     */
    public static class ChatBean implements Serializable {

        private String id;
        private String prefix;
        private String rootPath;

        private List<CategoryBean> category;
        private List<DeepGroupBean> deepGroup;

        private List<String> prefixGroup;


        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<DeepGroupBean> getDeepGroup() {
            return deepGroup;
        }

        public String getId() {
            return id;
        }

        public String getPrefix() {
            return prefix;
        }

        public List<String> getPrefixGroup() {
            return prefixGroup;
        }

        public String getRootPath() {
            return rootPath;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public void setDeepGroup(List<DeepGroupBean> deepGroup) {
            this.deepGroup = deepGroup;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setPrefixGroup(List<String> prefixGroup) {
            this.prefixGroup = prefixGroup;
        }

        public void setRootPath(String rootPath) {
            this.rootPath = rootPath;
        }

        /**
         * Category under a ChatBean holding a display image, key, name, subhead and its own path
         * list. Unlike MicroVideoBean, its getTotalSize returns the stored value as is, negatives
         * included.
         */
        public static class CategoryBean implements Serializable {

            private String image;
            private String key;
            private String name;

            private List<String> paths;
            private String subhead;
            private long totalSize;

            public String getImage() {
                return image;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public List<String> getPaths() {
                return paths;
            }

            public String getSubhead() {
                return subhead;
            }

            public long getTotalSize() {
                return totalSize;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaths(List<String> paths) {
                this.paths = paths;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public void setTotalSize(long totalSize) {
                this.totalSize = totalSize;
            }
        }

        /**
         * Like CategoryBean but without an image or subhead: a key, a name, a path list and an
         * unclamped totalSize.
         */
        public static class DeepGroupBean implements Serializable {

            private String key;
            private String name;

            private List<String> paths;
            private long totalSize;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public List<String> getPaths() {
                return paths;
            }

            public long getTotalSize() {
                return totalSize;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaths(List<String> paths) {
                this.paths = paths;
            }

            public void setTotalSize(long totalSize) {
                this.totalSize = totalSize;
            }
        }
    }
}
