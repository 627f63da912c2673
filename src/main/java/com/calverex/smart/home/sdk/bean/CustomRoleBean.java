package com.calverex.smart.home.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A custom role of a home: its id and name and the resources (devices, scenes) its members may
 * use.
 */
public class CustomRoleBean implements Serializable {
    private long roleId;
    private String roleName;
    private List<RoleResourceBean> resourceList;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<RoleResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<RoleResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    /** One resource of a role: its id and its kind (0 device, 1 scene). */
    public static class RoleResourceBean implements Serializable {
        private String resId;
        private int resType;

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
