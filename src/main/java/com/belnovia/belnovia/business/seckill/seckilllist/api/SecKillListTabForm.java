/*
 * Request body for the seckill tab list. It serializes as relation_component_id, a String that
 * stays null if never set, and use_scope, an int that defaults to 0.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 秒杀Tab表单
 */
public class SecKillListTabForm implements INoProguard {

    public String getRelationComponentId() {
        return relationComponentId;
    }

    public void setRelationComponentId(String relationComponentId) {
        this.relationComponentId = relationComponentId;
    }

    public int getUseScope() {
        return useScope;
    }

    /**
     * The parameter is named userScope, but the value is stored in useScope.
     */
    public void setUseScope(int userScope) {
        this.useScope = userScope;
    }

    /**
     * 关联组件id
     */
    @JSONField(name = "relation_component_id")
    private String relationComponentId;

    /**
     * 组件使用来源
     */
    @JSONField(name = "use_scope")
    private int useScope;

}
