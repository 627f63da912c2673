/*
 * Serializable holder for one first-level category entry, carrying a name, a level code, a type
 * and two card display settings through plain getters and setters.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * Classification query bean 1
 *
 */
public class CategoryLevelOneBean implements Serializable {

    /**
     * Fixed stream version id; altering it makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1647115643914144664L;
    private int cardType;
    private boolean cardBackground;
    private String name;
    private String level1Code;
    /**
     * Boxed Integer, so it reads null until set, whereas the primitive cardType reads 0.
     */
    private Integer type;

    public int getCardType() {
        return cardType;
    }

    public String getLevel1Code() {
        return level1Code;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public boolean isCardBackground() {
        return cardBackground;
    }

    public void setCardBackground(boolean cardBackground) {
        this.cardBackground = cardBackground;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setLevel1Code(String level1Code) {
        this.level1Code = level1Code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declaration; an unset name appears as
        // name='null'.
        return "CategoryLevelOneBean{" +
                "name='" + name + '\'' +
                ", level1Code='" + level1Code + '\'' +
                ", type=" + type +
                ", cardType=" + cardType +
                ", cardBackground=" + cardBackground +
                '}';
    }
}
