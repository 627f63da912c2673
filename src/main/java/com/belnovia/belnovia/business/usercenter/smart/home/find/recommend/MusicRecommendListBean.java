package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 精选推荐分区的歌单列表；歌单按 category_name 分成标签页。
 */
public class MusicRecommendListBean implements INoProguard {

    @SerializedName("items")
    private List<RecommendListItemBean> items;

    public List<RecommendListItemBean> getItems() {
        return items;
    }

    public void setItems(List<RecommendListItemBean> items) {
        this.items = items;
    }

    /**
     * One song list. selected is the tab state on screen and is not read from the server.
     */
    public static class RecommendListItemBean implements INoProguard, Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("from")
        private String from;
        @SerializedName("description")
        private String description;
        @SerializedName("category_name")
        private String categoryName;

        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
