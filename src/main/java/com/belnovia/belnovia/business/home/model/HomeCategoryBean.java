package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The goods category tabs of a page (home, work bench, boutique). fromType is set by the view model,
 * not the server: 1 for the tabs of a page position, 2 for the general goods categories.
 */
public class HomeCategoryBean implements INoProguard {

    private List<ListBean> list;
    private int fromType;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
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
