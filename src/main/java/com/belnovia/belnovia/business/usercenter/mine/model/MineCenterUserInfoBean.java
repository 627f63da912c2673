/*
 * Holds the data for the user-center ("mine") page, bound by fastjson from a JSON object whose
 * keys are the @JSONField names. The data is split into nested beans for wallet, user, coin,
 * order, daojia order and access data. Each Parcelable type pairs a Parcel constructor with a
 * writeToParcel that must read and write the same fields in the same order, and has a CREATOR that
 * Android calls to rebuild instances. The outer bean carries only its wallet, user and work parts
 * through a parcel, nesting them with writeParcelable, so the other four parts arrive as null or 0
 * on the receiving side. Apart from OrderInfoBean.toString, the getters and setters only store and
 * return values and never check or convert them.
 */
package com.belnovia.belnovia.business.usercenter.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 我的 -- 用户信息
 */
public class MineCenterUserInfoBean implements INoProguard, Parcelable {
    /**
     * Nested object under the "wallet_info" key. It is written with writeParcelable, so a null
     * value survives a parcel round trip as null.
     */
    @JSONField(name = "wallet_info")
    private WalletInfoBean walletInfo;

    @JSONField(name = "user_info")
    private UserInfoBean userInfo;

    @JSONField(name = "work_info")
    private WorkInfo workInfo;

    /**
     * Maps "atonce_amount". Like daojiaOrderInfo, orderInfo and accessInfoBean below it, this
     * field is not part of the parcel, so a copy rebuilt by CREATOR holds 0 here whatever the
     * sender had.
     */
    @JSONField(name = "atonce_amount")
    private int atonceAmount;

    @JSONField(name = "daojia_order_info")
    private DaoJiaOrderInfoBean daojiaOrderInfo;

    @JSONField(name = "order_info")
    private OrderInfoBean orderInfo;

    /**
     * The JSON key is "is_access", but the value is an object whose only field is exchange, so the
     * key name, not the field name, must match the response.
     */
    @JSONField(name = "is_access")
    private AccessInfoBean accessInfoBean;

    /**
     * Used when fastjson builds the bean from JSON; fields whose keys are missing keep their Java
     * defaults (null for the nested beans, 0 for atonceAmount).
     */
    public MineCenterUserInfoBean() {
    }

    /**
     * Rebuilds the bean in the order writeToParcel wrote it: wallet, user, then work info. Each
     * nested class's own loader is passed so that readParcelable can load the class recorded in
     * the parcel; the four fields that are not written stay at their defaults.
     */
    public MineCenterUserInfoBean(Parcel in) {
        walletInfo = in.readParcelable(WalletInfoBean.class.getClassLoader());
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        workInfo = in.readParcelable(WorkInfo.class.getClassLoader());
    }

