package com.belnovia.belnovia.business.usercenter.smart.home.find;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页的歌单分组：每组有名称、是否有更多、分区 id 和组内歌单。
 */
public class MusicGroupsBean implements INoProguard {

    @SerializedName("groups")
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * One group. selected is the tab state on screen and is not read from the server.
     */
    public static class GroupsBean implements INoProguard, Serializable {

        @SerializedName("name")
        private String name;
        @SerializedName("has_more")
        private boolean hasMore;
        @SerializedName("section_id")
        private String sectionId;
        @SerializedName("items")
        private List<ItemsBean> items;

        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * One song list of the group.
         */
        public static class ItemsBean implements INoProguard, Serializable {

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
        }
    }
}
