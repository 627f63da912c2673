package com.calverex.smart.commonbiz.relation.api.bean;

/** A space the user belongs to (a home): its id and name. */
public class RelationBean {
    private long gid;
    private String name;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
