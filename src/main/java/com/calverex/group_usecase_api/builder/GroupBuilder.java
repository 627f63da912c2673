package com.calverex.group_usecase_api.builder;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What a group editor works on: the group (or the device it starts from), its mesh and category,
 * its name and room, and the devices chosen for it. Choosing the devices works out which are added
 * to the group and which are taken out of it.
 */
public class GroupBuilder {
    private String localId;
    private String devId;
    private String productId;
    private long groupId;
    private String groupName;
    private long groupBindRoomid;
    private List<String> codeList = new ArrayList<>();
    private String meshId;
    private String meshType;
    private String categoryCode;
    private String vendorId;
    private List<DeviceBean> allSelectedBeans = new ArrayList<>();
    private final List<DeviceBean> addBeans = new ArrayList<>();
    private final List<DeviceBean> removeBeans = new ArrayList<>();

    /**
     * The devices the group should hold. Those not in the group now are to be added; the group's
     * members not among them are to be removed.
     */
    public void setAllSelectedBeans(List<DeviceBean> selected) {
        allSelectedBeans = selected == null ? new ArrayList<>() : selected;
        addBeans.clear();
        removeBeans.clear();
        Set<String> members = new HashSet<>();
        GroupBean group = groupId > 0 ? ThingHomeSdk.getDataInstance().getGroupBean(groupId) : null;
        if (group != null && group.getDevIds() != null) {
            members.addAll(group.getDevIds());
        }
        Set<String> chosen = new HashSet<>();
        for (DeviceBean bean : allSelectedBeans) {
            chosen.add(bean.getDevId());
            if (!members.contains(bean.getDevId())) {
                addBeans.add(bean);
            }
        }
        for (String member : members) {
            if (chosen.contains(member)) {
                continue;
            }
            DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(member);
            if (bean != null) {
                removeBeans.add(bean);
            }
        }
    }

    public List<DeviceBean> getAllSelectedBeans() {
        return allSelectedBeans;
    }

    public List<DeviceBean> getAddBeans() {
        return addBeans;
    }

    public List<DeviceBean> getRemoveBeans() {
        return removeBeans;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getGroupBindRoomid() {
        return groupBindRoomid;
    }

    public void setGroupBindRoomid(long groupBindRoomid) {
        this.groupBindRoomid = groupBindRoomid;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList == null ? new ArrayList<>() : codeList;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public String getMeshType() {
        return meshType;
    }

    public void setMeshType(String meshType) {
        this.meshType = meshType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /** Collects the starting values of a group builder. */
    public static class Builder {
        private final GroupBuilder builder = new GroupBuilder();

        public Builder setLocalId(String localId) {
            builder.localId = localId;
            return this;
        }

        public Builder setDevId(String devId) {
            builder.devId = devId;
            return this;
        }

        public Builder setProductId(String productId) {
            builder.productId = productId;
            return this;
        }

        public Builder setGroupId(long groupId) {
            builder.groupId = groupId;
            return this;
        }

        public Builder setMeshId(String meshId) {
            builder.meshId = meshId;
            return this;
        }

        public Builder setMeshType(String meshType) {
            builder.meshType = meshType;
            return this;
        }

        public Builder setCategoryCode(String categoryCode) {
            builder.categoryCode = categoryCode;
            return this;
        }

        public Builder setCodeList(List<String> codeList) {
            builder.setCodeList(codeList);
            return this;
        }

        public Builder setVendorId(String vendorId) {
            builder.vendorId = vendorId;
            return this;
        }

        public GroupBuilder build() {
            return builder;
        }
    }
}
