package com.calverex.smart.personal.message.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the devices whose alarms the user's alarm service covers, and whether more pages
 * follow.
 */
public class WarnDeviceBean implements Serializable {
    private List<WarnDevice> list;
    private boolean hasMore;

    public List<WarnDevice> getList() {
        return list;
    }

    public void setList(List<WarnDevice> list) {
        this.list = list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** A device and how many of its alarms reach the user through the service (of all it has). */
    public static class WarnDevice implements Serializable {
        private String deviceId;
        private String name;
        private String iconUrl;
        private int noticeNum;
        private int allNoticeNum;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getNoticeNum() {
            return noticeNum;
        }

        public void setNoticeNum(int noticeNum) {
            this.noticeNum = noticeNum;
        }

        public int getAllNoticeNum() {
            return allNoticeNum;
        }

        public void setAllNoticeNum(int allNoticeNum) {
            this.allNoticeNum = allNoticeNum;
        }
    }
}
