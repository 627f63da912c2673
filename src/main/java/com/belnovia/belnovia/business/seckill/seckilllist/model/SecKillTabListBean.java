/*
 * Response model holding the tab list for the seckill page.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 秒杀列表 tab数据
 */
public class SecKillTabListBean implements INoProguard {

    public List<SecKillListTabTitleBean> getList() {
        return list;
    }

    public void setList(List<SecKillListTabTitleBean> list) {
        this.list = list;
    }

    /**
     * Stays null when the response has no list key.
     */
    private List<SecKillListTabTitleBean> list;

}
