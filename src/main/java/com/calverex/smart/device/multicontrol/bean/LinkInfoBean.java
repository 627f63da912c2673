package com.calverex.smart.device.multicontrol.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pairs between a main device and a linked device: the main device's data points that can be
 * paired (mainDps), the linked device's (linkDps), and which of linkDps each of mainDps is paired
 * with now (dpRelation; a main data point paired with none is not in it).
 */
public class LinkInfoBean {
    private List<String> mainDps = new ArrayList<>();
    private List<String> linkDps = new ArrayList<>();
    private Map<String, String> dpRelation = new LinkedHashMap<>();

    public List<String> getMainDps() { return mainDps; }
    public void setMainDps(List<String> mainDps) { this.mainDps = mainDps == null ? new ArrayList<String>() : mainDps; }

    public List<String> getLinkDps() { return linkDps; }
    public void setLinkDps(List<String> linkDps) { this.linkDps = linkDps == null ? new ArrayList<String>() : linkDps; }

    public Map<String, String> getDpRelation() { return dpRelation; }
    public void setDpRelation(Map<String, String> dpRelation) { this.dpRelation = dpRelation == null ? new LinkedHashMap<String, String>() : dpRelation; }
}
