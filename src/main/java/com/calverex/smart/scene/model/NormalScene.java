package com.calverex.smart.scene.model;

import com.calverex.scene.core.model.ILinkageRule;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.SceneType;
import com.calverex.smart.scene.model.edit.PreCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A scene of a home: a tap-to-run scene (no conditions, rule genre manual) or an automation (its
 * conditions, how they match, preconditions such as the effective period, and whether it is
 * enabled), with its actions and how it looks.
 */
public class NormalScene implements Serializable, ILinkageRule {
    private String id;
    private String ownerId;
    private String name;
    private String coverIcon;
    private String displayColor = "63A993";
    private String arrowIconUrl;
    private int matchType;
    private int subMatchType;
    private List<SceneCondition> conditions;
    private List<SceneCondition> statusConditions;
    private List<SceneAction> actions;
    private List<PreCondition> preConditions;
    private boolean enabled;
    private boolean boundForPanel;
    private boolean stickyOnTop;
    private boolean boundForWiFiPanel;
    private boolean newLocalScene;
    private boolean localLinkage;
    private Integer linkageType;
    private int panelType;
    private long disableTime;
    private boolean fullData;
    private List<String> roomIds;
    private int outOfWork;
    private int ruleGenre;
    private List<String> categorys;
    private String gwId;
    /** Sent with a new scene: true asks the cloud to drop the gateway group and scene ids it copied from another scene. */
    private Boolean needCleanGidSid;
    /** False for a scene the cloud keeps apart from the home's scene list (not cached locally); null counts as true. */
    private Boolean scenarioRule;
    /** Whether running this scene first checks that its action devices still exist and are online. */
    private boolean validateDevice;

    public NormalScene() {
    }

    /**
     * Copies every field; the lists are copied too, their items are shared.
     */
    public NormalScene(NormalScene other) {
        id = other.id;
        ownerId = other.ownerId;
        name = other.name;
        coverIcon = other.coverIcon;
        displayColor = other.displayColor;
        arrowIconUrl = other.arrowIconUrl;
        matchType = other.matchType;
        subMatchType = other.subMatchType;
        conditions = copy(other.conditions);
        statusConditions = copy(other.statusConditions);
        actions = copy(other.actions);
        preConditions = copy(other.preConditions);
        enabled = other.enabled;
        boundForPanel = other.boundForPanel;
        stickyOnTop = other.stickyOnTop;
        boundForWiFiPanel = other.boundForWiFiPanel;
        newLocalScene = other.newLocalScene;
        localLinkage = other.localLinkage;
        linkageType = other.linkageType;
        panelType = other.panelType;
        disableTime = other.disableTime;
        fullData = other.fullData;
        roomIds = copy(other.roomIds);
        outOfWork = other.outOfWork;
        ruleGenre = other.ruleGenre;
        categorys = copy(other.categorys);
        needCleanGidSid = other.needCleanGidSid;
        scenarioRule = other.scenarioRule;
        validateDevice = other.validateDevice;
        gwId = other.gwId;
    }

    private static <T> List<T> copy(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * The rule genre decides; a scene without one is tap-to-run when it has no conditions.
     */
    public SceneType sceneType() {
        SceneType type = SceneType.getByValue(ruleGenre);
        if (type != null) {
            return type;
        }
        return conditions == null || conditions.isEmpty()
                ? SceneType.SCENE_TYPE_MANUAL : SceneType.SCENE_TYPE_AUTOMATION;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCoverIcon() { return coverIcon; }
    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }
    public String getDisplayColor() { return displayColor; }
    public void setDisplayColor(String displayColor) { this.displayColor = displayColor; }
    public String getArrowIconUrl() { return arrowIconUrl; }
    public void setArrowIconUrl(String arrowIconUrl) { this.arrowIconUrl = arrowIconUrl; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public int getSubMatchType() { return subMatchType; }
    public void setSubMatchType(int subMatchType) { this.subMatchType = subMatchType; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<SceneCondition> getStatusConditions() { return statusConditions; }
    public void setStatusConditions(List<SceneCondition> statusConditions) { this.statusConditions = statusConditions; }
    public List<SceneAction> getActions() { return actions; }
    public void setActions(List<SceneAction> actions) { this.actions = actions; }
    public List<PreCondition> getPreConditions() { return preConditions; }
    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isBoundForPanel() { return boundForPanel; }
    public void setBoundForPanel(boolean boundForPanel) { this.boundForPanel = boundForPanel; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }
    public boolean isBoundForWiFiPanel() { return boundForWiFiPanel; }
    public void setBoundForWiFiPanel(boolean boundForWiFiPanel) { this.boundForWiFiPanel = boundForWiFiPanel; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public void setNewLocalScene(boolean newLocalScene) { this.newLocalScene = newLocalScene; }
    public boolean isLocalLinkage() { return localLinkage; }
    public void setLocalLinkage(boolean localLinkage) { this.localLinkage = localLinkage; }
    public Integer getLinkageType() { return linkageType; }
    public void setLinkageType(Integer linkageType) { this.linkageType = linkageType; }
    public int getPanelType() { return panelType; }
    public void setPanelType(int panelType) { this.panelType = panelType; }
    public long getDisableTime() { return disableTime; }
    public void setDisableTime(long disableTime) { this.disableTime = disableTime; }
    public boolean isFullData() { return fullData; }
    public void setFullData(boolean fullData) { this.fullData = fullData; }
    public List<String> getRoomIds() { return roomIds; }
    public void setRoomIds(List<String> roomIds) { this.roomIds = roomIds; }
    public int getOutOfWork() { return outOfWork; }
    public void setOutOfWork(int outOfWork) { this.outOfWork = outOfWork; }
    public int getRuleGenre() { return ruleGenre; }
    public void setRuleGenre(int ruleGenre) { this.ruleGenre = ruleGenre; }
    public List<String> getCategorys() { return categorys; }
    public void setCategorys(List<String> categorys) { this.categorys = categorys; }
    public Boolean getNeedCleanGidSid() { return needCleanGidSid; }
    public void setNeedCleanGidSid(Boolean needCleanGidSid) { this.needCleanGidSid = needCleanGidSid; }
    public Boolean getScenarioRule() { return scenarioRule; }
    public void setScenarioRule(Boolean scenarioRule) { this.scenarioRule = scenarioRule; }
    public boolean isValidateDevice() { return validateDevice; }
    public void setValidateDevice(boolean validateDevice) { this.validateDevice = validateDevice; }
    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
}
