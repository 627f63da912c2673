package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Classification query bean 2: one group of a level-one category, with the level-three device
 * types it holds. A group whose tagCode is "undefined" is shown without its own header.
 */
public class CategoryLevelTwoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String tagCode;
    private List<CategoryLevelThirdBean> level3Items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public List<CategoryLevelThirdBean> getLevel3Items() {
        return level3Items;
    }

    public void setLevel3Items(List<CategoryLevelThirdBean> level3Items) {
        this.level3Items = level3Items;
    }

    @Override
    public String toString() {
        return "CategoryLevelTwoBean{" +
                "name='" + name + '\'' +
                ", tagCode='" + tagCode + '\'' +
                ", level3Items=" + level3Items +
                '}';
    }
}
