/*
 * Holds a home-page promotion campaign as fastjson parses it: a top-level name, float and banner
 * image URLs, a link, a hall id and three long timestamps, plus an optional TimelineBean and a
 * list of SubBlockBean entries. The timeline holds its own time window, an image and a list of
 * NodesBean. Parsing therefore runs from the root through timeline into nodes, and separately into
 * sub_block. All classes only store what the payload gives; none computes, sorts or compares.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class HomeBigPromotionBean implements INoProguard {


    @JSONField(name = "name")
    private String name;
    @JSONField(name = "index_float_img")
    private String indexFloatImg;
    @JSONField(name = "index_banner_img")
    private String indexBannerImg;
    @JSONField(name = "link")
    private String link;
    /**
     * startTime, endTime and currentTime are copied unchanged from the payload with no unit
     * conversion, and a missing key leaves its field at 0.
     */
    @JSONField(name = "start_time")
    private long startTime;
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * currentTime comes from the response's current_time key, not from the device clock; nothing
     * in this class compares it against the start and end window.
     */
    @JSONField(name = "current_time")
    private long currentTime;
    /**
     * hallId is a long, unlike the int ids in the advertising model, so it can hold values beyond
     * the int range.
     */
    @JSONField(name = "hall_id")
    private long hallId;
    /**
     * Null when the payload has no timeline object, so callers should check it before reading
     * nodes.
     */
    @JSONField(name = "timeline")
    private TimelineBean timeline;
    /**
     * Returned by getSubBlock as the same list instance; null when sub_block is absent.
     */
    @JSONField(name = "sub_block")
    private List<SubBlockBean> subBlock;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getHallId() {
        return hallId;
    }

    public String getIndexBannerImg() {
        return indexBannerImg;
    }

    public String getIndexFloatImg() {
        return indexFloatImg;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<SubBlockBean> getSubBlock() {
        return subBlock;
    }

    public TimelineBean getTimeline() {
        return timeline;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public void setIndexBannerImg(String indexBannerImg) {
        this.indexBannerImg = indexBannerImg;
    }

    public void setIndexFloatImg(String indexFloatImg) {
        this.indexFloatImg = indexFloatImg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubBlock(List<SubBlockBean> subBlock) {
        this.subBlock = subBlock;
    }

    public void setTimeline(TimelineBean timeline) {
        this.timeline = timeline;
    }



    /**
     * A time window with an image and a list of nodes; its start and end are independent of the
     * outer campaign's and are not checked against them.
     */
    public static class TimelineBean implements INoProguard {
        @JSONField(name = "start_time")
        private long startTime;
        @JSONField(name = "end_time")
        private long endTime;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "nodes")
        private List<NodesBean> nodes;

        public long getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNodes(List<NodesBean> nodes) {
            this.nodes = nodes;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * One node on the timeline, with its own start and end, a display string and a name.
         */
        public static class NodesBean implements INoProguard {
            @JSONField(name = "start_time")
            private long startTime;
            @JSONField(name = "end_time")
            private long endTime;
            @JSONField(name = "node_display")
            private String nodeDisplay;
            /**
             * isLight is kept as the int sent by the server rather than a boolean; no mapping of
             * its values happens here.
             */
            @JSONField(name = "is_light")
            private int isLight;
            /**
             * Node ids are longs; a missing id key leaves 0.
             */
            @JSONField(name = "id")
            private long id;
            @JSONField(name = "name")
            private String name;

            public long getEndTime() {
                return endTime;
            }

            public long getId() {
                return id;
            }

            public int getIsLight() {
                return isLight;
            }

            public String getName() {
                return name;
            }

            public String getNodeDisplay() {
                return nodeDisplay;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIsLight(int isLight) {
                this.isLight = isLight;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNodeDisplay(String nodeDisplay) {
                this.nodeDisplay = nodeDisplay;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }
    }

    /**
     * One sub-block of the campaign with a name, id, image, link and a sort value.
     */
    public static class SubBlockBean implements INoProguard {
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "id")
        private long id;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "link")
        private String link;
        /**
         * sort is only stored; the subBlock list keeps payload order and nothing here reorders it
         * by this value.
         */
        @JSONField(name = "sort")
        private int sort;

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
