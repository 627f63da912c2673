package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The first-level category answer: the level-one list, the level-two groups of the first
 * level-one category, and the default gateway types (wired and Wi-Fi).
 */
public class CategoryResultBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<CategoryLevelOneBean> level1List;
    private List<CategoryLevelTwoBean> defaultLevel2List;
    private List<CategoryLevelThirdBean> defaultWglist;

    public List<CategoryLevelOneBean> getLevel1List() {
        return level1List;
    }

    public void setLevel1List(List<CategoryLevelOneBean> level1List) {
        this.level1List = level1List;
    }

    public List<CategoryLevelTwoBean> getDefaultLevel2List() {
        return defaultLevel2List;
    }

    public void setDefaultLevel2List(List<CategoryLevelTwoBean> defaultLevel2List) {
        this.defaultLevel2List = defaultLevel2List;
    }

    public List<CategoryLevelThirdBean> getDefaultWglist() {
        return defaultWglist;
    }

    public void setDefaultWglist(List<CategoryLevelThirdBean> defaultWglist) {
        this.defaultWglist = defaultWglist;
    }
}
