package com.calverex.smart.scene.model;

/**
 * A scene the cloud recommends to a home: the scene itself (conditions, actions, look) and how it
 * is offered: where it comes from ("linkage" classic, "energy" saving...), how often it was taken
 * (hot count), its ranking coefficient, its card background and where tapping it leads (jump type
 * and url).
 */
public class RecommendScene extends NormalScene {
    /** The recommendation's own id, which the dislike and detail calls take; null when the cloud gives none. */
    private String recommendId;
    private String recommendSource;
    private String hotCount;
    private double recomCoefficient;
    private String background;
    /** The card colour as the cloud gives it ("#RRGGBB"); null when the card has only a picture. */
    private String color;
    private String jumpType;
    private String jumpUrl;

    public String getRecommendId() { return recommendId; }
    public void setRecommendId(String recommendId) { this.recommendId = recommendId; }
    public String getRecommendSource() { return recommendSource; }
    public void setRecommendSource(String recommendSource) { this.recommendSource = recommendSource; }
    public String getHotCount() { return hotCount; }
    public void setHotCount(String hotCount) { this.hotCount = hotCount; }
    public double getRecomCoefficient() { return recomCoefficient; }
    public void setRecomCoefficient(double recomCoefficient) { this.recomCoefficient = recomCoefficient; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getJumpType() { return jumpType; }
    public void setJumpType(String jumpType) { this.jumpType = jumpType; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
