package com.calverex.smart.scene.model.condition;

import com.calverex.scene.core.model.ICondition;
import com.calverex.scene.core.bean.ConditionBase;

import java.util.List;
import java.util.Map;

/**
 * A scene condition with what the screens show beside the protocol data: the entity's name and
 * icons, the expression as text, and whether its device was removed.
 */
public class SceneCondition extends ConditionBase implements ICondition {
    private String defaultIconUrl;
    private String iconUrl;
    private String entityName;
    private String exprDisplay;
    private String productId;
    private String productPic;
    private boolean devDelMark;
    private String deleteDevIcon;

    public SceneCondition() {
        super();
    }

    public SceneCondition(ConditionBase base) {
        super(base);
        if (base instanceof SceneCondition) {
            SceneCondition other = (SceneCondition) base;
            defaultIconUrl = other.defaultIconUrl;
            iconUrl = other.iconUrl;
            entityName = other.entityName;
            exprDisplay = other.exprDisplay;
            productId = other.productId;
            productPic = other.productPic;
            devDelMark = other.devDelMark;
            deleteDevIcon = other.deleteDevIcon;
        }
    }

    public String getId() { return id(); }
    public int getCondType() { return condType(); }
    public int getEntityType() { return entityType(); }
    public String getEntityId() { return entityId(); }
    public String getEntitySubIds() { return entitySubIds(); }
    public List<Object> getExpr() { return expr(); }
    public ConditionExtraInfo getExtraInfo() { return ConditionExtraInfo.createFromMap(extraInfo()); }
    public void setExtraInfo(ConditionExtraInfo extraInfo) { setExtraInfo(ConditionExtraInfo.transferToMap(extraInfo)); }

    public String getDefaultIconUrl() { return defaultIconUrl; }
    public void setDefaultIconUrl(String defaultIconUrl) { this.defaultIconUrl = defaultIconUrl; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getExprDisplay() { return exprDisplay; }
    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductPic() { return productPic; }
    public void setProductPic(String productPic) { this.productPic = productPic; }
    public boolean isDevDelMark() { return devDelMark; }
    public void setDevDelMark(boolean devDelMark) { this.devDelMark = devDelMark; }
    public String getDeleteDevIcon() { return deleteDevIcon; }
    public void setDeleteDevIcon(String deleteDevIcon) { this.deleteDevIcon = deleteDevIcon; }
}
