/*
 * Serializable record for a third-level category, holding display text, a product id, capability
 * bits, manual details and connection modes. The connection modes are kept twice: setLinkModes
 * stores the LinkModeBean list and rebuilds linkModeTypes from each bean's getLinkMode value, so
 * the two stay aligned only while setLinkModes is the writer. getLinkModes hides a null list
 * behind an empty one, while getLinkModeTypes returns whatever was last stored, including null.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Classification query bean 3
 *
 */
public class CategoryLevelThirdBean implements Serializable {
    /**
     * Single-bit mask, 1<<12 = 4096, suited to a bitwise test such as (getCapability() &
     * CAPABILITY_SUB_ZIGBEE) != 0; a capability of 4097 passes that test, 4095 does not.
     */
    public final static int CAPABILITY_SUB_ZIGBEE = 1<<12;

    private static final long serialVersionUID = 5147280615218122070L;
    /**
     * Search name
     */
    private String name;
    /**
     * Picture URL
     */
    private String icon;
    /**
     * The parent node category on which the current node depends
     */
    private String category;

    /**
     * Connect to the mode
     */
    private List<LinkModeBean> linkModes;

    /**
     * Product identification
     */
    private String pid;

    /**
     * Device capability flags
     */
    private int capability;

    /**
     * Manual type
     */
    private int manualType;

    /**
     * Manual URL address
     */
    private String manualUrl;

    /**
     * Link mode values taken from linkModes
     */
    private List<Integer> linkModeTypes;
    /**
     * Whether the guide is enabled
     */
    private boolean enableLead;

    /**
     * Classification description
     */
    private String activatorDes;

    /**
     * Device sales status
     */
    private String sale;

    /**
     * Boxed Long, so null marks a value never set.
     */
    private Long attribute;

    private DeviceTypeConfigBean display;

    public List<LinkModeBean> getLinkModes() {
        // Never returns null; a present list is returned as the stored instance, not a copy, so
        // edits by a caller change this bean.
        if (linkModes != null) {
            return linkModes;
        } else {
            // The shared immutable empty list; calling add on it throws
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
    }

    /**
     * Requires a non-null list, since the loop below dereferences it; each element must be
     * non-null too.
     */
    public void setLinkModes(List<LinkModeBean> linkModes) {
        this.linkModes = linkModes;
        // A fresh list on every call, so a list handed out earlier by getLinkModeTypes is not
        // altered. Example: beans with linkMode 2 and 4 yield [2, 4], in input order; an empty
        // input yields an empty list.
        linkModeTypes = new ArrayList<Integer>();
        for (LinkModeBean linkModeBean : linkModes) {
            linkModeTypes.add(linkModeBean.getLinkMode());
        }
    }

    @Override
    public String toString() {
        return "CategoryLevelThirdBean{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", display=" + display +
                ", category='" + category + '\'' +
                ", linkModes=" + linkModes +
                ", activatorDes='" + activatorDes + '\'' +
                ", sale='" + sale + '\'' +
                ", attribute=" + attribute +
                ", pid='" + pid + '\'' +
                ", capability=" + capability +
                ", enableLead=" + enableLead +
                ", manualType=" + manualType +
                ", manualUrl='" + manualUrl + '\'' +
                ", linkModeTypes=" + linkModeTypes +
                '}';
    }

    public String getActivatorDes() {
        return activatorDes;
    }

    public Long getAttribute() {
        return attribute;
    }

    public int getCapability() {
        return capability;
    }

    public String getCategory() {
        return category;
    }

    public DeviceTypeConfigBean getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Null until setLinkModes or setLinkModeTypes runs.
     */
    public List<Integer> getLinkModeTypes() {
        return linkModeTypes;
    }

    public int getManualType() {
        return manualType;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getSale() {
        return sale;
    }

    public boolean isEnableLead() {
        return enableLead;
    }

    public void setActivatorDes(String activatorDes) {
        this.activatorDes = activatorDes;
    }

    public void setAttribute(Long attribute) {
        this.attribute = attribute;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDisplay(DeviceTypeConfigBean display) {
        this.display = display;
    }

    public void setEnableLead(boolean enableLead) {
        this.enableLead = enableLead;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Replaces the derived list directly and leaves linkModes untouched.
     */
    public void setLinkModeTypes(List<Integer> linkModeTypes) {
        this.linkModeTypes = linkModeTypes;
    }

    public void setManualType(int manualType) {
        this.manualType = manualType;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }
}
