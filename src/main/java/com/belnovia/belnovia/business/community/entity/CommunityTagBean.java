package com.belnovia.belnovia.business.community.entity;

import com.aldetec.hanwei.common.base.INoProguard;
import java.util.List;

/**
 * Tags of the community feed.
 */
public class CommunityTagBean implements INoProguard {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        private int id;
        private String name;
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
