/*
 * One page of coin-log results: a total count, the log entries and per-day statistics, read from
 * JSON by fastjson and also passable between Android components as a Parcelable. Each level writes
 * its fields to a Parcel in a fixed order and its Parcel constructor reads them back in that same
 * order; the outer class delegates each list to the nested class's CREATOR. CoinInfoBean carries
 * one log entry and WeekCoinInfoBean one day's total.
 */
package com.belnovia.belnovia.business.usercenter.coin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class CoinInfoListBean implements Parcelable, INoProguard {

    /**
     * total : 245
     * list : []
     * statistic_list :[{"today_coin":509,"create_date":"2020-05-04"}]
     */

    private int total;
    private ArrayList<CoinInfoBean> list;
    @JSONField(name = "statistic_list")
    private ArrayList<WeekCoinInfoBean> statisticList;

    /**
     * Reads total, then list, then statisticList, mirroring writeToParcel; changing either side
     * alone would make every later read pick up the wrong bytes.
     */
    public CoinInfoListBean(Parcel in) {
        total = in.readInt();
        // createTypedArrayList returns null when the writer stored a null list, so a null list
        // survives the round trip as null rather than as an empty list.
        list = in.createTypedArrayList(CoinInfoBean.CREATOR);
        statisticList = in.createTypedArrayList(WeekCoinInfoBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CoinInfoListBean> CREATOR = new Creator<CoinInfoListBean>() {
        @Override
        public CoinInfoListBean createFromParcel(Parcel in) {
            return new CoinInfoListBean(in);
        }

        @Override
        public CoinInfoListBean[] newArray(int size) {
            return new CoinInfoListBean[size];
        }
    };

    /**
     * Gives fastjson a no-argument constructor to create the object from, since the only other one
     * takes a Parcel.
     */
    public CoinInfoListBean() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<CoinInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<CoinInfoBean> list) {
        this.list = list;
    }

    public ArrayList<WeekCoinInfoBean> getStatisticList() {
        return statisticList;
    }

    public void setStatisticList(ArrayList<WeekCoinInfoBean> statisticList) {
        this.statisticList = statisticList;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // writeTypedList writes the list length, or a null marker, followed by each element
        // through CoinInfoBean.writeToParcel.
        dest.writeTypedList(list);
        dest.writeTypedList(statisticList);
    }


    /**
     * amount : 1
     * amount_type : 1
     * op_desc : sss
     * create_day_show : xxx
     * create_time : xxx
     * create_time_show ; xxxx
     * third_no_type_name : xxx
     */

    public static class CoinInfoBean implements Parcelable, INoProguard {
        //桃气包
        private int amount;
        //类型
        @JSONField(name = "amount_type")
        private int amountType;
        //描述
        @JSONField(name = "op_desc")
        private String opDesc;
        //日期
        @JSONField(name = "create_day_show")
        private String createDayShow;
        //时间戳
        @JSONField(name = "create_time")
        private String createTime;
        //展示时间
        @JSONField(name = "create_time_show")
        private String createTimeShow;
        //桃气包来源
        @JSONField(name = "third_no_type_name")
        private String thirdNoTypeName;

        /**
         * op_desc_t and op_desc_s are two further description strings from the server; they are
         * carried and parcelled like op_desc with no handling here.
         */
        @JSONField(name = "op_desc_t")
        private String opDescT;

        @JSONField(name = "op_desc_s")
        private String opDescS;

        public String getOpDescT() {
            return opDescT;
        }

        public void setOpDescT(String opDescT) {
            this.opDescT = opDescT;
        }

        public String getOpDescS() {
            return opDescS;
        }

        public void setOpDescS(String opDescS) {
            this.opDescS = opDescS;
        }

        /**
         * Needed by fastjson, as for the outer class.
         */
        public CoinInfoBean() {
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getOpDesc() {
            return opDesc;
        }

        public void setOpDesc(String opDesc) {
            this.opDesc = opDesc;
        }

        public String getCreateDayShow() {
            return createDayShow;
        }

        public void setCreateDayShow(String createDayShow) {
            this.createDayShow = createDayShow;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeShow() {
            return createTimeShow;
        }

        public void setCreateTimeShow(String createTimeShow) {
            this.createTimeShow = createTimeShow;
        }

        public String getThirdNoTypeName() {
            return thirdNoTypeName;
        }

        public void setThirdNoTypeName(String thirdNoTypeName) {
            this.thirdNoTypeName = thirdNoTypeName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // amountType is written before amount, and the Parcel constructor reads them in that
            // order; both are ints, so swapping only one side would not fail but would silently
            // exchange the two values.
            dest.writeInt(amountType);
            dest.writeInt(amount);
            dest.writeString(createDayShow);
            dest.writeString(createTime);
            dest.writeString(createTimeShow);
            dest.writeString(thirdNoTypeName);
            // The three description strings go last, opDesc, opDescT, opDescS, matching the last
            // three reads in the constructor.
            dest.writeString(opDesc);
            dest.writeString(opDescT);
            dest.writeString(opDescS);
        }

        /**
         * Rebuilds an entry from a Parcel; the read order must stay identical to writeToParcel
         * above.
         */
        public CoinInfoBean(Parcel in) {
            amountType = in.readInt();
            amount = in.readInt();
            createDayShow = in.readString();
            createTime = in.readString();
            createTimeShow = in.readString();
            thirdNoTypeName = in.readString();
            opDesc = in.readString();
            opDescT = in.readString();
            opDescS = in.readString();
        }

        public static final Creator<CoinInfoBean> CREATOR = new Creator<CoinInfoBean>() {
            @Override
            public CoinInfoBean createFromParcel(Parcel in) {
                return new CoinInfoBean(in);
            }

            @Override
            public CoinInfoBean[] newArray(int size) {
                return new CoinInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * today_coin : 509
     * create_date : 2020-05-04
     */
    public static class WeekCoinInfoBean implements Parcelable, INoProguard {
        //当天桃气包
        @JSONField(name = "today_coin")
        private int todayCoin;
        //创建日期
        @JSONField(name = "create_date")
        private String createDate;


        /**
         * Reads createDate before todayCoin, the reverse of the field declaration order but the
         * same as writeToParcel.
         */
        public WeekCoinInfoBean(Parcel in) {
            createDate = in.readString();
            todayCoin = in.readInt();
        }

        public static final Creator<WeekCoinInfoBean> CREATOR = new Creator<WeekCoinInfoBean>() {
            @Override
            public WeekCoinInfoBean createFromParcel(Parcel in) {
                return new WeekCoinInfoBean(in);
            }

            @Override
            public WeekCoinInfoBean[] newArray(int size) {
                return new WeekCoinInfoBean[size];
            }
        };

        /**
         * No-argument constructor for fastjson, alongside the Parcel one.
         */
        public WeekCoinInfoBean() {
        }

        public int getTodayCoin() {
            return todayCoin;
        }

        public void setTodayCoin(int todayCoin) {
            this.todayCoin = todayCoin;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The string goes first and the int second; the constructor above relies on exactly
            // this layout.
            dest.writeString(createDate);
            dest.writeInt(todayCoin);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

}
