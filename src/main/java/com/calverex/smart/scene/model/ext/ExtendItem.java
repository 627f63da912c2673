/*
 * A serializable value object describing an extension entry: title, description, jump type and
 * target, icon, code, entity type and action executor. Three constructors fill growing prefixes of
 * these fields, and setters change any field later. equals and hashCode compare all eight fields,
 * so two items with the same values are interchangeable as map keys or set members, provided they
 * are not mutated after insertion.
 */
package com.calverex.smart.scene.model.ext;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@Keep
public class ExtendItem implements Serializable {



    private String title;
    private String description;
    private String jumpType;
    private String jumpUrl;
    private String iconUrl;

    private String code;

    private String entityType;
    private String actionExecutor;

    /**
     * Leaves every field null; values then arrive only through the setters.
     */
    public ExtendItem() {
    }

    /**
     * code, entityType and actionExecutor stay null here, and equals counts those nulls.
     */
    public ExtendItem(String title, String description, String jumpType, String jumpUrl, String iconUrl) {
        this.title = title;
        this.description = description;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
    }

    /**
     * Same as the five-argument form plus code and entityType; actionExecutor stays null.
     */
    public ExtendItem(String title, String description, String jumpType, String jumpUrl, String iconUrl, String code, String entityType) {
        this.title = title;
        this.description = description;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
        this.code = code;
        this.entityType = entityType;
    }

    public ExtendItem(String title, String description, String jumpType, String jumpUrl, String iconUrl, String code, String entityType, String actionExecutor) {
        this.title = title;
        this.description = description;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.iconUrl = iconUrl;
        this.code = code;
        this.entityType = entityType;
        this.actionExecutor = actionExecutor;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Hashes exactly the fields equals compares, so equal items give equal hashes. Changing any
     * field through a setter changes the hash, which strands an item already stored in a
     * hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, description, jumpType, jumpUrl, iconUrl, code, entityType, actionExecutor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this test and gives false. A subclass instance can pass it.
        if (!(obj instanceof ExtendItem)) {
            return false;
        }
        ExtendItem item = (ExtendItem) obj;
        // Objects.equals treats two nulls as equal, so items that both lack, say, an
        // actionExecutor still match.
        return Objects.equals(this.title, item.title) &&
                Objects.equals(this.description, item.description)
                && Objects.equals(this.jumpType, item.jumpType)
                && Objects.equals(this.jumpUrl, item.jumpUrl)
                && Objects.equals(this.iconUrl, item.iconUrl)
                && Objects.equals(this.code, item.code)
                && Objects.equals(this.entityType, item.entityType)
                && Objects.equals(this.actionExecutor , item.actionExecutor);
    }

    @NotNull
    @Override
    public String toString() {
        // Prints null fields as the text null inside the quotes, for example title='null'.
        return "ExtendItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", code='" + code + '\'' +
                ", entityType='" + entityType + '\'' +
                ", actionExecutor='" + actionExecutor + '\'' +
                '}';
    }
}
