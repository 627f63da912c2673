package com.belnovia.belnovia.business.usercenter.employeecode.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The employee's code card: name, avatar, invitation code (idCard) and the relation text.
 */
public class EmployeeCodeBean implements INoProguard {

    private String name;
    @JSONField(name = "avatar_url")
    private String avatarUrl;
    @JSONField(name = "id_card")
    private String idCard;
    private String description;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
