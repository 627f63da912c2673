package com.calverex.smart.scene.model.action;

import com.calverex.scene.core.model.IAction;
import com.calverex.scene.core.bean.ActionBase;
import com.calverex.smart.sdk.bean.UiInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scene action with what the screens show beside the protocol data: the entity's name, icons and
 * online state, the action as text, the panel UI info and the groups of its device.
 */
public class SceneAction extends ActionBase implements IAction {
    private String actionDisplay;
    private Map<String, List<String>> actionDisplayNew;
    private boolean devDelMark;
    private String entityName;
    private String devIcon;
    private boolean devOnline;
    private String uiid;
    private String productId;
    private String productPic;
    private String deleteDevIcon;
    private String defaultIconUrl;
    private UiInfo uiInfo;
    private long i18nTime;
    private String pid;
    private UiInfo androidUiInfo;
    private RelationGroup relationGroup;

    public SceneAction() {
        super();
    }

    public SceneAction(ActionBase base) {
        super(base);
        if (base instanceof SceneAction) {
            SceneAction other = (SceneAction) base;
            actionDisplay = other.actionDisplay;
            actionDisplayNew = other.actionDisplayNew;
            devDelMark = other.devDelMark;
            entityName = other.entityName;
            devIcon = other.devIcon;
            devOnline = other.devOnline;
            uiid = other.uiid;
            productId = other.productId;
            productPic = other.productPic;
            deleteDevIcon = other.deleteDevIcon;
            defaultIconUrl = other.defaultIconUrl;
            uiInfo = other.uiInfo;
            i18nTime = other.i18nTime;
            pid = other.pid;
            androidUiInfo = other.androidUiInfo;
            relationGroup = other.relationGroup;
        }
    }

    public String getId() { return id(); }
    public String getActionExecutor() { return actionExecutor(); }
    public String getEntityId() { return entityId(); }
    public Map<String, Object> getExecutorProperty() { return executorProperty(); }
    public Map<String, Object> getExtraProperty() { return extraProperty(); }

    public String getActionDisplay() { return actionDisplay; }
    public void setActionDisplay(String actionDisplay) { this.actionDisplay = actionDisplay; }
    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) { this.actionDisplayNew = actionDisplayNew; }
    public boolean isDevDelMark() { return devDelMark; }
    public void setDevDelMark(boolean devDelMark) { this.devDelMark = devDelMark; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getDevIcon() { return devIcon; }
    public void setDevIcon(String devIcon) { this.devIcon = devIcon; }
    public boolean isDevOnline() { return devOnline; }
    public boolean getDevOnline() { return devOnline; }
    public void setDevOnline(boolean devOnline) { this.devOnline = devOnline; }
    public String getUiid() { return uiid; }
    public void setUiid(String uiid) { this.uiid = uiid; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductPic() { return productPic; }
    public void setProductPic(String productPic) { this.productPic = productPic; }
    public String getDeleteDevIcon() { return deleteDevIcon; }
    public void setDeleteDevIcon(String deleteDevIcon) { this.deleteDevIcon = deleteDevIcon; }
    public String getDefaultIconUrl() { return defaultIconUrl; }
    public void setDefaultIconUrl(String defaultIconUrl) { this.defaultIconUrl = defaultIconUrl; }
    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo uiInfo) { this.uiInfo = uiInfo; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long i18nTime) { this.i18nTime = i18nTime; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public UiInfo getAndroidUiInfo() { return androidUiInfo; }
    public void setAndroidUiInfo(UiInfo androidUiInfo) { this.androidUiInfo = androidUiInfo; }
    public RelationGroup getRelationGroup() { return relationGroup; }
    public void setRelationGroup(RelationGroup relationGroup) { this.relationGroup = relationGroup; }

    /**
     * The local scene ids of this action as (sid, gid, gwId), kept in its extra properties; null
     * when it has none.
     */
    public String[] getStandardSceneInfo() {
        if (!containStandardSceneInfo()) {
            return null;
        }
        Map<String, Object> extra = extraProperty();
        return new String[]{stringOf(extra.get("sid")), stringOf(extra.get("gid")), stringOf(extra.get("gwId"))};
    }

    public void setStandardSceneInfo(String[] info) {
        Map<String, Object> extra = extraProperty() == null ? new HashMap<>() : new HashMap<>(extraProperty());
        extra.put("sid", info == null || info.length < 1 ? "" : info[0]);
        extra.put("gid", info == null || info.length < 2 ? "" : info[1]);
        extra.put("gwId", info == null || info.length < 3 ? "" : info[2]);
        setExtraProperty(extra);
    }

    public boolean containStandardSceneInfo() {
        Map<String, Object> extra = extraProperty();
        return extra != null && (extra.containsKey("sid") || extra.containsKey("gid") || extra.containsKey("gwId"));
    }

    /** True when sid, gid and gwId are all there. */
    public boolean validateStandardSceneInfo() {
        String[] info = getStandardSceneInfo();
        return info != null && !info[0].isEmpty() && !info[1].isEmpty() && !info[2].isEmpty();
    }

    private static String stringOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
