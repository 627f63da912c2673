package com.belnovia.belnovia.business.usercenter.income.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Result of a withdrawal request. CashOutResultActivity receives it as a JSON string and parses it
 * back, so the JSONField names must match on both sides.
 */
public class ApplyCashBean implements INoProguard {
    /**
     * 到账时间
     */
    @JSONField(name = "about_time")
    private String aboutTime;
    /**
     * 金额
     */
    private long amount;
    /**
     * 时间
     */
    @JSONField(name = "create_time")
    private String createTime;
    /**
     * 微信名
     */
    @JSONField(name = "wx_nick_name")
    private String wxNickName;

    /**
     * 获取 到账时间
     *
     * @return 到账时间
     */
    public String getAboutTime() {
        return aboutTime;
    }

    /**
     * 获取 金额
     *
     * @return 金额
     */
    public long getAmount() {
        // Amount in cents; the result page converts it with centsToYuanSimple, so 1050 stands for
        // 10.50 yuan.
        return amount;
    }

    /**
     * 获取 时间
     *
     * @return 时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 获取 微信名
     *
     * @return 微信名
     */
    public String getWxNickName() {
        return wxNickName;
    }

    /**
     * 设置 到账时间
     *
     * @param aboutTime 到账时间
     */
    public void setAboutTime(String aboutTime) {
        this.aboutTime = aboutTime;
    }

    /**
     * 设置 金额
     *
     * @param amount 金额
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * 设置 时间
     *
     * @param createTime 时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置 微信名
     *
     * @param wxNickName 微信名
     */
    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
