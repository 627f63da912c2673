/*
 * Carries a VIP activation time, a text, a pair of price strings and a list of description and
 * value nodes, filled from JSON by fastjson and passed between Android components as a Parcelable.
 * The outer class and both nested types write their fields to a Parcel in a fixed order, and their
 * Parcel constructors, called by each CREATOR, read the fields back in that same order. prices and
 * nodes travel as nested parcelables, so the outer writeToParcel depends on PriceBean and NodeBean
 * parcelling themselves.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;
import java.util.List;

public class FreshTrackBean implements INoProguard, Parcelable {

    /**
     * Parcelled first with writeLong, so the Parcel constructor must call readLong before it reads
     * text.
     */
    @JSONField(name = "vip_active_time")
    private long vipActiveTime;

    private String text;

    private PriceBean prices;

    private List<NodeBean> nodes;


    public List<NodeBean> getNodes() {
        return nodes;
    }

    public PriceBean getPrices() {
        return prices;
    }

    public String getText() {
        return text;
    }

    public long getVipActiveTime() {
        return vipActiveTime;
    }

    public void setNodes(List<NodeBean> nodes) {
        this.nodes = nodes;
    }

    public void setPrices(PriceBean prices) {
        this.prices = prices;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVipActiveTime(long vipActiveTime) {
        this.vipActiveTime = vipActiveTime;
    }

    /**
     * Two price strings that fastjson fills by key; their parcel order is fixed separately in
     * writeToParcel and does not follow the order they are declared in.
     */
    public static class PriceBean implements INoProguard, Parcelable {

        @JSONField(name = "next_price")
        private String nextPrice;

        /**
         * The key must match the spelling the JSON uses, total_comsume; if it were corrected here,
         * the field would no longer be filled.
         */
        @JSONField(name = "total_comsume")
        private String totalComsume;

        public String getNextPrice() {
            return nextPrice;
        }

        public String getTotalComsume() {
            return totalComsume;
        }

        public void setNextPrice(String nextPrice) {
            this.nextPrice = nextPrice;
        }

        public void setTotalComsume(String totalComsume) {
            this.totalComsume = totalComsume;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // totalComsume is written first even though nextPrice is declared first; the Parcel
            // constructor reads in this same order, and both must change together or the two
            // values swap.
            dest.writeString(this.totalComsume);
            dest.writeString(this.nextPrice);
        }

        public PriceBean() {
        }

        public PriceBean(Parcel in) {
            this.totalComsume = in.readString();
            this.nextPrice = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild PriceBean, including the copy
         * nested through readParcelable in the outer constructor.
         */
        public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
            @Override
            public PriceBean createFromParcel(Parcel source) {
                return new PriceBean(source);
            }

            @Override
            public PriceBean[] newArray(int size) {
                return new PriceBean[size];
            }
        };
    }

    public static class NodeBean implements INoProguard, Parcelable {

        @JSONField(name = "node_description")
        private String nodeDescription;

        @JSONField(name = "node_value")
        private String nodeValue;

        public String getNodeDescription() {
            return nodeDescription;
        }

        public String getNodeValue() {
            return nodeValue;
        }

        public void setNodeDescription(String nodeDescription) {
            this.nodeDescription = nodeDescription;
        }

        public void setNodeValue(String nodeValue) {
            this.nodeValue = nodeValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // nodeValue goes before nodeDescription, matching the read order in the Parcel
            // constructor, so the two strings cannot trade places.
            dest.writeString(this.nodeValue);
            dest.writeString(this.nodeDescription);
        }

        public NodeBean() {
        }

        public NodeBean(Parcel in) {
            this.nodeValue = in.readString();
            this.nodeDescription = in.readString();

        }

        /**
         * Used when the outer readList rebuilds each node.
         */
        public static final Creator<NodeBean> CREATOR = new Creator<NodeBean>() {
            @Override
            public NodeBean createFromParcel(Parcel source) {
                return new NodeBean(source);
            }

            @Override
            public NodeBean[] newArray(int size) {
                return new NodeBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, so the constructor below must read exactly this
        // sequence: long, string, parcelable, list.
        dest.writeLong(this.vipActiveTime);
        dest.writeString(this.text);
        // writeParcelable records PriceBean's class name before its fields, so a null prices is
        // written as null and read back as null.
        dest.writeParcelable(this.prices, flags);
        // Each NodeBean is written through its own writeToParcel, because NodeBean is Parcelable.
        dest.writeList(this.nodes);
    }

    public FreshTrackBean() {
    }

    public FreshTrackBean(Parcel in) {
        this.vipActiveTime = in.readLong();
        this.text = in.readString();
        // PriceBean's class loader is passed so the nested class can be resolved when the parcel
        // is read.
        this.prices = in.readParcelable(PriceBean.class.getClassLoader());
        // Assigns a fresh ArrayList before readList fills it, so nodes is never null after this
        // constructor, whatever was written.
        this.nodes = new ArrayList<NodeBean>();
        in.readList(this.nodes, NodeBean.class.getClassLoader());
    }

    /**
     * Android uses this entry point to rebuild FreshTrackBean; newArray only allocates, and every
     * slot starts null.
     */
    public static final Creator<FreshTrackBean> CREATOR = new Creator<FreshTrackBean>() {
        @Override
        public FreshTrackBean createFromParcel(Parcel source) {
            return new FreshTrackBean(source);
        }

        @Override
        public FreshTrackBean[] newArray(int size) {
            return new FreshTrackBean[size];
        }
    };
}
