package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for the encrypted write command of a gas card.
 */
public class DesCmdForm implements INoProguard {
    @JSONField(name = "card_no")
    private String cardNo;
    @JSONField(name = "org_code")
    private String orgCode;
    private String random;
    @JSONField(name = "transfer_count")
    private String transferCount;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }
}
