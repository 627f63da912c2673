/*
 * Holds the filter options for a goods list: sort choices and tag choices as key/value pairs, and
 * categories with an id, a parent id, a name and an image. For fastjson parsing, only img_url has
 * a JSONField name and the remaining fields bind by their field names. The bean and each nested
 * class also implement Parcelable, so the whole set can be written to a Parcel and read back. The
 * outer writeToParcel hands each element to its own writeToParcel through writeTypedList, and the
 * Parcel constructor rebuilds the lists with each class's CREATOR, so write order and read order
 * must match at every level.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * @Description 商品列表筛选项列表数据model类
 */
public class GoodsFilterListBean implements INoProguard,Parcelable{

    /**
     * Declared as sort, category, tags, but parcelled in the order tags, category, sort.
     */
    private List<SortBean> sort;
    private List<CategoryBean> category;
    private List<TagsBean> tags;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setSort(List<SortBean> sort) {
        this.sort = sort;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public GoodsFilterListBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; a null list is written as a
        // marker and read back as null, and each element is written by its own writeToParcel.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.category);
        dest.writeTypedList(this.sort);
    }

    public GoodsFilterListBean(Parcel in) {
        // Reads in the write order tags, category, sort; swapping two of these lines would feed
        // one type's bytes to another type's CREATOR and corrupt the result.
        this.tags = in.createTypedArrayList(TagsBean.CREATOR);
        this.category = in.createTypedArrayList(CategoryBean.CREATOR);
        this.sort = in.createTypedArrayList(SortBean.CREATOR);
    }

    /**
     * Parcel uses CREATOR to rebuild this class; it routes to the Parcel constructor, and newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<GoodsFilterListBean> CREATOR = new Creator<GoodsFilterListBean>() {
        @Override
        public GoodsFilterListBean createFromParcel(Parcel source) {
            return new GoodsFilterListBean(source);
        }

        @Override
        public GoodsFilterListBean[] newArray(int size) {
            return new GoodsFilterListBean[size];
        }
    };

    /**
     * One sort option as a key/value string pair; both strings are parcelled in key, value order
     * and read back in that order.
     */
    public static class SortBean implements INoProguard,Parcelable{

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public SortBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        public SortBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<SortBean> CREATOR = new Parcelable.Creator<SortBean>() {
            @Override
            public SortBean createFromParcel(Parcel source) {
                return new SortBean(source);
            }

            @Override
            public SortBean[] newArray(int size) {
                return new SortBean[size];
            }
        };
    }

    /**
     * One category option; id and pid are primitive ints, so a missing key reads as 0.
     */
    public static class CategoryBean implements INoProguard,Parcelable{

        private int id;
        @JSONField(name = "img_url")
        private String imgUrl;
        private String name;
        private int pid;
        /**
         * A selection flag kept alongside the parsed fields; it is parcelled as one byte and read
         * back as true for any non-zero byte.
         */
        private boolean isClicked;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public CategoryBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as id, pid, name, imgUrl, then the flag, which is not the declaration order;
            // CategoryBean(Parcel) reads in this same order.
            dest.writeInt(this.id);
            dest.writeInt(this.pid);
            dest.writeString(this.name);
            dest.writeString(this.imgUrl);
            dest.writeByte(this.isClicked ? (byte) 1 : (byte) 0);
        }

        public CategoryBean(Parcel in) {
            this.id = in.readInt();
            this.pid = in.readInt();
            this.name = in.readString();
            this.imgUrl = in.readString();
            this.isClicked = in.readByte() != 0;
        }

        public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
            @Override
            public CategoryBean createFromParcel(Parcel source) {
                return new CategoryBean(source);
            }

            @Override
            public CategoryBean[] newArray(int size) {
                return new CategoryBean[size];
            }
        };
    }

    /**
     * One tag option as a key/value string pair, parcelled the same way as SortBean; the two are
     * separate types, so each list is rebuilt with its own CREATOR.
     */
    public static class TagsBean implements INoProguard, Parcelable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public TagsBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        public TagsBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<TagsBean> CREATOR = new Parcelable.Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel source) {
                return new TagsBean(source);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };
    }

}
