package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 收藏的标签列表；每个标签是收藏页的一个页签。
 */
public class CollectTabListBean implements INoProguard {

    @SerializedName("tags")
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * One tag. selected is the tab state on screen and is not read from the server.
     */
    public static class TagsBean implements INoProguard {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        private boolean selected;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
