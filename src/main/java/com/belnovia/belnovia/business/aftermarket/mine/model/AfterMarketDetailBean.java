/*
 * Holds one detail record that fastjson fills from a JSON response. Each @JSONField maps a
 * snake_case JSON key onto a camelCase field, and fields without the annotation are read under
 * their own Java property names. The nested static classes model the sub-objects and list entries:
 * a stock node with contact details, two address blocks, express data with tip lists, goods lines
 * with specs, extra services and nested suits, reason and payment rows, timeline entries with
 * image vouchers, and selectable travel options. CommunicateBean, GoodsInfoBean and TitleInfoBean
 * also implement Parcelable, but each writes only its scalar fields to the Parcel. None of the
 * classes hold logic beyond getters and setters, so no value is checked, converted or defaulted
 * here.
 */
package com.belnovia.belnovia.business.aftermarket.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder with no constructor logic. When a JSON key is absent, an int or long field
 * keeps its Java default of 0 and an object or list field stays null, so readers must null-check
 * every reference getter before iterating or dereferencing.
 */
public class AfterMarketDetailBean implements INoProguard {
    @JSONField(name = "api_status_code")
    private int apiStatusCode;
    @JSONField(name = "api_status_name")
    private String apiStatusName;
    /**
     * Declared as a long although it sits beside the string apiStatusName, so the JSON value under
     * "api_status_name_tip" must be numeric to bind here.
     */
    @JSONField(name = "api_status_name_tip")
    private long apiStatusNameTip;
    private ArrayList<CommunicateBean> communicate;
    @JSONField(name = "create_mode")
    private int createMode;
    @JSONField(name = "create_time")
    private long createTime;
    @JSONField(name = "express_info")
    private ExpressInfoBean expressInfo;
    @JSONField(name = "goods_info")
    private ArrayList<GoodsInfoBean> goodsInfo;
    @JSONField(name = "oc_seq_info")
    private OcSeqInfoBean ocSeqInfo;
    @JSONField(name = "owner_site_id")
    private String ownerSiteId;
    @JSONField(name = "real_receive_name")
    private String realReceiveName;
    @JSONField(name = "real_receive_type")
    private int realReceiveType;
    @JSONField(name = "return_pay_detail")
    private List<ReturnPayDetailBean> returnPayDetail;
    @JSONField(name = "return_reason")
    private String returnReason;
    @JSONField(name = "return_reason_info")
    private List<ReturnReasonInfoBean> returnReasonInfo;
    @JSONField(name = "return_type_code")
    private int returnTypeCode;
    @JSONField(name = "return_type_name")
    private String returnTypeName;
    @JSONField(name = "ro_seq")
    private String roSeq;
    @JSONField(name = "settlement_method")
    private int settlementMethod;
    @JSONField(name = "stock_node")
    private StockNodeBean stockNode;
    /**
     * Unannotated like communicate and travel, so the JSON key is the property name "title"
     * itself, while the neighbouring titleDesc and titleInfo use snake_case keys.
     */
    private String title;
    @JSONField(name = "title_desc")
    private String titleDesc;
    @JSONField(name = "title_info")
    private ArrayList<TitleInfoBean> titleInfo;
    /**
     * Kept as a String exactly as delivered; nothing in this class parses it into a number, so any
     * arithmetic on it needs the caller to convert and handle malformed text.
     */
    @JSONField(name = "total_return")
    private String totalReturn;
    /**
     * Bound from the key "travel". Each entry carries its own selection flag, so finding the
     * chosen option means scanning this list.
     */
    private List<TravelBean> travel;
    @JSONField(name = "user_oc_seq_info")
    private UserOcSeqInfoBean userOcSeqInfo;
    @JSONField(name = "verify_return_reason")
    private String verifyReturnReason;

    public int getApiStatusCode() {
        return this.apiStatusCode;
    }

    public String getApiStatusName() {
        return this.apiStatusName;
    }

