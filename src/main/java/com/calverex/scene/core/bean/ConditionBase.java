package com.calverex.scene.core.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One condition of a linkage rule as the scene protocol carries it: what entity it watches, how
 * its expression is matched, the expression itself and extra info.
 */
public class ConditionBase implements Serializable {
    private String id;
    private int condType;
    private int entityType;
    private String entityId;
    private String entitySubIds;
    private List<Object> expr;
    private Map<String, Object> extraInfo;

    public ConditionBase() {
    }

    public ConditionBase(ConditionBase other) {
        if (other != null) {
            id = other.id;
            condType = other.condType;
            entityType = other.entityType;
            entityId = other.entityId;
            entitySubIds = other.entitySubIds;
            expr = other.expr;
            extraInfo = other.extraInfo;
        }
    }

    public String id() {
        return id;
    }

    public int condType() {
        return condType;
    }

    public int entityType() {
        return entityType;
    }

    public String entityId() {
        return entityId;
    }

    public String entitySubIds() {
        return entitySubIds;
    }

    public List<Object> expr() {
        return expr;
    }

    public Map<String, Object> extraInfo() {
        return extraInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCondType(int condType) {
        this.condType = condType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntitySubIds(String entitySubIds) {
        this.entitySubIds = entitySubIds;
    }

    public void setExpr(List<Object> expr) {
        this.expr = expr;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
