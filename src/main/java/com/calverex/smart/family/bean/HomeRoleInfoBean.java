package com.calverex.smart.family.bean;

import java.util.List;

/**
 * The roles a home's owner made up, and how many such roles the home may have.
 */
public class HomeRoleInfoBean {
    private List<CustomRole> roleList;
    private int roleCreateLimit;

    public List<CustomRole> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<CustomRole> roleList) {
        this.roleList = roleList;
    }

    public int getRoleCreateLimit() {
        return roleCreateLimit;
    }

    public void setRoleCreateLimit(int roleCreateLimit) {
        this.roleCreateLimit = roleCreateLimit;
    }
}
