package com.calverex.smart.home.sdk.builder;

/** What a new cloud group is made of: the home, its name, product and category, and its kind (groupType). */
public class GroupCreateBuilder {
    private long homeId;
    private String name;
    private String productId;
    private String category;
    private int groupType;

    public GroupCreateBuilder setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    public GroupCreateBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public GroupCreateBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public GroupCreateBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public GroupCreateBuilder setGroupType(int groupType) {
        this.groupType = groupType;
        return this;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getCategory() {
        return category;
    }

    public int getGroupType() {
        return groupType;
    }
}
