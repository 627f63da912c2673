/*
 * Carries a list of sub-code records that fastjson fills from snake_case keys and that Android can
 * copy across Parcels. The outer writeToParcel hands each element to SubCodeBean, and the Parcel
 * constructor rebuilds them through SubCodeBean.CREATOR. Inside SubCodeBean the parcel order
 * differs from the field declaration order, so the matching read and write sequences are the
 * contract, not the layout of the class.
 */
package com.belnovia.belnovia.business.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class UserSubCodeBean implements INoProguard, Parcelable {
    public static final Creator<UserSubCodeBean> CREATOR =
            new Creator<UserSubCodeBean>() {
                @Override
                public UserSubCodeBean createFromParcel(Parcel in) {
                    return new UserSubCodeBean(in);
                }

                @Override
                public UserSubCodeBean[] newArray(int size) {
                    return new UserSubCodeBean[size];
                }
            };
    /**
     * Null unless set or read from a Parcel; a null list round-trips as null through
     * writeTypedList and createTypedArrayList.
     */
    private List<SubCodeBean> list;

    public UserSubCodeBean() {
    }

    public UserSubCodeBean(Parcel in) {
        // Must match writeToParcel: a count followed by each SubCodeBean in its own parcel order.
        list = in.createTypedArrayList(SubCodeBean.CREATOR);
    }

    public List<SubCodeBean> getList() {
        return list;
    }

    public void setList(List<SubCodeBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Zero as there are no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static class SubCodeBean implements INoProguard, Parcelable {
        public static final Creator<SubCodeBean> CREATOR =
                new Creator<SubCodeBean>() {
                    @Override
                    public SubCodeBean createFromParcel(Parcel in) {
                        return new SubCodeBean(in);
                    }

                    @Override
                    public SubCodeBean[] newArray(int size) {
                        return new SubCodeBean[size];
                    }
                };
        /**
         * Every field is a nullable String mapped from a snake_case key by its JSONField name.
         */
        @JSONField(name = "addr_detail")
        private String addrDetail;
        @JSONField(name = "org_code")
        private String orgCode;
        @JSONField(name = "subs_code")
        private String subsCode;
        @JSONField(name = "subs_name")
        private String subsName;
        @JSONField(name = "subs_phone")
        private String subsPhone;
        @JSONField(name = "tc_dataorgid")
        private String tcDataorgid;

        public SubCodeBean() {
        }

        /**
         * Reads subsCode, subsName, subsPhone, addrDetail, orgCode, tcDataorgid, the same order
         * writeToParcel uses, which is not the declaration order above. Since all six are strings,
         * a mismatch would not throw but would silently swap values, for example reading
         * addrDetail into subsCode.
         */
        public SubCodeBean(Parcel in) {
            subsCode = in.readString();
            subsName = in.readString();
            subsPhone = in.readString();
            addrDetail = in.readString();
            orgCode = in.readString();
            tcDataorgid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public void setAddrDetail(String addrDetail) {
            this.addrDetail = addrDetail;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getSubsCode() {
            return subsCode;
        }

        public void setSubsCode(String subsCode) {
            this.subsCode = subsCode;
        }

        public String getSubsName() {
            return subsName;
        }

        public void setSubsName(String subsName) {
            this.subsName = subsName;
        }

        public String getSubsPhone() {
            return subsPhone;
        }

        public void setSubsPhone(String subsPhone) {
            this.subsPhone = subsPhone;
        }

        public String getTcDataorgid() {
            return tcDataorgid;
        }

        public void setTcDataorgid(String tcDataorgid) {
            this.tcDataorgid = tcDataorgid;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep in step with the Parcel constructor when adding or moving a field.
            dest.writeString(subsCode);
            dest.writeString(subsName);
            dest.writeString(subsPhone);
            dest.writeString(addrDetail);
            dest.writeString(orgCode);
            dest.writeString(tcDataorgid);
        }
    }
}
