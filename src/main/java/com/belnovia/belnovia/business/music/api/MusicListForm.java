/*
 * Request body for the course list call, sent under the course_seq and page_size keys.
 */
package com.belnovia.belnovia.business.music.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 课程列表
 *
 */
public class MusicListForm implements INoProguard {
    @JSONField(name = "course_seq")
    private String courseSeq;
    /**
     * Defaults to 50, so a form sent without calling setPageSize still asks for 50 entries.
     */
    @JSONField(name = "page_size")
    private int pageSize = 50;

    public String getCourseSeq() {
        return courseSeq;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCourseSeq(String courseSeq) {
        this.courseSeq = courseSeq;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
