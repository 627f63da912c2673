/*
 * Groups recommended scenes under string keys, each key mapping to a list of RecommendSceneData.
 * Because it is a LinkedHashMap, iterating it returns keys in insertion order. The nested class is
 * a serializable record of one recommendation: ids, display name, jump type and target, source,
 * colours and icon.
 */
package com.calverex.smart.scene.model.recommend;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A nested generic type is used as the value type. The class has no no-argument constructor, so
 * every instance is built from an existing map.
 */
public class DeviceRecommendScene extends LinkedHashMap<String, List<DeviceRecommendScene.RecommendSceneData>> {

  /**
   * Copies the given map's entries in that map's iteration order. The value lists are shared with
   * the source, not duplicated, so later edits to a list show in both maps.
   */
  public DeviceRecommendScene(LinkedHashMap<String, List<RecommendSceneData>> desiredResult) {
    super(desiredResult);
  }

  /**
   * A static nested class, so instances do not hold a reference to an enclosing map. All fields
   * start null and change only through the setters.
   */
  public static class RecommendSceneData implements Serializable {
    private String recommendId;
    private String libraryId;
    private String name;
    private String jumpType;
    private String jumpUrl;
    private String recommendSource;
    private String background;
    private String displayColor;
    private String iconUrl;
    private String iconTitle;

    /**
     * Lists all ten fields for logging; missing fields print as 'null'.
     */
    @Override
    public String toString() {
      return "RecommendSceneData{" +
              "recommendId='" + recommendId + '\'' +
              ", libraryId='" + libraryId + '\'' +
              ", name='" + name + '\'' +
              ", jumpType='" + jumpType + '\'' +
              ", jumpUrl='" + jumpUrl + '\'' +
              ", recommendSource='" + recommendSource + '\'' +
              ", background='" + background + '\'' +
              ", displayColor='" + displayColor + '\'' +
              ", iconUrl='" + iconUrl + '\'' +
              ", iconTitle='" + iconTitle + '\'' +
              '}';
    }

    public String getBackground() {
      return background;
    }

    public String getDisplayColor() {
      return displayColor;
    }

    public String getIconTitle() {
      return iconTitle;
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

    public String getLibraryId() {
      return libraryId;
    }

    public String getName() {
      return name;
    }

    public String getRecommendId() {
      return recommendId;
    }

    public String getRecommendSource() {
      return recommendSource;
    }

    public void setBackground(String background) {
      this.background = background;
    }

    public void setDisplayColor(String displayColor) {
      this.displayColor = displayColor;
    }

    public void setIconTitle(String iconTitle) {
      this.iconTitle = iconTitle;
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

    public void setLibraryId(String libraryId) {
      this.libraryId = libraryId;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setRecommendId(String recommendId) {
      this.recommendId = recommendId;
    }

    public void setRecommendSource(String recommendSource) {
      this.recommendSource = recommendSource;
    }
  }

}
