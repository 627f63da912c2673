package com.belnovia.belnovia.business.usercenter.taskcenter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Describe: 任务中心的任务列表项
 */
public class TaskCenterBean implements INoProguard {

    /**
     * bgDone and bgTodo are two separate strings, and nothing here picks between them by the
     * task's state.
     */
    @JSONField(name = "bg_done")
    private String bgDone;

    @JSONField(name = "bg_todo")
    private String bgTodo;

    @JSONField(name = "task_id")
    private int taskId;

    @JSONField(name = "task_type")
    private int taskType;

    /**
     * The JSON key is subtitle, with no underscore, unlike the snake_case keys around it, so the
     * JSONField name must match it exactly.
     */
    @JSONField(name = "subtitle")
    private String subtitle;

    @JSONField(name = "title")
    private String title;

    public String getBgDone() {
        return bgDone;
    }

    public String getBgTodo() {
        return bgTodo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public void setBgDone(String bgDone) {
        this.bgDone = bgDone;
    }

    public void setBgTodo(String bgTodo) {
        this.bgTodo = bgTodo;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
