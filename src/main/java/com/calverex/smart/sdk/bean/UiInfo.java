package com.calverex.smart.sdk.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Which panel UI a product opens: its kind and phase, the UI package id and version, and the
 * package's file data.
 */
public class UiInfo implements Serializable {
    private String type;
    private String phase;
    private String ui;
    private String appRnVersion;
    private String name;
    private Map<String, Object> uiConfig;
    /** Whether the UI's RN bundle is on the phone, as last marked; unmarked (null): looked up on the phone when asked. */
    private Boolean rnFind;
    private String content;
    private long fileSize;
    private String fileMd5;
    private Map<String, Object> rnBizPack;
    private List<Object> uiComponentList;
    private String bizClientId;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPhase() { return phase; }
    public void setPhase(String phase) { this.phase = phase; }
    public String getUi() { return ui; }
    public void setUi(String ui) { this.ui = ui; }
    public String getAppRnVersion() { return appRnVersion; }
    public void setAppRnVersion(String appRnVersion) { this.appRnVersion = appRnVersion; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Map<String, Object> getUiConfig() { return uiConfig; }
    public void setUiConfig(Map<String, Object> uiConfig) { this.uiConfig = uiConfig; }
    public boolean isRnFind() { return getRnFind(); }
    public boolean getRnFind() {
        if (rnFind != null) return rnFind;
        String[] parts = ui == null ? new String[0] : ui.split("_");
        return "RN".equals(type) && parts.length >= 2
                && com.calverex.stencil.utils.ThingRCTFileUtil.isRNUIExists(parts[0], parts[1], appRnVersion);
    }
    public void setRnFind(boolean rnFind) { this.rnFind = rnFind; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public String getFileMd5() { return fileMd5; }
    public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }
    public Map<String, Object> getRnBizPack() { return rnBizPack; }
    public void setRnBizPack(Map<String, Object> rnBizPack) { this.rnBizPack = rnBizPack; }
    public List<Object> getUiComponentList() { return uiComponentList; }
    public void setUiComponentList(List<Object> uiComponentList) { this.uiComponentList = uiComponentList; }
    public String getBizClientId() { return bizClientId; }
    public void setBizClientId(String bizClientId) { this.bizClientId = bizClientId; }
}
