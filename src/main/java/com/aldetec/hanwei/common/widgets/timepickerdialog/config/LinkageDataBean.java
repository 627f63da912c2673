package com.aldetec.hanwei.common.widgets.timepickerdialog.config;

import java.util.ArrayList;

/**
 * One entry of a picker wheel: an id, the text the wheel shows and, for linked wheels, the
 * entries the next wheel shows while this one is picked.
 */
public class LinkageDataBean {

    private int id;
    private String name;
    /**
     * A second value the entry carries beside its shown text, e.g. the bare code behind a
     * "燃气户号 <code>" label.
     */
    private String value2;
    private ArrayList<LinkageDataBean> linkageDataBeans = new ArrayList<>();

    public LinkageDataBean() {
    }

    public LinkageDataBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public LinkageDataBean(int id, String name, String value2) {
        this.id = id;
        this.name = name;
        this.value2 = value2;
    }

    public String getValue2() {
        return value2;
    }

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

    public ArrayList<LinkageDataBean> getLinkageDataBeans() {
        return linkageDataBeans;
    }

    public void setLinkageDataBeans(ArrayList<LinkageDataBean> linkageDataBeans) {
        this.linkageDataBeans = linkageDataBeans;
    }

    /** The wheel shows this text. */
    @Override
    public String toString() {
        return name;
    }
}