    /**
     * Declared with the raw Creator type, so both methods return Object and the caller casts.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the given size, e.g. size 3 gives three empty slots.
     */
    public static final Creator<MineCenterUserInfoBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new MineCenterUserInfoBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new MineCenterUserInfoBean[size];
        }
    };

    /**
     * Writes the three nested beans in a fixed order that the Parcel constructor reads back.
     * Adding a field here needs a matching read at the same position there, or every later read
     * gets the wrong data. writeParcelable records the class name before the content and accepts
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(walletInfo, flags);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(workInfo, flags);
    }

    /**
     * 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public WalletInfoBean getWalletInfo() {
        return walletInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getAtonceAmount() {
        return atonceAmount;
    }

    public DaoJiaOrderInfoBean getDaojiaOrderInfo() {
        return daojiaOrderInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public WorkInfo getWorkInfo() {
        return workInfo;
    }

    public AccessInfoBean getAccessInfoBean() {
        return accessInfoBean;
    }

    public void setWalletInfo(WalletInfoBean walletInfo) {
        this.walletInfo = walletInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setAtonceAmount(int atonceAmount) {
        this.atonceAmount = atonceAmount;
    }

    public void setDaojiaOrderInfo(DaoJiaOrderInfoBean daojiaOrderInfo) {
        this.daojiaOrderInfo = daojiaOrderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setWorkInfo(WorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    public void setAccessInfoBean(AccessInfoBean accessInfoBean) {
        this.accessInfoBean = accessInfoBean;
    }

    /**
     * Access data received under "is_access". It parcels its single int, so exchange survives a
     * round trip of this bean on its own.
     */
    public static class AccessInfoBean implements INoProguard, Parcelable {
        private int exchange;

        public AccessInfoBean() {
        }

        /**
         * Reads the one int that writeToParcel writes; the two must stay in step if fields are
         * added.
         */
        public AccessInfoBean(Parcel in) {
            exchange = in.readInt();
        }

        /**
         * Raw-typed like the outer CREATOR, so both methods hand back Object; each builds through
         * the Parcel constructor or an array of nulls.
         */
        public static final Creator<AccessInfoBean> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new AccessInfoBean(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new AccessInfoBean[size];
            }
        };

        public int getExchange() {
            return exchange;
        }

        public void setExchange(int exchange) {
            this.exchange = exchange;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(exchange);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * 镇币信息
     */
    public static class WorkInfo implements INoProguard, Parcelable {
        //今日获得镇币
        @JSONField(name = "today_earn_coin")
        private int todayEarnCoin;
        //总获得镇币
        @JSONField(name = "history_coin")
        private int historyCoin;
        //商家镇币爱拨币
        @JSONField(name = "aibo")
        private int aibo;
        //冻结镇币
        @JSONField(name = "freeze_coin")
        private int freezeCoin;
        //总计冻结镇币
        @JSONField(name = "history_freeze_coin")
        private int historyFreezeCoin;
        //可用镇币
        @JSONField(name = "usable_coin")
        private int usableCoin;
        //总镇币
        @JSONField(name = "total_coin")
        private int totalCoin;

        /**
         * Used by fastjson; any coin count whose key is absent from the JSON stays 0.
         */
        public WorkInfo() {
        }

        /**
         * Writes the seven coin counts in declaration order, and the Parcel constructor reads them
         * back in exactly this sequence. For example, swapping freezeCoin and usableCoin here
         * without doing the same there would put the sender's usable amount into freezeCoin on the
         * other side.
         */
        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeInt(todayEarnCoin);
            out.writeInt(historyCoin);
            out.writeInt(aibo);
            out.writeInt(freezeCoin);
            out.writeInt(historyFreezeCoin);
            out.writeInt(usableCoin);
            out.writeInt(totalCoin);
        }

        public static final Creator<WorkInfo> CREATOR = new Creator<WorkInfo>() {
            @Override
            public WorkInfo createFromParcel(Parcel source) {
                return new WorkInfo(source);
            }

            @Override
            public WorkInfo[] newArray(int size) {
                return new WorkInfo[size];
            }
        };

        /**
         * Mirror of writeToParcel: todayEarnCoin is read first and totalCoin last.
         */
        public WorkInfo(Parcel in) {
            todayEarnCoin = in.readInt();
            historyCoin = in.readInt();
            aibo = in.readInt();
            freezeCoin = in.readInt();
            historyFreezeCoin = in.readInt();
            usableCoin = in.readInt();
            totalCoin = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Counts are plain ints stored as received; nothing here derives totalCoin from the other
         * fields or checks that they add up.
         */
        public int getTotalCoin() {
            return totalCoin;
        }

        public int getTodayEarnCoin() {
            return todayEarnCoin;
        }

        public int getHistoryCoin() {
            return historyCoin;
        }

        public int getAibo() {
            return aibo;
        }

        public int getFreezeCoin() {
            return freezeCoin;
        }

        public int getHistoryFreezeCoin() {
            return historyFreezeCoin;
        }

        public int getUsableCoin() {
            return usableCoin;
        }

        public void setTotalCoin(int totalCoin) {
            this.totalCoin = totalCoin;
        }

        public void setTodayEarnCoin(int todayEarnCoin) {
            this.todayEarnCoin = todayEarnCoin;
        }

        public void setHistoryCoin(int historyCoin) {
            this.historyCoin = historyCoin;
        }

        public void setAibo(int aibo) {
            this.aibo = aibo;
        }

        public void setFreezeCoin(int freezeCoin) {
            this.freezeCoin = freezeCoin;
        }

        public void setHistoryFreezeCoin(int historyFreezeCoin) {
            this.historyFreezeCoin = historyFreezeCoin;
        }

        public void setUsableCoin(int usableCoin) {
            this.usableCoin = usableCoin;
        }
    }

    /**
     * 我的钱包模块
     */
    public static class WalletInfoBean implements INoProguard, Parcelable {
        /**
         * 城币
         */
        private String credit;
        /**
         * 优券
         */
        @JSONField(name = "pay_points")
        private String payPoints;

        public WalletInfoBean() {
        }

        /**
         * Reads credit and then payPoints. Parcel.readString returns null for a string that was
         * written as null, so absent values stay absent.
         */
        public WalletInfoBean(Parcel in) {
            credit = in.readString();
            payPoints = in.readString();
        }

        /**
         * The order here must match the Parcel constructor: credit first, then payPoints.
         */
        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeString(credit);
            out.writeString(payPoints);
        }

        public static final Creator<WalletInfoBean> CREATOR = new Creator<WalletInfoBean>() {
            @Override
            public WalletInfoBean createFromParcel(Parcel source) {
                return new WalletInfoBean(source);
            }

            @Override
            public WalletInfoBean[] newArray(int size) {
                return new WalletInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both wallet amounts are Strings as sent in the JSON and are never parsed here, so
         * callers that do arithmetic must parse them and handle null.
         */
        public String getCredit() {
            return credit;
        }

        public String getPayPoints() {
            return payPoints;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setPayPoints(String payPoints) {
            this.payPoints = payPoints;
        }
    }

    /**
     * 用户信息
     */
    public static class UserInfoBean implements INoProguard, Parcelable {
        /**
         * 用户id
         */
        @JSONField(name = "user_id")
        private long userId;
        /**
         * 客户号
         */
        @JSONField(name = "customer_num")
        private String customerNum;
        /**
         * 用户名
         */
        private String username;
        /**
         * 昵称
         */
        private String nickname;
        /**
         * 头像
         */
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * 电话
         */
        private String phone;
        /**
         * 性别：1（男性|默认值），2（女性）
         */
        private int sex;
        /**
         * 用户等级
         */
        @JSONField(name = "user_level")
        private int userLevel;
        /**
         * 等级名称
         */
        @JSONField(name = "level_name")
        private String levelName;
        /**
         * 积分数
         */
        @JSONField(name = "credit_num")
        private int creditNum;
        /**
         * 优券数
         */
        @JSONField(name = "voucher_num")
        private int voucherNum;
        /**
         * 是否有新优券 0:无，1:有
         */
        @JSONField(name = "is_new_voucher")
        private int isNewVoucher;
        /**
         * 一卡通张数
         */
        @JSONField(name = "ticket_card_num")
        private int ticketCarNum;
        /**
         * 是否显示绑定一卡通
         */
        @JSONField(name = "is_show_bind")
        private int isShowBind;
        /**
         * 是否是vip 上级类型
         */
        @JSONField(name = "superior_type")
        private int superiorType;
        /**
         * 是否显示专享优惠
         */
        @JSONField(name = "is_cxo")
        private int isCxo;
        /**
         * 是否是种荷员
         */
        @JSONField(name = "is_carbon")
        private int isCarbon;
        /**
         * 认证状态：0（正常：未认证默认值），1（正在审核），2（认证失败），3（认证成功）
         */
        @JSONField(name = "verify_status")
        private int verifyStatus;
        /**
         * 用户可提现金额与银行限额弹窗标题
         */
        @JSONField(name = "alert_title")
        private String alertTitle;
        /**
         * 判断是否显示闪电入驻
         * 0否 1是
         */
        @JSONField(name = "is_lightening")
        private int isLightening;
        /**
         * 是否微信绑定
         * 0否 1是(显示)
         */
        @JSONField(name = "is_bind_wechat")
        private int isBindWeChat;
        /**
         * 电子钱包
         */
        @JSONField(name = "user_kind")
        private String userKind;
        /**
         * 是否是员工
         */
        @JSONField(name = "is_employee")
        private int isEmployee = 0;
        /**
         * 总镇币
         */
        @JSONField(name = "total_coin")
        private int totalCoin;
        /**
         * 礼品卡个数
         */
        @JSONField(name = "gift_card_num")
        private int giftCardNum = 0;
        // 城币临期弹窗提示
        @JSONField(name = "is_credit_notify")
        private int isCreditNotify;
        /**
         * 用户签名
         */
        @JSONField(name = "user_intro")
        private String userIntro;
        /**
         * 是否是达人
         */
        @JSONField(name = "is_twitter")
        private int isTwitter;

        /**
         * 即将过期的城币数量
         */
        @JSONField(name = "about_expired_credit")
        private int aboutExpiredCredit;

        /**
         * Maps "is_set_pay_password". It is declared before phoneUnencrypted but parcelled after
         * it, because writeToParcel sets the parcel order, not the declaration order.
         */
        @JSONField(name = "is_set_pay_password")
        private int isSetPayPassword;

        /**
         * Maps "phone_unencrypted". It is kept apart from phone, which takes the "phone" key, and
         * both are parcelled as separate strings.
         */
        @JSONField(name = "phone_unencrypted")
        private String phoneUnencrypted;



        public String getPhoneUnencrypted() {
            return phoneUnencrypted;
        }

        public void setPhoneUnencrypted(String phoneUnencrypted) {
            this.phoneUnencrypted = phoneUnencrypted;
        }
        /**
         * Used by fastjson. isEmployee and giftCardNum start at 0 through their initializers, the
         * same value an int field would get anyway; all other fields keep Java defaults when their
         * keys are missing.
         */
        public UserInfoBean() {
        }

        /**
         * Reads 28 values (one long, nine strings and eighteen ints) in the order writeToParcel
         * writes them. userIntro, isTwitter and aboutExpiredCredit are not read, so a copy rebuilt
         * from a parcel holds null, 0 and 0 for them whatever the sender had.
         */
        public UserInfoBean(Parcel in) {
            userId = in.readLong();
            customerNum = in.readString();
            username = in.readString();
            nickname = in.readString();
            imgUrl = in.readString();
            phone = in.readString();
            sex = in.readInt();
            userLevel = in.readInt();
            levelName = in.readString();
            creditNum = in.readInt();
            voucherNum = in.readInt();
            isNewVoucher = in.readInt();
            ticketCarNum = in.readInt();
            isShowBind = in.readInt();
            superiorType = in.readInt();
            isCxo = in.readInt();
            isCarbon = in.readInt();
            verifyStatus = in.readInt();
            alertTitle = in.readString();
            isLightening = in.readInt();
            isBindWeChat = in.readInt();
            userKind = in.readString();
            // Replaces the 0 from the field initializer with the parcelled value.
            isEmployee = in.readInt();
            totalCoin = in.readInt();
            giftCardNum = in.readInt();
            isCreditNotify = in.readInt();
            // phoneUnencrypted comes before isSetPayPassword here to match the write order.
            phoneUnencrypted = in.readString();
            isSetPayPassword = in.readInt();
        }

        /**
         * Each write has a read at the same position in the Parcel constructor, and the stream has
         * no field tags. Inserting a value in the middle of one list but not the other shifts
         * every value after it: for example, an extra int written before sex would be read into
         * sex, and sex's value would be read into userLevel.
         */
        @Override
        public void writeToParcel(Parcel out, int i) {
            // userId is the only long in the stream and must be written and read as a long on both
            // sides.
            out.writeLong(userId);
            out.writeString(customerNum);
            out.writeString(username);
            out.writeString(nickname);
            out.writeString(imgUrl);
            out.writeString(phone);
            out.writeInt(sex);
            out.writeInt(userLevel);
            out.writeString(levelName);
            out.writeInt(creditNum);
            out.writeInt(voucherNum);
            out.writeInt(isNewVoucher);
            out.writeInt(ticketCarNum);
            out.writeInt(isShowBind);
            out.writeInt(superiorType);
            out.writeInt(isCxo);
            out.writeInt(isCarbon);
            out.writeInt(verifyStatus);
            out.writeString(alertTitle);
            out.writeInt(isLightening);
            out.writeInt(isBindWeChat);
            out.writeString(userKind);
            out.writeInt(isEmployee);
            out.writeInt(totalCoin);
            out.writeInt(giftCardNum);
            out.writeInt(isCreditNotify);
            out.writeString(phoneUnencrypted);
            out.writeInt(isSetPayPassword);
        }

        /**
         * Typed Creator that rebuilds the bean through the Parcel constructor; newArray returns an
         * array of nulls of the requested size.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getSuperiorType() {
            return superiorType;
        }

        public int getIsCarbon() {
            return isCarbon;
        }

        /**
         * Returns the raw status code. The field comment lists 0 to 3, and nothing here rejects
         * other values.
         */
        public int getVerifyStatus() {
            return verifyStatus;
        }


        public int getIsLightening() {
            return isLightening;
        }

        public int getIsBindWeChat() {
            return isBindWeChat;
        }

        public String getUserKind() {
            return userKind;
        }

        public int getIsSetPayPassword() {
            return isSetPayPassword;
        }

        public long getUserId() {
            return userId;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Raw code as received. The field comment lists 1 and 2 with 1 as the default, but a
         * missing key leaves 0 here because no initializer sets 1.
         */
        public int getSex() {
            return sex;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getCreditNum() {
            return creditNum;
        }

        public int getVoucherNum() {
            return voucherNum;
        }

        public int getIsNewVoucher() {
            return isNewVoucher;
        }

        /**
         * Backed by the "ticket_card_num" key.
         */
        public int getTicketCarNum() {
            return ticketCarNum;
        }

        public int getIsShowBind() {
            return isShowBind;
        }

        public int getIsCxo() {
            return isCxo;
        }

        public String getAlertTitle() {
            return alertTitle;
        }

        public int getIsEmployee() {
            return isEmployee;
        }

        public int getTotalCoin() {
            return totalCoin;
        }

        public int getGiftCardNum() {
            return giftCardNum;
        }

        public int getIsCreditNotify() {
            return isCreditNotify;
        }

        public String getUserIntro() {
            return userIntro;
        }

        public int getIsTwitter() {
            return isTwitter;
        }

        public int getAboutExpiredCredit() {
            return aboutExpiredCredit;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setCreditNum(int creditNum) {
            this.creditNum = creditNum;
        }

        public void setVoucherNum(int voucherNum) {
            this.voucherNum = voucherNum;
        }

        public void setIsNewVoucher(int isNewVoucher) {
            this.isNewVoucher = isNewVoucher;
        }

        public void setTicketCarNum(int ticketCarNum) {
            this.ticketCarNum = ticketCarNum;
        }

        public void setIsShowBind(int isShowBind) {
            this.isShowBind = isShowBind;
        }

        public void setSuperiorType(int superiorType) {
            this.superiorType = superiorType;
        }

        public void setIsCxo(int isCxo) {
            this.isCxo = isCxo;
        }

        public void setIsCarbon(int isCarbon) {
            this.isCarbon = isCarbon;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }


        public void setAlertTitle(String alertTitle) {
            this.alertTitle = alertTitle;
        }

        /**
         * Stores the value as given; the parameter name differs from the field, but the field
         * assigned is isSetPayPassword.
         */
        public void setIsSetPayPassword(int setPayPassword) {
            isSetPayPassword = setPayPassword;
        }

        public void setIsLightening(int isLightening) {
            this.isLightening = isLightening;
        }

        public void setIsBindWeChat(int isBindWeChat) {
            this.isBindWeChat = isBindWeChat;
        }

        public void setUserKind(String userKind) {
            this.userKind = userKind;
        }

        public void setIsEmployee(int isEmployee) {
            this.isEmployee = isEmployee;
        }

        public void setTotalCoin(int totalCoin) {
            this.totalCoin = totalCoin;
        }

        public void setGiftCardNum(int giftCardNum) {
            this.giftCardNum = giftCardNum;
        }

        public void setIsCreditNotify(int isCreditNotify) {
            this.isCreditNotify = isCreditNotify;
        }

        public void setUserIntro(String userIntro) {
            this.userIntro = userIntro;
        }

        public void setIsTwitter(int isTwitter) {
            this.isTwitter = isTwitter;
        }

        public void setAboutExpiredCredit(int aboutExpiredCredit) {
            this.aboutExpiredCredit = aboutExpiredCredit;
        }
    }

    /**
     * 订单模块
     */
    public static class OrderInfoBean implements INoProguard, Parcelable {
        /**
         * 待付款数
         */
        @JSONField(name = "waiting_paid")
        private int waitingPaid;
        /**
         * 待发货订单数
         */
        @JSONField(name = "waiting_delivered")
        private int waitingDelivered;
        /**
         * 待收货订单数
         */
        @JSONField(name = "waiting_received")
        private int waitingReceived;

        /**
         * Used by fastjson; counts for missing keys stay 0.
         */
        public OrderInfoBean() {
        }

        /**
         * Reads waitingPaid, waitingDelivered and waitingReceived in the order writeToParcel
         * writes them.
         */
        public OrderInfoBean(Parcel in) {
            waitingPaid = in.readInt();
            waitingDelivered = in.readInt();
            waitingReceived = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeInt(waitingPaid);
            out.writeInt(waitingDelivered);
            out.writeInt(waitingReceived);
        }

        /**
         * Declared as Parcelable.Creator, the same type the other beans reach through the plain
         * Creator name; it builds through the Parcel constructor.
         */
        public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
            @Override
            public OrderInfoBean createFromParcel(Parcel source) {
                return new OrderInfoBean(source);
            }

            @Override
            public OrderInfoBean[] newArray(int size) {
                return new OrderInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getWaitingPaid() {
            return waitingPaid;
        }

        public int getWaitingDelivered() {
            return waitingDelivered;
        }

        public int getWaitingReceived() {
            return waitingReceived;
        }

        public void setWaitingPaid(int waitingPaid) {
            this.waitingPaid = waitingPaid;
        }

        public void setWaitingDelivered(int waitingDelivered) {
            this.waitingDelivered = waitingDelivered;
        }

        public void setWaitingReceived(int waitingReceived) {
            this.waitingReceived = waitingReceived;
        }

        /**
         * Lists the three counts in a fixed format. For example, waitingPaid 2, waitingDelivered 0
         * and waitingReceived 1 give "OrderInfoBean{waitingPaid=2, waitingDelivered=0,
         * waitingReceived=1}".
         */
        @Override
        public String toString() {
            return "OrderInfoBean{" +
                    "waitingPaid=" + waitingPaid +
                    ", waitingDelivered=" + waitingDelivered +
                    ", waitingReceived=" + waitingReceived +
                    '}';
        }
    }

    /**
     * 到家订单模块
     */
    public static class DaoJiaOrderInfoBean implements INoProguard, Parcelable {
        /**
         * 待付款数
         */
        @JSONField(name = "waiting_paid")
        private int waitingPaid;
        /**
         * 待服务订单数
         */
        @JSONField(name = "waiting_serve")
        private int waitingServe;
        /**
         * 服务中数量
         */
        @JSONField(name = "on_serve")
        private int onServe;
        /**
         * 待评价订单数
         */
        @JSONField(name = "waiting_comment")
        private int waitingComment;

        /**
         * Its "waiting_paid" key has the same name as in OrderInfoBean, but the two beans are
         * bound from different objects, "daojia_order_info" and "order_info".
         */
        public DaoJiaOrderInfoBean() {
        }

        /**
         * Reads the four counts in the order writeToParcel writes them: waitingPaid, waitingServe,
         * onServe, then waitingComment.
         */
        public DaoJiaOrderInfoBean(Parcel in) {
            waitingPaid = in.readInt();
            waitingServe = in.readInt();
            onServe = in.readInt();
            waitingComment = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeInt(waitingPaid);
            out.writeInt(waitingServe);
            out.writeInt(onServe);
            out.writeInt(waitingComment);
        }

        /**
         * Rebuilds through the Parcel constructor; newArray gives an array of nulls of the
         * requested size.
         */
        public static final Parcelable.Creator<DaoJiaOrderInfoBean> CREATOR = new Parcelable.Creator<DaoJiaOrderInfoBean>() {
            @Override
            public DaoJiaOrderInfoBean createFromParcel(Parcel source) {
                return new DaoJiaOrderInfoBean(source);
            }

            @Override
            public DaoJiaOrderInfoBean[] newArray(int size) {
                return new DaoJiaOrderInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Counts are stored as received; the getters do no summing or clamping, so a negative
         * value from the JSON passes through unchanged.
         */
        public int getWaitingPaid() {
            return waitingPaid;
        }

        public int getWaitingServe() {
            return waitingServe;
        }

        public int getOnServe() {
            return onServe;
        }

        public int getWaitingComment() {
            return waitingComment;
        }

        public void setWaitingPaid(int waitingPaid) {
            this.waitingPaid = waitingPaid;
        }

        public void setWaitingServe(int waitingServe) {
            this.waitingServe = waitingServe;
        }

        public void setOnServe(int onServe) {
            this.onServe = onServe;
        }

        public void setWaitingComment(int waitingComment) {
            this.waitingComment = waitingComment;
        }
    }


}
