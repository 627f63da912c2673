package com.calverex.smart.device.share.bean;

import java.util.List;

/** The accounts the user has shared with before (the share contacts), one page of them. */
public class ShareDevicesContactListResultBean {
    private List<ContactBean> list;

    public List<ContactBean> getList() {
        return list;
    }

    public void setList(List<ContactBean> list) {
        this.list = list;
    }

    /** A share contact: its user id, names, account and picture. */
    public static class ContactBean {
        public String uid;
        private String name;
        private String memberName;
        private String username;
        private String headPic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }
}
