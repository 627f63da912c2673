/*
 * Request body for confirming a return: the order, the return type and the lines to return.
 * setItems drops lines whose oi_seq is null or empty before they are stored. ItemsBean also
 * implements Parcelable, writing oi_seq and then num, and reading them back in the same order.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;
import java.util.List;

public class ConfirmReturnForm implements INoProguard {

    /**
     * items : [{"num":1,"oi_seq":"string"}]
     * osl_seq : string
     * return_type : 0
     */

    @JSONField(name = "osl_seq")
    private String oslSeq;
    private List<ItemsBean> items;
    @JSONField(name = "return_type")
    private int returnType;

    /**
     * Copies the kept lines into a new ArrayList, so later changes to the caller's list do not
     * reach the form. A null list or a null element throws NullPointerException. Example: lines
     * with oi_seq "a", "" and null keep only "a".
     */
    public void setItems(List<ItemsBean> items) {
        List<ItemsBean> newItems = new ArrayList<>();
        for (ItemsBean itemsBean : items) {
            // TextUtils.isEmpty treats null and "" alike, so a whitespace-only value such as " "
            // is kept.
            if (!TextUtils.isEmpty(itemsBean.getOiSeq())) {
                newItems.add(itemsBean);
            }
        }
        this.items = newItems;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public static class ItemsBean implements INoProguard, Parcelable {
        /**
         * num : 1
         * oi_seq : string
         */

        private int num;
        @JSONField(name = "oi_seq")
        private String oiSeq;

        public ItemsBean() {
        }

        /**
         * Reads oiSeq and then num, the same order writeToParcel writes them. Changing one order
         * without the other mixes up the fields.
         */
        public ItemsBean(Parcel in) {
            oiSeq = in.readString();
            num = in.readInt();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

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

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(oiSeq);
            dest.writeInt(num);
        }
    }
}
