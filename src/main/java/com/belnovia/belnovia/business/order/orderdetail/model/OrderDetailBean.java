/*
 * Carries one order's detail as fastjson reads it from a JSON response, with each @JSONField name
 * binding a snake_case key to a camelCase field. The top-level bean nests a list of shops, each
 * with its line items (an item can nest more items through sub_item_list), plus a consignee, an
 * express record, deposit-presale stages, payment-detail pairs, order tags, gift cards and
 * insurance-exchange data. Apart from a few toString methods there is no logic: every getter
 * returns the field that the parser or a setter last stored. A key missing from the JSON leaves a
 * primitive at 0 and an object or list at null, so readers must guard for both. GoodsTagBean is
 * the only nested type that also implements Parcelable, writing and reading its one string in
 * matching order.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.InvoiceTypeBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean implements INoProguard {

    /**
     * Numeric order status as the server sends it. A missing key also leaves 0, so 0 cannot be
     * told apart from an absent value; apiStatusName is stored separately and nothing here keeps
     * the two in step.
     */
    @JSONField(name = "api_status_code")
    private int apiStatusCode;
    /**
     * Display text that goes with apiStatusCode. It is taken from the response as is and is null
     * if the key is missing.
     */
    @JSONField(name = "api_status_name")
    private String apiStatusName;
    /**
     * Refund flag kept as an int rather than a boolean, so whatever code the server sends passes
     * through unchanged for callers to read.
     */
    @JSONField(name = "can_refund")
    private int canRefund;
    /**
     * The paid total is a String, while totalAmount below is an int. The text is never parsed or
     * formatted here, so any arithmetic or display formatting is up to the caller.
     */
    @JSONField(name = "total_pay")
    private String totalPay;
    /**
     * An int amount. It is bound from total_amount independently of totalPay, and this class never
     * checks the two against each other.
     */
    @JSONField(name = "total_amount")
    private int totalAmount;
    /**
     * A long, so it holds the full epoch value the server sends. Nothing here converts units or
     * time zones.
     */
    @JSONField(name = "create_time")
    private long createTime;//订单创建的时间
    @JSONField(name = "pay_time")
    private long payTime;//订单支付的时间
    /**
     * Numeric payment type. The readable label arrives separately in payTypeName, and the two are
     * not derived from each other.
     */
    @JSONField(name = "pay_type")
    private int payType;
    /**
     * 订单状态－当前时间
     */
    @JSONField(name = "current_time")
    private long currentTime;
    /**
     * 待付款－支付截止时间
     */
    @JSONField(name = "pay_deadline")
    private long payDeadline;

    /**
     * Reads totalRepairAmount, which is declared further down with its total_repair_amount key.
     * Java lets methods use fields declared later in the same class, so the order here does not
     * matter.
     */
    public int getTotalRepairAmount() {
        return totalRepairAmount;
    }

    public void setTotalRepairAmount(int totalRepairAmount) {
        this.totalRepairAmount = totalRepairAmount;
    }

    /**
     * 销售方式
     */
    @JSONField(name = "sale_mode")
    private int saleMode;

    /**
     * 待付款 剩余时间
     */
    private long countdown;

    /**
     * 结算方式
     */
    @JSONField(name = "settlement_method")
    private int settlementMethod;
    /**
     * 拼团状态
     */
    @JSONField(name = "spell_order_status")
    private int spellOrderStatus;
    /**
     * A long timestamp, returned by getDownPaymentTime; it stays 0 when the key is absent.
     */
    @JSONField(name = "down_payment_time")
    private long downPaymentTime;
    /**
     * 已拼数量
     */
    @JSONField(name = "spell_num")
    private int spellNum;
    /**
     * Declared int, not long like createTime or payTime, so the parser fits end_time into 32 bits.
     * This differs from the deposit stages' long payEndTime.
     */
    @JSONField(name = "end_time")
    private int endTime;

    /**
     * Order-level use_credit_amount. ItemListBean has its own field with the same key, and each is
     * filled only from its own JSON object.
     */
    @JSONField(name = "use_credit_amount")
    private long useCreditAmount;

    /**
     * 预售信息
     */
    @JSONField(name = "deposit_presale")
    private DepositPresaleBean depositPresale;

    /**
     * Long order_time, kept apart from createTime (create_time). Both are stored as parsed and
     * never compared here.
     */
    @JSONField(name = "order_time")
    private long orderTime;

    /**
     * Group size as an int, read with groupUserLeft and groupEndTime for the group-buy state of
     * the order.
     */
    @JSONField(name = "group_size")
    private int groupSize;

    /**
     * An int end time for the group, unlike the long timestamps elsewhere in this bean.
     */
    @JSONField(name = "group_end_time")
    private int groupEndTime;

    /**
     * The int from group_user_left. The class does not check it against groupSize or spellNum.
     */
    @JSONField(name = "group_user_left")
    private int groupUserLeft;

    /**
     * 订单状态备注
     */
    @JSONField(name = "state_remark_name")
    private String stateRemarkName;
    /**
     * Marketing type is kept as a String, not an int code, so compare it by text.
     */
    @JSONField(name = "marketing_type")
    private String marketingType;
    /**
     * Nested express record, bound from the express_info object. It is null when the key is
     * absent, so check it before calling getExpressCompanyName and the other getters.
     */
    @JSONField(name = "express_info")
    private ExpressInfoBean expressInfo;

    private ConsigneeBean consignee;
    /**
     * Order-level mem_msg. ShopListBean also has a mem_msg field, filled from each shop's own
     * object, so the two can differ.
     */
    @JSONField(name = "mem_msg")
    private String memMsg;
    /**
     * Free text from new_year_desc, stored unchanged.
     */
    @JSONField(name = "new_year_desc")
    private String newYearDesc;
    /**
     * The only public field in this bean. It still has a getter and setter, so code can read or
     * write it either directly or through them.
     */
    @JSONField(name = "virtual_recharge_account")
    public String virtualRechargeAccount;
    /**
     * Text paired with payType, returned by getPayTypeName.
     */
    @JSONField(name = "pay_type_name")
    private String payTypeName;
    /**
     * Order-wide return status. Each ItemListBean also carries its own return_status and
     * return_status_name for that line.
     */
    @JSONField(name = "return_status")
    private int returnStatus;
    /**
     * 自提配置的提货码
     */
    @JSONField(name = "delivery_code")
    private String deliveryCode;
    /**
     * 是否使用提货码
     */
    @JSONField(name = "is_use_delivery_code")
    private int isUseDeliveryCode;
    /**
     * String key from osl_seq. It is never parsed here, so any number-like content stays text.
     */
    @JSONField(name = "osl_seq")
    private String oslSeq;
    /**
     * Int flag from is_asstorder; callers compare the raw code.
     */
    @JSONField(name = "is_asstorder")
    private int isAsstorder;
    /**
     * 物流管家订单号
     */
    @JSONField(name = "package_no")
    private String packageNo;
    /**
     * 外部订单号
     */
    @JSONField(name = "out_other_no")
    private String outOtherNo;
    /**
     * Delivery mode is a String, while createMode next to it is an int code.
     */
    @JSONField(name = "delivery_mode")
    private String deliveryMode;
    /**
     * Int code from create_mode, read through getCreateMode.
     */
    @JSONField(name = "create_mode")
    private int createMode;
    /**
     * The field behind the accessors written near the top of the class.
     */
    @JSONField(name = "total_repair_amount")
    private int totalRepairAmount;
    /**
     * A long delivery time, unlike applyDeliveryTime just below, which keeps its value as a
     * String.
     */
    @JSONField(name = "pre_delivery_time")
    private long preDeliveryTime;
    /**
     * Text value from apply_delivery_time, not converted to a timestamp.
     */
    @JSONField(name = "apply_delivery_time")
    private String applyDeliveryTime;
    /**
     * Stored as a String, so any amount it holds stays unparsed.
     */
    @JSONField(name = "spell_compensation")
    private String spellCompensation;
    /**
     * Int flag. invoiceTypeList below is filled independently, so a list can be present whatever
     * this flag says.
     */
    @JSONField(name = "is_open_invoice")
    private int isOpenInvoice;
    /**
     * List of InvoiceTypeBean from invoice_type_list; null if absent, possibly empty if the server
     * sends [].
     */
    @JSONField(name = "invoice_type_list")
    private List<InvoiceTypeBean> invoiceTypeList;
    //订单标签
    @JSONField(name = "order_tag")
    private List<OrderTagBean> orderTag;
    //订单详情 支付信息
    @JSONField(name = "pay_detail")
    private List<PayDetailBean> payDetail;
    /**
     * The int from cur_time. It is bound separately from the long currentTime (current_time), and
     * the two keys fill two different fields.
     */
    @JSONField(name = "cur_time")
    private int curTime;
    //剩余配送时间
    @JSONField(name = "left_time")
    private int leftTime;
    /**
     * Top of the goods tree: each shop holds its item list, and items can hold sub-items. Null
     * when shop_list is absent.
     */
    @JSONField(name = "shop_list")
    private List<ShopListBean> shopList;

    /**
     * Int order type. orderSubType refines it, and both are stored as parsed.
     */
    @JSONField(name = "order_type")
    private int orderType;
    /**
     * Int sub-type, read through getOrderSubType.
     */
    @JSONField(name = "order_sub_type")
    private int orderSubType;
    /**
     * Int business id from business_id.
     */
    @JSONField(name = "business_id")
    private int businessId;
    /**
     * String from recommend_staff, kept unchanged.
     */
    @JSONField(name = "recommend_staff")
    private String recommendStaff;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * bean.
     */
    public List<InvoiceTypeBean> getInvoiceTypeList() {
        return invoiceTypeList;
    }

    public void setInvoiceTypeList(List<InvoiceTypeBean> invoiceTypeList) {
        this.invoiceTypeList = invoiceTypeList;
    }

    /**
     * Returns the raw int flag; 0 both when the server sends 0 and when the key is missing.
     */
    public int getIsOpenInvoice() {
        return isOpenInvoice;
    }

    public void setIsOpenInvoice(int isOpenInvoice) {
        this.isOpenInvoice = isOpenInvoice;
    }

    public String getSpellCompensation() {
        return spellCompensation;
    }

    public void setSpellCompensation(String spellCompensation) {
        this.spellCompensation = spellCompensation;
    }

    public String getApplyDeliveryTime() {
        return applyDeliveryTime;
    }

    public void setApplyDeliveryTime(String applyDeliveryTime) {
        this.applyDeliveryTime = applyDeliveryTime;
    }

    /**
     * Returns the long value. It is 0 when pre_delivery_time was not in the JSON.
     */
    public long getPreDeliveryTime() {
        return preDeliveryTime;
    }

    public void setPreDeliveryTime(long preDeliveryTime) {
        this.preDeliveryTime = preDeliveryTime;
    }

    public int getCreateMode() {
        return createMode;
    }

    public void setCreateMode(int createMode) {
        this.createMode = createMode;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    /**
     * Field declared between accessors. Placement does not affect binding, because fastjson
     * matches the delivery_package_number key through the annotation.
     */
    @JSONField(name = "delivery_package_number")
    private int deliveryPackageNumber;

    /**
     * Int package count, 0 when absent.
     */
    public int getDeliveryPackageNumber() {
        return deliveryPackageNumber;
    }

    public void setDeliveryPackageNumber(int deliveryPackageNumber) {
        this.deliveryPackageNumber = deliveryPackageNumber;
    }

    public String getOutOtherNo() {
        return outOtherNo;
    }

    public void setOutOtherNo(String outOtherNo) {
        this.outOtherNo = outOtherNo;
    }

    /**
     * Long from create_time, stored without conversion.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    /**
     * Raw int flag; callers compare the value themselves.
     */
    public int getIsAsstorder() {
        return isAsstorder;
    }

    public void setIsAsstorder(int isAsstorder) {
        this.isAsstorder = isAsstorder;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    /**
     * Int flag from is_use_delivery_code. It is read apart from deliveryCode, which may be null
     * even when the flag is set.
     */
    public int getIsUseDeliveryCode() {
        return isUseDeliveryCode;
    }

    public void setIsUseDeliveryCode(int isUseDeliveryCode) {
        this.isUseDeliveryCode = isUseDeliveryCode;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    /**
     * Returns the int code. Use it together with getApiStatusName and getSubApiStatusDesc for
     * display.
     */
    public int getApiStatusCode() {
        return apiStatusCode;
    }

    public void setApiStatusCode(int apiStatusCode) {
        this.apiStatusCode = apiStatusCode;
    }

    public String getApiStatusName() {
        return apiStatusName;
    }

    public void setApiStatusName(String apiStatusName) {
        this.apiStatusName = apiStatusName;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    /**
     * Returns the text exactly as parsed, or null if the key was missing.
     */
    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * Getter for payType; its setter sits further down, after the express accessors.
     */
    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    /**
     * Returns the nested bean or null. There is no empty fallback object.
     */
    public ExpressInfoBean getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(ExpressInfoBean expressInfo) {
        this.expressInfo = expressInfo;
    }

    /**
     * Setter for payType, separated from its getter only by where it sits in the file.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public String getStateRemarkName() {
        return stateRemarkName;
    }

    public void setStateRemarkName(String stateRemarkName) {
        this.stateRemarkName = stateRemarkName;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public String getMemMsg() {
        return memMsg;
    }

    public void setMemMsg(String memMsg) {
        this.memMsg = memMsg;
    }

    public String getNewYearDesc() {
        return newYearDesc;
    }

    public void setNewYearDesc(String newYearDesc) {
        this.newYearDesc = newYearDesc;
    }

    /**
     * Accessor for the public field, which can also be touched directly.
     */
    public String getVirtualRechargeAccount() {
        return virtualRechargeAccount;
    }

    public void setVirtualRechargeAccount(String virtualRechargeAccount) {
        this.virtualRechargeAccount = virtualRechargeAccount;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    /**
     * A plain String with no annotation. A missing key leaves it null.
     */
    private String ono;

    /**
     * Latest shipment status for the order. It holds a carrier name, a status text and a long
     * update time, each from its own key.
     */
    public static class ExpressInfoBean implements INoProguard {
        /**
         * 物流公司
         */
        @JSONField(name = "express_company_name")
        private String expressCompanyName;
        /**
         * 物流最新状态
         */
        @JSONField(name = "express_desc")
        private String expressDesc;

        /**
         * 物流最新更新时间
         */
        @JSONField(name = "update_time")
        private long updateTime;

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public String getExpressDesc() {
            return expressDesc;
        }

        public void setExpressDesc(String expressDesc) {
            this.expressDesc = expressDesc;
        }

        /**
         * Long update time, 0 when update_time is absent.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    public static class ConsigneeBean implements INoProguard {
        /**
         * 收货人姓名
         */
        private String name;
        /**
         * 收货人电话
         */
        private String mobile;
        /**
         * 省
         */
        @JSONField(name = "province_name")
        private String provinceName;
        /**
         * 市
         */
        @JSONField(name = "city_name")
        private String cityName;
        /**
         * 区县
         */
        @JSONField(name = "district_name")
        private String districtName;
        /**
         * 区域(街道)
         */
        @JSONField(name = "street_name")
        private String streetName;
        /**
         * 收货人地址
         */
        private String address;
        /**
         * 省id
         */
        @JSONField(name = "province_id")
        private long provinceId;
        /**
         * 市id
         */
        @JSONField(name = "city_id")
        private long cityId;
        /**
         * 区县id
         */
        @JSONField(name = "district_id")
        private long districtId;
        /**
         * 街道id
         */
        @JSONField(name = "street_id")
        private long streetId;
        /**
         * 是否能地址编辑
         */
        @JSONField(name = "is_modify_addr")
        private int isModifyAddr;

        /**
         * Reads serviceTime, declared just below with the service_time key. It is a String, so no
         * time arithmetic happens here.
         */
        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        /**
         * 服务时效
         */
        @JSONField(name = "service_time")
        private String serviceTime;

        /**
         * Reads nodeName, declared below with the node_name key.
         */
        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        /**
         * String from node_name, null when absent.
         */
        @JSONField(name = "node_name")
        private String nodeName;

        /**
         * Unannotated field, bound by the JSON key name.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Unannotated field, bound by the JSON key mobile.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        /**
         * Unannotated field, bound by the JSON key address. It holds only what the server sends
         * and is not built from the region names.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Long id, 0 when province_id is absent. The same holds for the city, district and street
         * ids below.
         */
        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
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

        public long getStreetId() {
            return streetId;
        }

        public void setStreetId(long streetId) {
            this.streetId = streetId;
        }

        /**
         * Raw int from is_modify_addr; callers decide which value allows editing.
         */
        public int getIsModifyAddr() {
            return isModifyAddr;
        }

        public void setIsModifyAddr(int isModifyAddr) {
            this.isModifyAddr = isModifyAddr;
        }
    }

    /**
     * One label on the order. Instances come from the order_tag array.
     */
    public static class OrderTagBean implements INoProguard {

        /**
         * Unannotated, so it binds from the JSON key tag.
         */
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Builds a brace-wrapped text of the tag. A tag of x gives {tag='x'}; a null tag gives
         * {tag='null'}, because Java string concatenation writes null as the word null.
         */
        @Override
        public String toString() {
            return "{" +
                    "tag='" + tag + '\'' +
                    '}';
        }
    }

    /**
     * One key/value pair of the payment breakdown from pay_detail. Both parts are Strings, so
     * amounts inside stay unparsed.
     */
    public static class PayDetailBean implements INoProguard {

        /**
         * Joins both parts into one line. A key of k and a value of v give {key='k', value='v'};
         * null parts appear as null.
         */
        @Override
        public String toString() {
            return "{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        /**
         * Unannotated; binds from JSON key key, declared after toString, which only reads it at
         * call time.
         */
        private String key;
        /**
         * Unannotated; binds from JSON key value.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One shop within the order. It holds that shop's items, ids, group-user list, a
     * customer-service phone, a per-shop message and its own extra-service list.
     */
    public static class ShopListBean implements INoProguard {

        /**
         * Items sold by this shop, null when item_list is absent. Each entry may carry its own
         * sub_item_list.
         */
        @JSONField(name = "item_list")
        private List<ItemListBean> itemList;
        /**
         * A long shop id from shop_id, 0 when absent.
         */
        @JSONField(name = "shop_id")
        private long shopId;
        @JSONField(name = "shop_name")
        private String shopName;
        /**
         * String id from im_gid, paired with imGname below.
         */
        @JSONField(name = "im_gid")
        private String imGid;
        /**
         * im群名字
         */
        @JSONField(name = "im_gname")
        private String imGname;
        /**
         * 拼团人数信息
         */
        @JSONField(name = "group_user_list")
        private List<CollageInfoBean.GroupUserBean> groupUserList;
        /**
         * Phone text for this shop, null when the key is missing.
         */
        @JSONField(name = "customer_service_telephone")
        private String customerServiceTelephone;
        /**
         * 留言
         */
        @JSONField(name = "mem_msg")
        private String memMsg;
        /**
         * Typed with GoodsExtService, not the GoodsExtServiceBean used by ItemListBean for the
         * same goods_ext_service key. Shop-level and item-level lists therefore bind to different
         * element types.
         */
        @JSONField(name = "goods_ext_service")
        private List<GoodsExtService> goodsExtService;

        public String getCustomerServiceTelephone() {
            return customerServiceTelephone;
        }

        public void setCustomerServiceTelephone(String customerServiceTelephone) {
            this.customerServiceTelephone = customerServiceTelephone;
        }

        /**
         * Returns the shop-level list itself, not the per-item one.
         */
        public List<GoodsExtService> getGoodsExtService() {
            return goodsExtService;
        }

        public void setGoodsExtService(List<GoodsExtService> goodsExtService) {
            this.goodsExtService = goodsExtService;
        }

        /**
         * Returns the held list of CollageInfoBean.GroupUserBean entries, or null.
         */
        public List<CollageInfoBean.GroupUserBean> getGroupUserList() {
            return groupUserList;
        }

        public void setGroupUserList(List<CollageInfoBean.GroupUserBean> groupUserList) {
            this.groupUserList = groupUserList;
        }

        public String getImGid() {
            return imGid;
        }

        public void setImGid(String imGid) {
            this.imGid = imGid;
        }

        public String getImGname() {
            return imGname;
        }

        public void setImGname(String imGname) {
            this.imGname = imGname;
        }

        /**
         * Returns the item list itself; changes made through it change this shop.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Per-shop message, separate from the order-level getMemMsg.
         */
        public String getMemMsg() {
            return memMsg;
        }

        public void setMemMsg(String memMsg) {
            this.memMsg = memMsg;
        }

        /**
         * Long shop id, 0 when absent.
         */
        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * One line item of a shop. The same type also serves as a sub-item through subItemList, so
         * trees of any depth bind with this one class. Prices are Strings and ids are longs or
         * ints as declared.
         */
        public static class ItemListBean implements INoProguard {

            /**
             * Real price kept as a String, beside the unannotated price field; neither is parsed.
             */
            @JSONField(name = "real_price")
            private String realPrice;
            /**
             * Long activity id, 0 when absent. activityType and eventType are separate String
             * fields.
             */
            @JSONField(name = "activity_id")
            private long activityId;
            /**
             * String event type, kept as sent.
             */
            @JSONField(name = "event_type")
            private String eventType;
            /**
             * Long from shop_goods_id, alongside the separate spuId and skuId.
             */
            @JSONField(name = "shop_goods_id")
            private long shopGoodsId;
            /**
             * Long sku id, 0 when the key is missing.
             */
            @JSONField(name = "sku_id")
            private long skuId;
            /**
             * Line-level return status, paired with returnStatusName and separate from the
             * order-wide returnStatus.
             */
            @JSONField(name = "return_status")
            private int returnStatus;
            /**
             * Unannotated; binds from the JSON key price and stays text.
             */
            private String price;
            /**
             * 退换货状态名称
             */
            @JSONField(name = "return_status_name")
            private String returnStatusName;
            /**
             * Unannotated int quantity; 0 when qty is absent.
             */
            private int qty;
            /**
             * Display name of the goods, null when absent.
             */
            @JSONField(name = "goods_name")
            private String goodsName;
            /**
             * Long spu id, 0 when absent.
             */
            @JSONField(name = "spu_id")
            private long spuId;
            /**
             * Image address text from pic_url, stored unchanged.
             */
            @JSONField(name = "pic_url")
            private String picUrl;
            /**
             * String from oi_seq; used as text, never parsed here.
             */
            @JSONField(name = "oi_seq")
            private String oiSeq;
            /**
             * Int from apply_id, 0 when absent.
             */
            @JSONField(name = "apply_id")
            private int applyId;
            /**
             * String from ro_seq, read by getRoSeq and written by setRoSeq.
             */
            @JSONField(name = "ro_seq")
            private String roSeq;
            /**
             * String from corner_img, null when absent.
             */
            @JSONField(name = "corner_img")
            private String cornerImg;
            /**
             * Unannotated list bound from the JSON key description, with DescriptionBean elements.
             * Null when absent.
             */
            private List<DescriptionBean> description;
            /**
             * Item-level extra services with GoodsExtServiceBean elements, separate from
             * ShopListBean's list of the same key.
             */
            @JSONField(name = "goods_ext_service")
            private List<GoodsExtServiceBean> goodsExtService;
            /**
             * 商品标签
             */
            @JSONField(name = "goods_tag")
            private List<GoodsTagBean> goodsTag;

            /**
             * Returns the item's tag list itself. Its elements are Parcelable GoodsTagBean
             * objects.
             */
            public List<GoodsTagBean> getGoodsTag() {
                return goodsTag;
            }

            public void setGoodsTag(List<GoodsTagBean> goodsTag) {
                this.goodsTag = goodsTag;
            }

            public String getEventType() {
                return eventType;
            }

            public void setEventType(String eventType) {
                this.eventType = eventType;
            }

            /**
             * sku规格
             */
            @JSONField(name = "sku_spec")
            private List<SkuSpecBean> skuSpec;
            /**
             * Warranty period kept as a String date, not a timestamp.
             */
            @JSONField(name = "warrant_period_date")
            private String warrantPeriodDate;

            /**
             * String activity type, read beside the long activityId.
             */
            @JSONField(name = "activity_type")
            private String activityType;

            /**
             * 服务详情
             */
            @JSONField(name = "service_detail_url")
            private String serviceDetailUrl;
            /**
             * 是否自营
             */
            @JSONField(name = "is_self_support")
            private int isSelfSupport;

            /**
             * 组合商品数组
             */
            @JSONField(name = "sub_item_list")
            private List<ItemListBean> subItemList;

            /**
             * Returns the nested items of a combined product. Each entry is again an ItemListBean,
             * so code that walks the tree must stop on a null or empty list.
             */
            public List<ItemListBean> getSubItemList() {
                return subItemList;
            }

            public void setSubItemList(List<ItemListBean> subItemList) {
                this.subItemList = subItemList;
            }

            /**
             * 套装专享组合商品 组合商品sku
             */
            @JSONField(name = "combine_sku_id")
            private long combineSkuId;

            /**
             * Long combine sku id, 0 when absent. It is set independently of combineSpuId.
             */
            public long getCombineSkuId() {
                return combineSkuId;
            }

            public void setCombineSkuId(long combineSkuId) {
                this.combineSkuId = combineSkuId;
            }

            /**
             * 套装优惠金额
             */
            @JSONField(name = "suit_discount_amount")
            private long suitDiscountAmount;

            /**
             * Suit discount as a long, unlike the String prices of the same item.
             */
            public long getSuitDiscountAmount() {
                return suitDiscountAmount;
            }

            public void setSuitDiscountAmount(long suitDiscountAmount) {
                this.suitDiscountAmount = suitDiscountAmount;
            }

            /**
             * 套装专享组合商品 组合商品spu
             */
            @JSONField(name = "combine_spu_id")
            private long combineSpuId;

            /**
             * Long combine spu id, paired with combineSkuId.
             */
            public long getCombineSpuId() {
                return combineSpuId;
            }

            public void setCombineSpuId(long combineSpuId) {
                this.combineSpuId = combineSpuId;
            }

            /**
             * 组合主商品标志
             */
            @JSONField(name = "combine_main_goods")
            private int combineMainGoods;

            /**
             * Item-level points, distinct from the order-level getUseCreditAmount of the outer
             * bean.
             */
            public long getUseCreditAmount() {
                return useCreditAmount;
            }

            public void setUseCreditAmount(long useCreditAmount) {
                this.useCreditAmount = useCreditAmount;
            }

            /**
             * 使用积分
             */
            @JSONField(name = "use_credit_amount")
            private long useCreditAmount;

            /**
             * String from coupon_batch_numbers, declared just below and never split here.
             */
            public String getCouponBatchNumbers() {
                return couponBatchNumbers;
            }

            public void setCouponBatchNumbers(String couponBatchNumbers) {
                this.couponBatchNumbers = couponBatchNumbers;
            }

            @JSONField(name = "coupon_batch_numbers")
            private String couponBatchNumbers;

            /**
             * Int flag from combine_main_goods, read as raw.
             */
            public int getCombineMainGoods() {
                return combineMainGoods;
            }

            public void setCombineMainGoods(int combineMainGoods) {
                this.combineMainGoods = combineMainGoods;
            }

            /**
             * Returns the warranty date text unchanged.
             */
            public String getWarrantPeriodDate() {
                return warrantPeriodDate;
            }

            public void setWarrantPeriodDate(String warrantPeriodDate) {
                this.warrantPeriodDate = warrantPeriodDate;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public long getActivityId() {
                return activityId;
            }

            public void setActivityId(long activityId) {
                this.activityId = activityId;
            }

            /**
             * Raw int from is_self_support.
             */
            public int getIsSelfSupport() {
                return isSelfSupport;
            }

            public void setIsSelfSupport(int isSelfSupport) {
                this.isSelfSupport = isSelfSupport;
            }

            public long getShopGoodsId() {
                return shopGoodsId;
            }

            public void setShopGoodsId(long shopGoodsId) {
                this.shopGoodsId = shopGoodsId;
            }

            /**
             * Int apply id, 0 when absent.
             */
            public int getApplyId() {
                return applyId;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public String getOiSeq() {
                return oiSeq;
            }

            public void setOiSeq(String oiSeq) {
                this.oiSeq = oiSeq;
            }

            public String getRoSeq() {
                return roSeq;
            }

            /**
             * The parameter is named orderSeq, but it is written into roSeq, the field behind
             * ro_seq and getRoSeq.
             */
            public void setRoSeq(String orderSeq) {
                this.roSeq = orderSeq;
            }

            public String getCornerImg() {
                return cornerImg;
            }

            public void setCornerImg(String cornerImg) {
                this.cornerImg = cornerImg;
            }

            public List<DescriptionBean> getDescription() {
                return description;
            }

            public void setDescription(List<DescriptionBean> description) {
                this.description = description;
            }

            public List<GoodsExtServiceBean> getGoodsExtService() {
                return goodsExtService;
            }

            public void setGoodsExtService(List<GoodsExtServiceBean> goodsExtService) {
                this.goodsExtService = goodsExtService;
            }

            public String getServiceDetailUrl() {
                return serviceDetailUrl;
            }

            public void setServiceDetailUrl(String serviceDetailUrl) {
                this.serviceDetailUrl = serviceDetailUrl;
            }

            /**
             * Returns the real-price text, which is separate from getPrice.
             */
            public String getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public int getReturnStatus() {
                return returnStatus;
            }

            public void setReturnStatus(int returnStatus) {
                this.returnStatus = returnStatus;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getReturnStatusName() {
                return returnStatusName;
            }

            public void setReturnStatusName(String returnStatusName) {
                this.returnStatusName = returnStatusName;
            }

            /**
             * Int quantity, 0 when qty is absent.
             */
            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public List<SkuSpecBean> getSkuSpec() {
                return skuSpec;
            }

            public void setSkuSpec(List<SkuSpecBean> skuSpec) {
                this.skuSpec = skuSpec;
            }

            /**
             * Tag of one item. It is both a fastjson bean and an Android Parcelable, so it can be
             * put into an Intent or Bundle. writeToParcel and the Parcel constructor must handle
             * fields in the same order.
             */
            public static class GoodsTagBean implements INoProguard, Parcelable {
                /**
                 * The only state, and so the only value written to and read from a Parcel.
                 */
                private String tag;

                /**
                 * Declaring the Parcel constructor removes Java's implicit no-argument one, so
                 * this empty constructor is written out to keep new GoodsTagBean() available.
                 */
                public GoodsTagBean() {
                }

                /**
                 * Rebuilds the tag from a Parcel by reading one string, in the same position
                 * writeToParcel wrote it. Adding a field means adding a read here in the same
                 * order as the write.
                 */
                public GoodsTagBean(Parcel in) {
                    tag = in.readString();
                }

                /**
                 * Android finds this public static CREATOR by name to rebuild GoodsTagBean objects
                 * from Parcel data. Renaming it or making it non-static breaks unparceling.
                 */
                public static final Creator<GoodsTagBean> CREATOR = new Creator<GoodsTagBean>() {
                    @Override
                    public GoodsTagBean createFromParcel(Parcel in) {
                        return new GoodsTagBean(in);
                    }

                    @Override
                    public GoodsTagBean[] newArray(int size) {
                        return new GoodsTagBean[size];
                    }
                };

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                /**
                 * Returns 0 because the tag is a plain string and holds no file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes only tag. A null tag is written with writeString and read back as null by
                 * readString.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(tag);
                }

                /**
                 * Gives {tag='x'} for a tag x, the same format as OrderTagBean.toString.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "tag='" + tag + '\'' +
                            '}';
                }
            }

            /**
             * One specification entry of an item's sku_spec list. Group, spec and value ids are
             * ints, and their names are Strings, each bound from its own key.
             */
            public static class SkuSpecBean implements INoProguard {

                /**
                 * Int group id, paired with specGroupName.
                 */
                @JSONField(name = "spec_group_id")
                private int specGroupId;
                @JSONField(name = "spec_id")
                private int specId;
                @JSONField(name = "spec_name")
                private String specName;
                @JSONField(name = "spec_value")
                private String specValue;
                @JSONField(name = "spec_group_name")
                private String specGroupName;
                /**
                 * Int value id, paired with the specValue text.
                 */
                @JSONField(name = "spec_value_id")
                private int specValueId;


                public int getSpecGroupId() {
                    return specGroupId;
                }

                public void setSpecGroupId(int specGroupId) {
                    this.specGroupId = specGroupId;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getSpecValue() {
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }

                public String getSpecGroupName() {
                    return specGroupName;
                }

                public void setSpecGroupName(String specGroupName) {
                    this.specGroupName = specGroupName;
                }

                public int getSpecValueId() {
                    return specValueId;
                }

                public void setSpecValueId(int specValueId) {
                    this.specValueId = specValueId;
                }
            }
        }
    }

    /**
     * Sub-status text, shown next to apiStatusName; null when absent.
     */
    @JSONField(name = "sub_api_status_desc")
    private String subApiStatusDesc;//子状态描述
    /**
     * String key from channel_track_key, kept unchanged.
     */
    @JSONField(name = "channel_track_key")
    private String channelTrackKey;//渠道追踪key

    /**
     * Returns the shop list itself, or null when the response had no shop_list.
     */
    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Returns the order tags; each element prints as {tag='...'} through its toString.
     */
    public List<OrderTagBean> getOrderTag() {
        return orderTag;
    }

    public void setOrderTag(List<OrderTagBean> orderTag) {
        this.orderTag = orderTag;
    }

    /**
     * Returns the payment-detail pairs in the order the JSON array gave them.
     */
    public List<PayDetailBean> getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(List<PayDetailBean> payDetail) {
        this.payDetail = payDetail;
    }

    public String getSubApiStatusDesc() {
        return subApiStatusDesc;
    }

    public void setSubApiStatusDesc(String subApiStatusDesc) {
        this.subApiStatusDesc = subApiStatusDesc;
    }

    /**
     * Order-level points amount; items hold their own separate value.
     */
    public long getUseCreditAmount() {
        return useCreditAmount;
    }

    public void setUseCreditAmount(long useCreditAmount) {
        this.useCreditAmount = useCreditAmount;
    }


    /**
     * Returns the presale bean or null. Callers reach its deposit and remaining stages through it.
     */
    public DepositPresaleBean getDepositPresale() {
        return depositPresale;
    }

    public void setDepositPresale(DepositPresaleBean depositPresale) {
        this.depositPresale = depositPresale;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    /**
     * Returns the int group end time.
     */
    public int getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(int groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public int getGroupUserLeft() {
        return groupUserLeft;
    }

    public void setGroupUserLeft(int groupUserLeft) {
        this.groupUserLeft = groupUserLeft;
    }

    /**
     * Long current time from current_time, separate from getCurTime.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Long pay deadline, 0 when absent.
     */
    public long getPayDeadline() {
        return payDeadline;
    }

    public void setPayDeadline(long payDeadline) {
        this.payDeadline = payDeadline;
    }

    public long getDownPaymentTime() {
        return downPaymentTime;
    }

    public void setDownPaymentTime(long downPaymentTime) {
        this.downPaymentTime = downPaymentTime;
    }

    /**
     * Reads skipRemainingConfirm, declared just below with the skip_remaining_confirm key.
     */
    public int getSkipRemainingConfirm() {
        return skipRemainingConfirm;
    }

    public void setSkipRemainingConfirm(int skipRemainingConfirm) {
        this.skipRemainingConfirm = skipRemainingConfirm;
    }

    /**
     * Int flag, 0 when the key is missing.
     */
    @JSONField(name = "skip_remaining_confirm")
    private int skipRemainingConfirm;

    public int getSpellOrderStatus() {
        return spellOrderStatus;
    }

    public void setSpellOrderStatus(int spellOrderStatus) {
        this.spellOrderStatus = spellOrderStatus;
    }

    public int getSpellNum() {
        return spellNum;
    }

    public void setSpellNum(int spellNum) {
        this.spellNum = spellNum;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getSaleMode() {
        return saleMode;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Returns the int end time.
     */
    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    /**
     * Presale split into a deposit stage and a remaining (balance) stage, plus a quantity. Its
     * annotation names match the field names, so binding is the same as without them.
     */
    public static class DepositPresaleBean implements INoProguard {

        /**
         * Balance stage, null when the key is absent.
         */
        @JSONField(name = "remaining")
        private RemainingBean remaining;
        /**
         * Deposit stage, null when the key is absent.
         */
        @JSONField(name = "deposit")
        private DepositBean deposit;
        /**
         * Int quantity, 0 when absent.
         */
        @JSONField(name = "qty")
        private int qty;

        public RemainingBean getRemaining() {
            return remaining;
        }

        public void setRemaining(RemainingBean remaining) {
            this.remaining = remaining;
        }

        public DepositBean getDeposit() {
            return deposit;
        }

        public void setDeposit(DepositBean deposit) {
            this.deposit = deposit;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        /**
         * Balance stage of a presale. It has an int amount and an int payAmount, a status, a
         * description, and a long begin/end window that the deposit stage lacks.
         */
        public static class RemainingBean implements INoProguard {

            /**
             * Int amount, kept apart from payAmount; the class never checks one against the other.
             */
            @JSONField(name = "amount")
            private int amount;
            @JSONField(name = "stage_desc")
            private String stageDesc;
            /**
             * Long start of the balance pay window, 0 when absent; payEndTime closes it.
             */
            @JSONField(name = "pay_begin_time")
            private long payBeginTime;
            /**
             * Raw int status of this stage.
             */
            @JSONField(name = "pay_status")
            private int payStatus;
            @JSONField(name = "pay_end_time")
            private long payEndTime;
            @JSONField(name = "pay_amount")
            private int payAmount;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getStageDesc() {
                return stageDesc;
            }

            public void setStageDesc(String stageDesc) {
                this.stageDesc = stageDesc;
            }

            public long getPayBeginTime() {
                return payBeginTime;
            }

            public void setPayBeginTime(long payBeginTime) {
                this.payBeginTime = payBeginTime;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public long getPayEndTime() {
                return payEndTime;
            }

            public void setPayEndTime(long payEndTime) {
                this.payEndTime = payEndTime;
            }

            public int getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(int payAmount) {
                this.payAmount = payAmount;
            }
        }

        /**
         * Deposit stage of a presale. It has the same amount, description, status and pay amount
         * fields as RemainingBean, without the time window.
         */
        public static class DepositBean implements INoProguard {

            /**
             * Int deposit amount, separate from payAmount below.
             */
            @JSONField(name = "amount")
            private int amount;
            @JSONField(name = "stage_desc")
            private String stageDesc;
            @JSONField(name = "pay_status")
            private int payStatus;
            @JSONField(name = "pay_amount")
            private int payAmount;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getStageDesc() {
                return stageDesc;
            }

            public void setStageDesc(String stageDesc) {
                this.stageDesc = stageDesc;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public int getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(int payAmount) {
                this.payAmount = payAmount;
            }
        }
    }

    /**
     * Returns the stored gift-card list, or null when gift_card_list was not in the response.
     */
    public List<CashGiftCardListBean.CashGiftCardBean> getGiftCardList() {
        return giftCardList;
    }

    public void setGiftCardList(List<CashGiftCardListBean.CashGiftCardBean> giftCardList) {
        this.giftCardList = giftCardList;
    }

    /**
     * Bound to gift_card_list with CashGiftCardListBean.CashGiftCardBean elements, declared after
     * its accessors.
     */
    @JSONField(name = "gift_card_list")//订单详情 礼品卡
    private List<CashGiftCardListBean.CashGiftCardBean> giftCardList;

    /**
     * 保险兑换信息
     */
    @JSONField(name = "insurance_exchange_info")
    private InsuranceExchangeInfoBean insuranceExchangeInfoBean;

    /**
     * The field and accessors are named insuranceExchangeInfoBean, but the JSON key is
     * insurance_exchange_info through the annotation.
     */
    public InsuranceExchangeInfoBean getInsuranceExchangeInfoBean() {
        return insuranceExchangeInfoBean;
    }

    public void setInsuranceExchangeInfoBean(InsuranceExchangeInfoBean insuranceExchangeInfoBean) {
        this.insuranceExchangeInfoBean = insuranceExchangeInfoBean;
    }

    /**
     * Exchange-code record with start and end dates as Strings, an exchange code and an int
     * validity flag.
     */
    public static class InsuranceExchangeInfoBean implements INoProguard {
        /**
         * End date as text; it is not parsed or compared with startDate.
         */
        @JSONField(name = "end_date")
        private String endDate;

        /**
         * Prints only the two dates. A start s and end e give {startDate='s', endDate='e'}, while
         * exchangeCode and isValid are left out of the text.
         */
        @Override
        public String toString() {
            return "{" +
                    "startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    '}';
        }

        /**
         * Start date as text, declared after toString, which reads it only when called.
         */
        @JSONField(name = "start_date")
        private String startDate;
        /**
         * 兑换码
         */
        @JSONField(name = "exchange_code")
        private String exchangeCode;
        /**
         * Raw int from is_valid, 0 when absent.
         */
        @JSONField(name = "is_valid")
        private int isValid;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

    }

    public String getChannelTrackKey() {
        return channelTrackKey;
    }

    public void setChannelTrackKey(String channelTrackKey) {
        this.channelTrackKey = channelTrackKey;
    }

    /**
     * Int cur_time value, separate from the long getCurrentTime.
     */
    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    /**
     * Int left_time value, 0 when absent.
     */
    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Int settlement method code, read as raw.
     */
    public int getSettlementMethod() {
        return settlementMethod;
    }

    public void setSettlementMethod(int settlementMethod) {
        this.settlementMethod = settlementMethod;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getRecommendStaff() {
        return recommendStaff;
    }

    public void setRecommendStaff(String recommendStaff) {
        this.recommendStaff = recommendStaff;
    }

}
