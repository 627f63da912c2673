/*
 * Bundles the draws left with the prize list for the draw page. list has no JSONField, so fastjson
 * binds it by the key list, and leftDrawNum reads 0 when its key is missing.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Describe: 我的抽奖的信息集合
 */
public class TaskLuckyInfoBean implements INoProguard {

    @JSONField(name = "left_draw_num")
    private int leftDrawNum;

    private List<LuckyItemBean> list;

    public int getLeftDrawNum() {
        return leftDrawNum;
    }

    public List<LuckyItemBean> getList() {
        return list;
    }

    public void setLeftDrawNum(int leftDrawNum) {
        this.leftDrawNum = leftDrawNum;
    }

    public void setList(List<LuckyItemBean> list) {
        this.list = list;
    }
}
