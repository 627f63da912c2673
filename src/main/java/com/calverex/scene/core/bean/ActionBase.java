package com.calverex.scene.core.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * One action of a linkage rule as the scene protocol carries it: the executor, the entity it acts
 * on and the executor's properties.
 */
public class ActionBase implements Serializable {
    private String id;
    private String actionExecutor;
    private String entityId;
    private Map<String, Object> executorProperty;
    private Map<String, Object> extraProperty;

    public ActionBase() {
    }

    public ActionBase(ActionBase other) {
        if (other != null) {
            id = other.id;
            actionExecutor = other.actionExecutor;
            entityId = other.entityId;
            executorProperty = other.executorProperty;
            extraProperty = other.extraProperty;
        }
    }

    public String id() {
        return id;
    }

    public String actionExecutor() {
        return actionExecutor;
    }

    public String entityId() {
        return entityId;
    }

    public Map<String, Object> executorProperty() {
        return executorProperty;
    }

    public Map<String, Object> extraProperty() {
        return extraProperty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }

    public void setExtraProperty(Map<String, Object> extraProperty) {
        this.extraProperty = extraProperty;
    }
}
