/*
 * Holds the shop home data that fastjson fills from a JSON object: each field is bound to a
 * snake_case key by its @JSONField annotation and exposed through plain getters and setters with
 * no logic. The nested LogoBean carries four URL variants of one image and is used twice, for the
 * logo and for the industry qualification image.
 */
package com.belnovia.belnovia.business.shop.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShopHomeBean implements INoProguard {

    @JSONField(name = "customer_service_telephone")
    private String customerServiceTelephone;
    /**
     * Bound to the industry_qualification key, not to a key named after the field, so renaming the
     * field or its getter does not change what is parsed; only the annotation decides.
     */
    @JSONField(name = "industry_qualification")
    private LogoBean businessLicense;
    @JSONField(name = "im_org")
    private String imOrg;
    @JSONField(name = "shop_name")
    private String name;
    /**
     * Kept as the raw int from is_show_tel; the code here gives no meaning to its values, so
     * callers compare the number themselves.
     */
    @JSONField(name = "is_show_tel")
    private int isShowTel;
    /**
     * The field name differs from its JSON key description; the annotation keeps parsing correct,
     * and the getter and setter follow the field name.
     */
    @JSONField(name = "description")
    private String descrption;
    @JSONField(name = "im_gname")
    private String imGname;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "im_gid")
    private String imGid;
    @JSONField(name = "logo")
    private LogoBean logo;

    public String getCustomerServiceTelephone() {
        return customerServiceTelephone;
    }

    public LogoBean getBusinessLicense() {
        return businessLicense;
    }

    public String getImOrg() {
        return imOrg;
    }

    public String getName() {
        return name;
    }

    public int getIsShowTel() {
        return isShowTel;
    }

    public String getDescrption() {
        return descrption;
    }

    public String getImGname() {
        return imGname;
    }

    public int getStatus() {
        return status;
    }

    public String getImGid() {
        return imGid;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public void setCustomerServiceTelephone(String customerServiceTelephone) {
        this.customerServiceTelephone = customerServiceTelephone;
    }

    public void setBusinessLicense(LogoBean businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setImOrg(String imOrg) {
        this.imOrg = imOrg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsShowTel(int isShowTel) {
        this.isShowTel = isShowTel;
    }

    public void setDescrption(String descrption) {
        this.descrption = descrption;
    }

    public void setImGname(String imGname) {
        this.imGname = imGname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImGid(String imGid) {
        this.imGid = imGid;
    }

    public void setLogo(LogoBean logo) {
        this.logo = logo;
    }

    public static class LogoBean implements INoProguard {

        private String big;
        private String middle;
        private String original;
        private String small;

        public String getBig() {
            return big;
        }

        public String getMiddle() {
            return middle;
        }

        public String getOriginal() {
            return original;
        }

        public String getSmall() {
            return small;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }
}
