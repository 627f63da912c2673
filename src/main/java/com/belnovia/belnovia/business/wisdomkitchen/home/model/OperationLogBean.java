/*
 * Holds one page of operation records together with a separate total count, and moves both through
 * a Parcel. The outer bean writes the record list first and total second, and its Parcel
 * constructor reads them in that same order. Each record is flattened by OperationLogListBean as
 * date, type and event. The index of a record lives only in memory, so after unparceling it reads
 * as 0 until setIndex runs again.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class OperationLogBean implements Parcelable, INoProguard {

    /**
     * 操作记录列表
     */
    private ArrayList<OperationLogListBean> list;
    /**
     * 总条数
     */
    private int total;

    public OperationLogBean(Parcel in) {
        // List first, then total: the same order writeToParcel uses.
        list = in.createTypedArrayList(OperationLogListBean.CREATOR);
        total = in.readInt();
    }

    public OperationLogBean() {
    }

    public ArrayList<OperationLogListBean> getList() {
        return list;
    }

    public void setList(ArrayList<OperationLogListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        // Kept apart from the list, so it returns whatever was set or read, not list.size().
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(list);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name to rebuild the bean.
     */
    public static final Parcelable.Creator<OperationLogBean> CREATOR = new Creator() {
        public OperationLogBean createFromParcel(Parcel in) {
            return new OperationLogBean(in);
        }

        public OperationLogBean[] newArray(int size) {
            return new OperationLogBean[size];
        }
    };

    /**
     * 操作记录数据
     */
    public static class OperationLogListBean implements Parcelable, INoProguard {

        /**
         * 索引（不写入Parcel）
         */
        private int index;
        /**
         * 事件
         */
        private String event;
        /**
         * 操作类型
         */
        private String operationType;
        /**
         * 操作日期
         */
        private String operationDate;

        /**
         * Reads date, type, event, which is not the field declaration order but is the order
         * writeToParcel writes; index is never read and stays 0.
         */
        public OperationLogListBean(Parcel in) {
            operationDate = in.readString();
            operationType = in.readString();
            event = in.readString();
        }

        public OperationLogListBean() {

        }

        public int getIndex() {
            // Returns 0 unless setIndex was called on this instance, since index never travels
            // through a Parcel.
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order date, type, event must stay in step with the Parcel constructor.
            dest.writeString(operationDate);
            dest.writeString(operationType);
            dest.writeString(event);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<OperationLogListBean> CREATOR = new Parcelable.Creator() {
            public OperationLogListBean createFromParcel(Parcel in) {
                return new OperationLogListBean(in);
            }

            public OperationLogListBean[] newArray(int size) {
                return new OperationLogListBean[size];
            }
        };
    }
}
