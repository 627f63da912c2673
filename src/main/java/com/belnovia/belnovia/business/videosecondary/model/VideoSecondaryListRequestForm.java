/*
 * Holds the JSON body sent to both video endpoints: which video and component to load, and which
 * page of related goods, with how many per page. fastjson maps the fields to the keys video_id,
 * page, page_size and component_id.
 */
package com.belnovia.belnovia.business.videosecondary.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @describe:视频二级页请求参数
 */
public class VideoSecondaryListRequestForm implements INoProguard {

    /**
     * 视频id
     */
    @JSONField(name = "video_id")
    private String videoId;

    private int page;

    /**
     * 分页大小
     */
    @JSONField(name = "page_size")
    private int pageSize;

    /**
     * 组件id
     */
    @JSONField(name = "component_id")
    private String componentId;

    public String getVideoId() {
        return videoId;
    }

    public int getPage() {
        return page;
    }

    /**
     * An unset pageSize is sent as 0, which leaves the page size to whatever the server does with
     * 0.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }
}
