/*
 * Request body for the progress update call: fastjson writes it as JSON under the snake_case keys
 * named in its JSONField annotations, pairing one course_seq with a content_info list whose
 * entries each hold a content id and a progress value.
 */
package com.belnovia.belnovia.business.music.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 更新课程学习进度
 *
 */
public class CourseUpdateForm implements INoProguard {
    @JSONField(name = "course_seq")
    private String courseSeq;
    @JSONField(name = "content_info")
    private List<ContentInfo> contentInfo;

    public List<ContentInfo> getContentInfo() {
        return contentInfo;
    }

    public String getCourseSeq() {
        return courseSeq;
    }

    public void setContentInfo(List<ContentInfo> contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setCourseSeq(String courseSeq) {
        this.courseSeq = courseSeq;
    }

    /**
     * One entry per content item; both values are plain ints, so an entry whose setters were never
     * called sends zero for each.
     */
    public static class ContentInfo implements INoProguard {
        @JSONField(name = "content_id")
        private int contentId;
        @JSONField(name = "progress")
        private int progress;

        public int getContentId() {
            return contentId;
        }

        public int getProgress() {
            return progress;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