    public long getApiStatusNameTip() {
        return this.apiStatusNameTip;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's state for every other holder of the same bean.
     */
    public ArrayList<CommunicateBean> getCommunicate() {
        return this.communicate;
    }

    public int getCreateMode() {
        return this.createMode;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public ExpressInfoBean getExpressInfo() {
        return this.expressInfo;
    }

    public ArrayList<GoodsInfoBean> getGoodsInfo() {
        return this.goodsInfo;
    }

    public OcSeqInfoBean getOcSeqInfo() {
        return this.ocSeqInfo;
    }

    public String getOwnerSiteId() {
        return this.ownerSiteId;
    }

    public String getRealReceiveName() {
        return this.realReceiveName;
    }

    public int getRealReceiveType() {
        return this.realReceiveType;
    }

    public List<ReturnPayDetailBean> getReturnPayDetail() {
        return this.returnPayDetail;
    }

    public String getReturnReason() {
        return this.returnReason;
    }

    public List<ReturnReasonInfoBean> getReturnReasonInfo() {
        return this.returnReasonInfo;
    }

    public int getReturnTypeCode() {
        return this.returnTypeCode;
    }

    public String getReturnTypeName() {
        return this.returnTypeName;
    }

    public String getRoSeq() {
        return this.roSeq;
    }

    public int getSettlementMethod() {
        return this.settlementMethod;
    }

    public StockNodeBean getStockNode() {
        return this.stockNode;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleDesc() {
        return this.titleDesc;
    }

    /**
     * Like the other list getters, this returns null when the response had no "title_info" key, so
     * callers should guard before calling size() or iterating.
     */
    public ArrayList<TitleInfoBean> getTitleInfo() {
        return this.titleInfo;
    }

    public String getTotalReturn() {
        return this.totalReturn;
    }

    public List<TravelBean> getTravel() {
        return this.travel;
    }

    public UserOcSeqInfoBean getUserOcSeqInfo() {
        return this.userOcSeqInfo;
    }

    public String getVerifyReturnReason() {
        return this.verifyReturnReason;
    }

    /**
     * Setters store the given value or reference as is, with no null check or copying; passing
     * null simply clears the field.
     */
    public void setApiStatusCode(int apiStatusCode) {
        this.apiStatusCode = apiStatusCode;
    }

    public void setApiStatusName(String str) {
        this.apiStatusName = str;
    }

    public void setApiStatusNameTip(long apiStatusNameTip) {
        this.apiStatusNameTip = apiStatusNameTip;
    }

    /**
     * Keeps the caller's ArrayList instance, so later changes the caller makes to that list show
     * up through getCommunicate.
     */
    public void setCommunicate(ArrayList<CommunicateBean> arrayList) {
        this.communicate = arrayList;
    }

    public void setCreateMode(int createMode) {
        this.createMode = createMode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpressInfo(ExpressInfoBean expressInfoBean) {
        this.expressInfo = expressInfoBean;
    }

    public void setGoodsInfo(ArrayList<GoodsInfoBean> arrayList) {
        this.goodsInfo = arrayList;
    }

    public void setOcSeqInfo(OcSeqInfoBean ocSeqInfoBean) {
        this.ocSeqInfo = ocSeqInfoBean;
    }

    public void setOwnerSiteId(String str) {
        this.ownerSiteId = str;
    }

    public void setRealReceiveName(String str) {
        this.realReceiveName = str;
    }

    public void setRealReceiveType(int realReceiveType) {
        this.realReceiveType = realReceiveType;
    }

    public void setReturnPayDetail(List<ReturnPayDetailBean> list) {
        this.returnPayDetail = list;
    }

    public void setReturnReason(String str) {
        this.returnReason = str;
    }

    public void setReturnReasonInfo(List<ReturnReasonInfoBean> list) {
        this.returnReasonInfo = list;
    }

    public void setReturnTypeCode(int returnTypeCode) {
        this.returnTypeCode = returnTypeCode;
    }

    public void setReturnTypeName(String str) {
        this.returnTypeName = str;
    }

    public void setRoSeq(String str) {
        this.roSeq = str;
    }

    public void setSettlementMethod(int settlementMethod) {
        this.settlementMethod = settlementMethod;
    }

    public void setStockNode(StockNodeBean stockNodeBean) {
        this.stockNode = stockNodeBean;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setTitleDesc(String str) {
        this.titleDesc = str;
    }

    public void setTitleInfo(ArrayList<TitleInfoBean> arrayList) {
        this.titleInfo = arrayList;
    }

    public void setTotalReturn(String str) {
        this.totalReturn = str;
    }

    public void setTravel(List<TravelBean> list) {
        this.travel = list;
    }

    public void setUserOcSeqInfo(UserOcSeqInfoBean userOcSeqInfoBean) {
        this.userOcSeqInfo = userOcSeqInfoBean;
    }

    public void setVerifyReturnReason(String str) {
        this.verifyReturnReason = str;
    }

    /**
     * Contact block for a stock node: code, contact person, phone, detail address, name and
     * service time, all kept as strings. The code, contact and name fields carry no annotation and
     * bind from keys of those exact names.
     */
    public static class StockNodeBean implements INoProguard {
        private String code;
        private String contact;
        /**
         * Held as a String, so any leading zeros or separators in the value survive unchanged.
         */
        @JSONField(name = "contact_number")
        private String contactNumber;
        @JSONField(name = "detail_address")
        private String detailAddress;
        private String name;
        @JSONField(name = "service_time")
        private String serviceTime;

        public String getCode() {
            return this.code;
        }

        public String getContact() {
            return this.contact;
        }

        public String getContactNumber() {
            return this.contactNumber;
        }

        public String getDetailAddress() {
            return this.detailAddress;
        }

        public String getName() {
            return this.name;
        }

        public String getServiceTime() {
            return this.serviceTime;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setContact(String str) {
            this.contact = str;
        }

        public void setContactNumber(String str) {
            this.contactNumber = str;
        }

        public void setDetailAddress(String str) {
            this.detailAddress = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setServiceTime(String str) {
            this.serviceTime = str;
        }
    }

    /**
     * Address block bound from "user_oc_seq_info". It has the same address fields as OcSeqInfoBean
     * except that it has no tip list and it keys its identifier as "user_oc_seq", so the two
     * classes are not interchangeable even though most getters match.
     */
    public static class UserOcSeqInfoBean implements INoProguard {
        private String address;
        @JSONField(name = "city_id")
        private String cityId;
        @JSONField(name = "city_name")
        private String cityName;
        @JSONField(name = "district_id")
        private String districtId;
        @JSONField(name = "district_name")
        private String districtName;
        private String mobile;
        private String name;
        @JSONField(name = "province_id")
        private String provinceId;
        @JSONField(name = "province_name")
        private String provinceName;
        @JSONField(name = "street_id")
        private String streetId;
        @JSONField(name = "street_name")
        private String streetName;
        @JSONField(name = "user_oc_seq")
        private String userOcSeq;

        public String getAddress() {
            return this.address;
        }

        public String getCityId() {
            return this.cityId;
        }

        public String getCityName() {
            return this.cityName;
        }

        public String getDistrictId() {
            return this.districtId;
        }

        public String getDistrictName() {
            return this.districtName;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        public String getProvinceId() {
            return this.provinceId;
        }

        public String getProvinceName() {
            return this.provinceName;
        }

        public String getStreetId() {
            return this.streetId;
        }

        public String getStreetName() {
            return this.streetName;
        }

        public String getUserOcSeq() {
            return this.userOcSeq;
        }

        public void setAddress(String str) {
            this.address = str;
        }

        public void setCityId(String str) {
            this.cityId = str;
        }

        public void setCityName(String str) {
            this.cityName = str;
        }

        public void setDistrictId(String str) {
            this.districtId = str;
        }

        public void setDistrictName(String str) {
            this.districtName = str;
        }

        public void setMobile(String str) {
            this.mobile = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setProvinceId(String str) {
            this.provinceId = str;
        }

        public void setProvinceName(String str) {
            this.provinceName = str;
        }

        public void setStreetId(String str) {
            this.streetId = str;
        }

        public void setStreetName(String str) {
            this.streetName = str;
        }

        public void setUserOcSeq(String str) {
            this.userOcSeq = str;
        }
    }

    /**
     * Address block bound from "oc_seq_info". Beyond the shared province, city, district and
     * street id/name pairs, it carries the identifier "oc_seq" and a list of tip entries.
     */
    public static class OcSeqInfoBean implements INoProguard {
        private String address;
        @JSONField(name = "city_id")
        private String cityId;
        @JSONField(name = "city_name")
        private String cityName;
        @JSONField(name = "district_id")
        private String districtId;
        @JSONField(name = "district_name")
        private String districtName;
        /**
         * The JSON key is "oc_seq_tips" while the Java field is named expressTips; code that
         * serialises this bean back to JSON uses the annotated key, not the field name.
         */
        @JSONField(name = "oc_seq_tips")
        private List<ExpressTips> expressTips;
        private String mobile;
        private String name;
        @JSONField(name = "oc_seq")
        private String ocSeq;
        @JSONField(name = "province_id")
        private String provinceId;
        @JSONField(name = "province_name")
        private String provinceName;
        @JSONField(name = "street_id")
        private String streetId;
        @JSONField(name = "street_name")
        private String streetName;

        /**
         * Single-string tip entry. It has the same shape as ExpressInfoBean.ExpressTipsBean but is
         * a separate type, so a list of one cannot be assigned to a field of the other.
         */
        public static class ExpressTips implements INoProguard {
            private String tip;

            public String getTip() {
                return this.tip;
            }

            public void setTip(String str) {
                this.tip = str;
            }
        }

        public String getAddress() {
            return this.address;
        }

        public String getCityId() {
            return this.cityId;
        }

        public String getCityName() {
            return this.cityName;
        }

        public String getDistrictId() {
            return this.districtId;
        }

        public String getDistrictName() {
            return this.districtName;
        }

        public List<ExpressTips> getExpressTips() {
            return this.expressTips;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        public String getOcSeq() {
            return this.ocSeq;
        }

        public String getProvinceId() {
            return this.provinceId;
        }

        public String getProvinceName() {
            return this.provinceName;
        }

        public String getStreetId() {
            return this.streetId;
        }

        public String getStreetName() {
            return this.streetName;
        }

        public void setAddress(String str) {
            this.address = str;
        }

        public void setCityId(String str) {
            this.cityId = str;
        }

        public void setCityName(String str) {
            this.cityName = str;
        }

        public void setDistrictId(String str) {
            this.districtId = str;
        }

        public void setDistrictName(String str) {
            this.districtName = str;
        }

        public void setExpressTips(List<ExpressTips> list) {
            this.expressTips = list;
        }

        public void setMobile(String str) {
            this.mobile = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setOcSeq(String str) {
            this.ocSeq = str;
        }

        public void setProvinceId(String str) {
            this.provinceId = str;
        }

        public void setProvinceName(String str) {
            this.provinceName = str;
        }

        public void setStreetId(String str) {
            this.streetId = str;
        }

        public void setStreetName(String str) {
            this.streetName = str;
        }
    }

    /**
     * Shipping data bound from "express_info": carrier name, a current status string, a tracking
     * number and a list of tip rows, all kept as delivered.
     */
    public static class ExpressInfoBean implements INoProguard {
        @JSONField(name = "company_name")
        private String companyName;
        @JSONField(name = "current_express_info")
        private String currentExpressInfo;
        @JSONField(name = "express_no")
        private String expressNo;
        /**
         * Null when the response omits "express_tips". An empty JSON array gives an empty list
         * instead, so null and empty need separate handling if the distinction matters.
         */
        @JSONField(name = "express_tips")
        private List<ExpressTipsBean> expressTips;

        /**
         * One tip row inside express info, holding a single unannotated "tip" string.
         */
        public static class ExpressTipsBean implements INoProguard {
            private String tip;

            public String getTip() {
                return this.tip;
            }

            public void setTip(String str) {
                this.tip = str;
            }
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public String getCurrentExpressInfo() {
            return this.currentExpressInfo;
        }

        public String getExpressNo() {
            return this.expressNo;
        }

        public List<ExpressTipsBean> getExpressTips() {
            return this.expressTips;
        }

        public void setCompanyName(String str) {
            this.companyName = str;
        }

        public void setCurrentExpressInfo(String str) {
            this.currentExpressInfo = str;
        }

        public void setExpressNo(String str) {
            this.expressNo = str;
        }

        public void setExpressTips(List<ExpressTipsBean> list) {
            this.expressTips = list;
        }
    }

    /**
     * Conversation entry with name, title, content and time strings. It is Parcelable so it can be
     * put in a Bundle or Intent extra, and that round trip keeps all four fields.
     */
    public static class CommunicateBean implements INoProguard, Parcelable {
        /**
         * Android looks up this static field by the name CREATOR to rebuild instances from a
         * Parcel; renaming it or making it non-static breaks unparcelling at runtime.
         */
        public static final Parcelable.Creator<CommunicateBean> CREATOR = new Parcelable.Creator() {

            @Override
            public CommunicateBean createFromParcel(Parcel parcel) {
                // Delegates to the Parcel constructor, which must read fields in the same order
                // writeToParcel wrote them.
                return new CommunicateBean(parcel);
            }

            @Override
            public CommunicateBean[] newArray(int size) {
                // Used by the framework when unparcelling arrays. It returns an array of the
                // requested size with every slot null, for example size 3 gives three nulls that
                // are filled afterwards.
                return new CommunicateBean[size];
            }
        };
        private String content;
        private String name;
        private String time;
        private String title;

        /**
         * No-argument constructor kept for fastjson, which needs it to instantiate the class while
         * binding JSON.
         */
        public CommunicateBean() {
        }

        /**
         * Zero tells Android the parcelled contents include no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        public String getContent() {
            return this.content;
        }

        public String getName() {
            return this.name;
        }

        public String getTime() {
            return this.time;
        }

        public String getTitle() {
            return this.title;
        }

        public void setContent(String str) {
            this.content = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setTime(String str) {
            this.time = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        /**
         * Write order is name, title, content, time. The Parcel constructor reads in that same
         * order, so reordering one side only would, for example, put the stored title into name.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.name);
            parcel.writeString(this.title);
            parcel.writeString(this.content);
            parcel.writeString(this.time);
        }

        /**
         * Reads the four strings back in write order. Parcel strings may be null, so a field that
         * was null before parcelling stays null after.
         */
        public CommunicateBean(Parcel parcel) {
            this.name = parcel.readString();
            this.title = parcel.readString();
            this.content = parcel.readString();
            this.time = parcel.readString();
        }
    }

    /**
     * Generic key/value text row used for the payment detail list. Both sides are strings, so
     * display order follows the list order from the response.
     */
    public static class ReturnPayDetailBean implements INoProguard {
        private String key;
        private String value;

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(String str) {
            this.key = str;
        }

        public void setValue(String str) {
            this.value = str;
        }
    }

    /**
     * One goods line: image, name, price and quantity strings, two int flags, and lists for tags,
     * extra services, spec values and nested suit items. As a Parcelable it carries only the
     * scalar fields.
     */
    public static class GoodsInfoBean implements INoProguard, Parcelable {
        /**
         * Same CREATOR contract as CommunicateBean: the field name and static modifier are what
         * the Android framework requires.
         */
        public static final Parcelable.Creator<GoodsInfoBean> CREATOR = new Parcelable.Creator() {

            @Override
            public GoodsInfoBean createFromParcel(Parcel parcel) {
                return new GoodsInfoBean(parcel);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };
        /**
         * Stored as an int, not a boolean; nothing here limits it to 0 or 1, so callers decide
         * which values count as set.
         */
        @JSONField(name = "combine_main_goods")
        private int combineMainGoods;
        @JSONField(name = "goods_ext_service")
        private List<GoodsExtServiceBean> goodsExtService;
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * Reuses the tag type nested in OrderDetailBean, so a change to that class's structure
         * also changes how this key binds here.
         */
        @JSONField(name = "goods_tag")
        private List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag;
        /**
         * The only annotation-free field in this class with a compound name, so its JSON key is
         * the Java property name rather than a snake_case form.
         */
        private int isSuitChildGoods;
        @JSONField(name = "pic_url")
        private String picUrl;
        /**
         * Price and quantity are strings here, while GoodsExtServiceBean uses a long price and an
         * int qty, so values cannot be copied between the two without conversion.
         */
        private String price;
        private String qty;
        @JSONField(name = "sku_spec")
        private List<SkuSpecBean> skuSpec;
        /**
         * Recursive list of the same type, so a goods line can nest child lines, and those
         * children can nest further. Code that walks this list needs to handle nesting to any
         * depth and null at each level.
         */
        private List<GoodsInfoBean> suit;

        /**
         * Extra service attached to a goods line, with a numeric price and quantity instead of
         * strings.
         */
        public static class GoodsExtServiceBean implements INoProguard {
            @JSONField(name = "goods_name")
            private String goodsName;
            /**
             * Held as a long exactly as received; no unit or scale is applied in this class.
             */
            private long price;
            private int qty;

            public String getGoodsName() {
                return this.goodsName;
            }

            public long getPrice() {
                return this.price;
            }

            public int getQty() {
                return this.qty;
            }

            public void setGoodsName(String str) {
                this.goodsName = str;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }

        /**
         * One chosen specification. The group, spec and value each pair an int id with a string,
         * and the ids default to 0 when their keys are missing.
         */
        public static class SkuSpecBean implements INoProguard {
            @JSONField(name = "spec_group_id")
            private int specGroupId;
            @JSONField(name = "spec_group_name")
            private String specGroupName;
            @JSONField(name = "spec_id")
            private int specId;
            @JSONField(name = "spec_name")
            private String specName;
            @JSONField(name = "spec_value")
            private String specValue;
            @JSONField(name = "spec_value_id")
            private int specValueId;

            public int getSpecGroupId() {
                return this.specGroupId;
            }

            public String getSpecGroupName() {
                return this.specGroupName;
            }

            public int getSpecId() {
                return this.specId;
            }

            public String getSpecName() {
                return this.specName;
            }

            public String getSpecValue() {
                return this.specValue;
            }

            public int getSpecValueId() {
                return this.specValueId;
            }

            public void setSpecGroupId(int specGroupId) {
                this.specGroupId = specGroupId;
            }

            public void setSpecGroupName(String str) {
                this.specGroupName = str;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setSpecName(String str) {
                this.specName = str;
            }

            public void setSpecValue(String str) {
                this.specValue = str;
            }

            public void setSpecValueId(int specValueId) {
                this.specValueId = specValueId;
            }
        }

        /**
         * Required by fastjson to create instances before setting fields; the Parcel constructor
         * cannot serve that role.
         */
        public GoodsInfoBean() {
        }

        /**
         * Zero tells Android that no file descriptors are among the parcelled contents.
         */
        public int describeContents() {
            return 0;
        }

        public int getCombineMainGoods() {
            return this.combineMainGoods;
        }

        public List<GoodsExtServiceBean> getGoodsExtService() {
            return this.goodsExtService;
        }

        public String getGoodsName() {
            return this.goodsName;
        }

        public List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> getGoodsTag() {
            return this.goodsTag;
        }

        public int getIsSuitChildGoods() {
            return this.isSuitChildGoods;
        }

        public String getPicUrl() {
            return this.picUrl;
        }

        public String getPrice() {
            return this.price;
        }

        public String getQty() {
            return this.qty;
        }

        public List<SkuSpecBean> getSkuSpec() {
            return this.skuSpec;
        }

        public List<GoodsInfoBean> getSuit() {
            return this.suit;
        }

        public void setCombineMainGoods(int combineMainGoods) {
            this.combineMainGoods = combineMainGoods;
        }

        public void setGoodsExtService(List<GoodsExtServiceBean> list) {
            this.goodsExtService = list;
        }

        public void setGoodsName(String str) {
            this.goodsName = str;
        }

        public void setGoodsTag(List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> list) {
            this.goodsTag = list;
        }

        public void setIsSuitChildGoods(int isSuitChildGoods) {
            this.isSuitChildGoods = isSuitChildGoods;
        }

        public void setPicUrl(String str) {
            this.picUrl = str;
        }

        public void setPrice(String str) {
            this.price = str;
        }

        public void setQty(String str) {
            this.qty = str;
        }

        public void setSkuSpec(List<SkuSpecBean> list) {
            this.skuSpec = list;
        }

        public void setSuit(List<GoodsInfoBean> list) {
            this.suit = list;
        }

        /**
         * Writes only picUrl, goodsName, price, qty, combineMainGoods and isSuitChildGoods, in
         * that order. The goodsExtService, goodsTag, skuSpec and suit lists are not written, so an
         * item with two spec entries comes back from a Parcel with skuSpec null.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.picUrl);
            parcel.writeString(this.goodsName);
            parcel.writeString(this.price);
            parcel.writeString(this.qty);
            parcel.writeInt(this.combineMainGoods);
            parcel.writeInt(this.isSuitChildGoods);
        }

        /**
         * Mirrors the write order: four strings, then two ints. Reading an int before the strings
         * would misread the Parcel stream and give wrong values for every later field.
         */
        public GoodsInfoBean(Parcel parcel) {
            this.picUrl = parcel.readString();
            this.goodsName = parcel.readString();
            this.price = parcel.readString();
            this.qty = parcel.readString();
            this.combineMainGoods = parcel.readInt();
            this.isSuitChildGoods = parcel.readInt();
        }
    }

    /**
     * Pairs a return reason with a verify remark; both are plain strings bound from snake_case
     * keys.
     */
    public static class ReturnReasonInfoBean implements INoProguard {
        @JSONField(name = "return_reason")
        private String returnReason;
        @JSONField(name = "verify_remark")
        private String verifyRemark;

        public String getReturnReason() {
            return this.returnReason;
        }

        public String getVerifyRemark() {
            return this.verifyRemark;
        }

        public void setReturnReason(String str) {
            this.returnReason = str;
        }

        public void setVerifyRemark(String str) {
            this.verifyRemark = str;
        }
    }

    /**
     * Timeline entry with a title string, a long time and a list of image vouchers. Its Parcel
     * form carries only the time and title.
     */
    public static class TitleInfoBean implements INoProguard, Parcelable {
        public static final Parcelable.Creator<TitleInfoBean> CREATOR = new Parcelable.Creator() {

            @Override
            public TitleInfoBean createFromParcel(Parcel parcel) {
                return new TitleInfoBean(parcel);
            }

            @Override
            public TitleInfoBean[] newArray(int size) {
                return new TitleInfoBean[size];
            }
        };
        @JSONField(name = "current_title")
        private String currentTitle;
        @JSONField(name = "return_voucher")
        private List<ReturnVoucherBean> returnVoucher;
        /**
         * Unannotated long bound from the key "time". Unlike CommunicateBean.time, which is a
         * String, this is numeric, so the two cannot be handled the same way.
         */
        private long time;

        /**
         * Wraps one image address under "image_url"; a voucher list holds one of these per image.
         */
        public static class ReturnVoucherBean implements INoProguard {
            @JSONField(name = "image_url")
            private String imageUrl;

            public String getImageUrl() {
                return this.imageUrl;
            }

            public void setImageUrl(String str) {
                this.imageUrl = str;
            }
        }

        /**
         * Public no-argument constructor for fastjson binding; the Parcel constructor is only for
         * unparcelling.
         */
        public TitleInfoBean() {
        }

        public int describeContents() {
            return 0;
        }

        public String getCurrentTitle() {
            return this.currentTitle;
        }

        public List<ReturnVoucherBean> getReturnVoucher() {
            return this.returnVoucher;
        }

        public long getTime() {
            return this.time;
        }

        public void setCurrentTitle(String str) {
            this.currentTitle = str;
        }

        public void setReturnVoucher(List<ReturnVoucherBean> list) {
            this.returnVoucher = list;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * Writes the long time first, then currentTitle. The returnVoucher list is not written, so
         * after a round trip getReturnVoucher returns null even if the original held images.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(this.time);
            parcel.writeString(this.currentTitle);
        }

        /**
         * Must read the long before the string to match writeToParcel. Reading the string first
         * would take bytes from the long and misread both fields.
         */
        public TitleInfoBean(Parcel parcel) {
            this.time = parcel.readLong();
            this.currentTitle = parcel.readString();
        }
    }

    /**
     * Selectable option with an int code, a display name and an int selection flag. Nothing here
     * enforces that only one entry in a list is selected.
     */
    public static class TravelBean implements INoProguard {
        /**
         * Stored as an int flag rather than a boolean, and 0 when the key is absent, so an entry
         * with no flag reads the same as one sent as 0.
         */
        @JSONField(name = "is_selected")
        private int isSelected;
        @JSONField(name = "travel_code")
        private int travelCode;
        @JSONField(name = "travel_name")
        private String travelName;

        public int getIsSelected() {
            return this.isSelected;
        }

        public int getTravelCode() {
            return this.travelCode;
        }

        public String getTravelName() {
            return this.travelName;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setTravelCode(int travelCode) {
            this.travelCode = travelCode;
        }

        public void setTravelName(String str) {
            this.travelName = str;
        }
    }
}
