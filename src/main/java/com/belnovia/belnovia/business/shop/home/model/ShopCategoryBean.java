package com.belnovia.belnovia.business.shop.home.model;

import com.aldetec.hanwei.common.base.INoProguard;
import java.io.Serializable;
import java.util.List;

/**
 * Goods categories of a shop.
 */
public class ShopCategoryBean implements INoProguard {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard, Serializable {
        private int id;
        private String name;
        private boolean clicked;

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

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
