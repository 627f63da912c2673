/*
 * Holds one group of the daily check-in list as fastjson parses it: the group's id, sum and title,
 * plus a list of task rows. Each JSONField name maps a snake_case key to its camelCase field.
 * Every row carries its own nested progress bean. The getters return exactly what was parsed, with
 * no checks, so a missing int key reads as 0 and a missing string or list reads as null.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Describe: 每日打卡的列表
 */
public class HealthClockInBean implements INoProguard {
    /**
     * The three kind constants are plain ints kept beside taskKind. Nothing in this file converts
     * task_kind to them, so a kind outside 11 to 13 is kept as received.
     */
    public static final int TASK_KIND_DIET = 11;

    public static final int TASK_KIND_WEIGHT = 12;

    public static final int TASK_KIND_BODY = 13;

    @JSONField(name = "group_id")
    private int groupId;

    /**
     * groupSum is stored as sent and is not derived from the size of list, so the two can differ.
     */
    @JSONField(name = "group_sum")
    private int groupSum;

    @JSONField(name = "group_title")
    private String groupTitle;

    /**
     * list stays null when the key is missing, so callers that loop over getList need a null
     * check.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public int getGroupId() {
        return groupId;
    }

    public int getGroupSum() {
        return groupSum;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupSum(int groupSum) {
        this.groupSum = groupSum;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is one task row in the group. isDone is an int flag kept as received, with no
     * mapping to a boolean here.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "is_done")
        private int isDone;

        @JSONField(name = "sub_title")
        private String subTitle;

        @JSONField(name = "task_id")
        private int taskId;

        @JSONField(name = "task_kind")
        private int taskKind;

        @JSONField(name = "task_title")
        private String taskTitle;

        /**
         * taskRate is null when the row has no task_rate object, so reading
         * getTaskRate().getDone() needs a guard.
         */
        @JSONField(name = "task_rate")
        private TaskRateBean taskRate;

        public int getIsDone() {
            return isDone;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTaskKind() {
            return taskKind;
        }

        public TaskRateBean getTaskRate() {
            return taskRate;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setIsDone(int isDone) {
            this.isDone = isDone;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskKind(int taskKind) {
            this.taskKind = taskKind;
        }

        public void setTaskRate(TaskRateBean taskRate) {
            this.taskRate = taskRate;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        /**
         * TaskRateBean holds two counts side by side, for example all 3 and done 1. Nothing here
         * checks done against all or computes a ratio, so a caller that divides done by all must
         * handle all equal to 0.
         */
        public static class TaskRateBean implements INoProguard {
            @JSONField(name = "all")
            private int all;

            @JSONField(name = "done")
            private int done;

            public int getAll() {
                return all;
            }

            public int getDone() {
                return done;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public void setDone(int done) {
                this.done = done;
            }
        }
    }
}
