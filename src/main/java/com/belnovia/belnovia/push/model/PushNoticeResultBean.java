/*
 * Plain bean describing the result of a reminder report: the activity and shop goods item it
 * concerns, whether the reminder ended up enabled, and an int position.
 */
package com.belnovia.belnovia.push.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 推送提醒上报结果
 */
public class PushNoticeResultBean implements INoProguard {

    private String activityId;
    /**
     * Defaults to 0 when never set, so an unset position cannot be told apart from position 0.
     */
    private int position;
    private String shopGoodsId;
    private boolean enabled;

    public String getActivityId() {
        return activityId;
    }

    public int getPosition() {
        return position;
    }

    public String getShopGoodsId() {
        return shopGoodsId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShopGoodsId(String shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }
}
