/*
 * Request body for submitting an after-sale application. It holds the order, reason, type, remark,
 * image key, a goods-received flag, the lines to return and a contact address. The annotated
 * fields are written under snake_case keys; remark and items use their own names as keys.
 * OcInfoBean holds the address and ItemsBean holds one line of quantity and order item. Primitive
 * fields send 0 when never set, while strings, the list and the address stay null.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ApplyAfterMarketForm implements INoProguard {

    /**
     * img_bucket_key :
     * is_goods_received : 0
     * items : [{"num":1,"oi_seq":"string"}]
     * oc_info : {"address":"string","city_id":1,"district_id":1,"mobile":"string","name":"string","province_id":1,"tel":"","zipcode":""}
     * osl_seq : string
     * remark : string
     * return_reason : string
     * return_type : 0
     * upload_channel : cos
     */

    @JSONField(name = "img_bucket_key")
    private String imgBucketKey;
    /**
     * An int flag rather than a boolean; it stays 0 unless set.
     */
    @JSONField(name = "is_goods_received")
    private int isGoodsReceived;
    /**
     * Written as a nested object under oc_info.
     */
    @JSONField(name = "oc_info")
    private OcInfoBean ocInfo;
    @JSONField(name = "osl_seq")
    private String oslSeq;
    /**
     * No annotation, so the key is the property name remark.
     */
    private String remark;
    @JSONField(name = "return_reason")
    private String returnReason;
    /**
     * No range check here; whatever int is set is sent.
     */
    @JSONField(name = "return_type")
    private int returnType;
    /**
     * Preset to "cos" at construction. setUploadChannel can replace it, including with null.
     */
    @JSONField(name = "upload_channel")
    private String uploadChannel = "cos";
    /**
     * Keyed by its property name items; the list reference given to setItems is stored as is.
     */
    private List<ItemsBean> items;

    public String getImgBucketKey() {
        return imgBucketKey;
    }

    public void setImgBucketKey(String imgBucketKey) {
        this.imgBucketKey = imgBucketKey;
    }

    public int getIsGoodsReceived() {
        return isGoodsReceived;
    }

    public void setIsGoodsReceived(int isGoodsReceived) {
        this.isGoodsReceived = isGoodsReceived;
    }

    public OcInfoBean getOcInfo() {
        return ocInfo;
    }

    public void setOcInfo(OcInfoBean ocInfo) {
        this.ocInfo = ocInfo;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public String getUploadChannel() {
        return uploadChannel;
    }

    public void setUploadChannel(String uploadChannel) {
        this.uploadChannel = uploadChannel;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Contact address for the application. The region ids are long, so values beyond int range are
     * carried intact.
     */
    public static class OcInfoBean implements INoProguard {
        /**
         * address : string
         * city_id : 1
         * district_id : 1
         * mobile : string
         * name : string
         * province_id : 1
         * tel :
         * zipcode :
         */

        private String address;
        /**
         * city_id, district_id and province_id each default to 0 when unset.
         */
        @JSONField(name = "city_id")
        private long cityId;
        @JSONField(name = "district_id")
        private long districtId;
        /**
         * mobile, name, address, tel and zipcode have no annotation and use their own names as
         * keys.
         */
        private String mobile;
        private String name;
        @JSONField(name = "province_id")
        private long provinceId;
        private String tel;
        private String zipcode;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public long getDistrictId() {
            return districtId;
        }

        public void setDistrictId(long districtId) {
            this.districtId = districtId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }
    }

    /**
     * One line to return: how many of one order item, keyed num and oi_seq.
     */
    public static class ItemsBean implements INoProguard {
        /**
         * num : 1
         * oi_seq : string
         */

        private int num;
        /**
         * Unlike ConfirmReturnForm.ItemsBean, this class is not Parcelable, and this form's
         * setItems does no filtering.
         */
        @JSONField(name = "oi_seq")
        private String oiSeq;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOiSeq() {
            return oiSeq;
        }

        public void setOiSeq(String oiSeq) {
            this.oiSeq = oiSeq;
        }
    }
}
