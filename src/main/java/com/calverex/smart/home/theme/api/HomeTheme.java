/*
 * Holds a home-screen theme read from JSON, with each @JSONField giving the snake_case key that
 * fastjson maps onto that field. addBackgroundImage and addTabImage grow the image lists one entry
 * at a time and create each list on first use. convert copies only the color, corner and
 * dark-theme parts into a ThemeConfigBean and returns them as a JSON string. isEnable hands the
 * start and end time strings to ExtKt.isHomeThemeEnabled, and isTabImagesAllBuiltIn scans the same
 * tabImages list that addTabImage fills.
 */
package com.calverex.smart.home.theme.api;

import app.bluetooth.receiver.TextJoiner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.theme.config.bean.ColorAlphaBean;
import com.calverex.smart.theme.config.bean.ColorBean;
import com.calverex.smart.theme.config.bean.CornerBean;
import com.calverex.smart.theme.config.bean.CustomCornerValuesBean;
import com.calverex.smart.theme.config.bean.ThemeBean;
import com.calverex.smart.theme.config.bean.ThemeConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTheme {


    public static final String INFINITE = "INFINITE";

    /**
     * Carries no JSONField, so fastjson binds it under the property name "style" taken from its
     * getter and setter.
     */
    private int style;

    @JSONField(name = "color_alpha")
    private ColorAlphaBean colorAlpha;

    @JSONField(name = "colors")
    private ColorBean colors;

    @JSONField(name = "corner")
    private CornerBean corner;

    @JSONField(name = "background_images")
    private List<String> backgroundImages;

    @JSONField(name = "background_image_mask_color")
    private String backgroundImageMaskColor;

    @JSONField(name = "dark_background_image_mask_color")
    private String darkBackgroundImageMaskColor;

    @JSONField(name = "black_theme")
    private ThemeBean blackTheme;

    @JSONField(name = "start_time")
    private String startTime;

    @JSONField(name = "end_time")
    private String endTime;

    @JSONField(name = "home_add_image")
    private String homeAddImage;

    @JSONField(name = "tab_images")
    private List<TabIcon> tabImages;

    /**
     * Starts as an empty map, so convert hands ThemeConfigBean a non-null map unless
     * setCustomColors passes null.
     */
    @JSONField(name = "custom_colors")
    private Map<String, String> customColors = new HashMap<>();

    @JSONField(name = "custom_corner_values")
    private CustomCornerValuesBean customCornerValuesBean;

    @JSONField(name = "tab_background_image")
    private String tabBackgroundImage;

    /**
     * Initialized to 1 and keeps that value until parsing or setTabAlpha replaces it.
     */
    @JSONField(name = "tab_alpha")
    private float tabAlpha = 1f;

    /**
     * Unlike tabAlpha, it carries no JSONField, and convert leaves it out.
     */
    private float alpha = 1f;



    /**
     * The list stays null until the first call here or a call to setBackgroundImages. Images are
     * appended in call order.
     */
    public void addBackgroundImage(String img) {
        if (backgroundImages == null)
            backgroundImages = new ArrayList<>();
        backgroundImages.add(img);
    }

    /**
     * Packs images into TabIcon pairs. The fetched entry takes img as its normalImage first and as
     * its selectedImage next, and when both are filled a new TabIcon is appended with img as its
     * normalImage. Starting from an empty list, with the fetched entry being the last one, calls
     * with a, b and c give [{a, b}, {c, null}]. A null img leaves its slot empty, so the next call
     * fills that same slot.
     */
    public void addTabImage(String img) {
        if (tabImages == null)
            tabImages = new ArrayList<>();
        // Seeds an empty TabIcon so the fetch below always has an entry to read from.
        if (tabImages.size() == 0)
            tabImages.add(new TabIcon());
        TabIcon tab = (TabIcon) TextJoiner.getFromEnd(tabImages, -1);
        if (tab.normalImage == null) {
            tab.normalImage = img;
        } else if (tab.selectedImage == null)
            tab.selectedImage = img;
        else {
            tab = new TabIcon();
            tab.normalImage = img;
            tabImages.add(tab);
        }
    }



    /**
     * Background images, tab images, start and end times, style and both alpha values are not
     * copied, so they never reach the returned JSON.
     */
    public String convert() {
        ThemeConfigBean bean = new ThemeConfigBean();
        bean.setCorner(corner);
        bean.setColors(colors);
        bean.setColorAlpha(colorAlpha);
        bean.setBlackTheme(blackTheme);
        bean.setCustomColors(customColors);
        bean.setCustomCornerValuesBean(customCornerValuesBean);
        return JSON.toJSONString(bean);
    }

    public boolean isEnable() {
        return ExtKt.isHomeThemeEnabled(startTime, endTime);
    }

    public Boolean isTabImagesAllBuiltIn() {
        boolean flag = false;
        if (tabImages != null) {
            for (TabIcon tabBean : tabImages) {
                if (tabBean == null) continue;
                boolean normal = tabBean.normalImage != null && !tabBean.normalImage.startsWith("res://");
                boolean selected = tabBean.selectedImage != null && !tabBean.selectedImage.startsWith("res://");
                if (normal || selected) {
                    flag = true;
                    break;
                }
            }
        }
        return !flag;
    }

    // <editor-fold defaultstate="collapsed" desc="Getter & Setter & Define">
    public String getBackgroundImageMaskColor() {
        return backgroundImageMaskColor;
    }

    public String getDarkBackgroundImageMaskColor() {
        return darkBackgroundImageMaskColor;
    }

    public float getTabAlpha() {
        return tabAlpha;
    }

    public ColorAlphaBean getColorAlpha() {
        return colorAlpha;
    }

    public ColorBean getColors() {
        return colors;
    }

    public List<TabIcon> getTabImages() {
        return tabImages;
    }

    public String getHomeAddImage() {
        return homeAddImage;
    }

    public int getStyle() {
        return style;
    }

    public List<String> getBackgroundImages() {
        return backgroundImages;
    }

    public ThemeBean getBlackTheme() {
        return blackTheme;
    }

    public CornerBean getCorner() {
        return corner;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTabBackgroundImage() {
        return tabBackgroundImage;
    }

    /**
     * Returns the live map rather than a copy, so edits made through it change this theme and what
     * convert serializes.
     */
    public Map<String, String> getCustomColors() {
        return customColors;
    }

    public CustomCornerValuesBean getCustomCornerValuesBean() {
        return customCornerValuesBean;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setBackgroundImageMaskColor(String backgroundImageMaskColor) {
        this.backgroundImageMaskColor = backgroundImageMaskColor;
    }

    public void setDarkBackgroundImageMaskColor(String darkBackgroundImageMaskColor) {
        this.darkBackgroundImageMaskColor = darkBackgroundImageMaskColor;
    }

    public void setColorAlpha(ColorAlphaBean colorAlphaBean) {
        this.colorAlpha = colorAlphaBean;
    }

    public void setColors(ColorBean colors) {
        this.colors = colors;
    }

    public void setTabImages(List<TabIcon> tabImages) {
        this.tabImages = tabImages;
    }

    public void setHomeAddImage(String homeAddImage) {
        this.homeAddImage = homeAddImage;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setBackgroundImages(List<String> backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public void setBlackTheme(ThemeBean blackTheme) {
        this.blackTheme = blackTheme;
    }

    public void setCorner(CornerBean corner) {
        this.corner = corner;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTabAlpha(float tabAlpha) {
        this.tabAlpha = tabAlpha;
    }

    public void setTabBackgroundImage(String tabBackgroundImage) {
        this.tabBackgroundImage = tabBackgroundImage;
    }

    public void setCustomColors(Map<String, String> customColors) {
        this.customColors = customColors;
    }

    public void setCustomCornerValuesBean(CustomCornerValuesBean customCornerValuesBean) {
        this.customCornerValuesBean = customCornerValuesBean;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Image pair for one tab, read from the JSON keys normal_image and selected_image. addTabImage
     * writes these private fields directly from the outer class.
     */
    public static class TabIcon {
        @JSONField(name = "normal_image")
        private String normalImage;
        @JSONField(name = "selected_image")
        private String selectedImage;

        public String getNormalImage() {
            return normalImage;
        }

        public String getSelectedImage() {
            return selectedImage;
        }

        public void setNormalImage(String normalImage) {
            this.normalImage = normalImage;
        }

        public void setSelectedImage(String selectedImage) {
            this.selectedImage = selectedImage;
        }
    }
}
// </editor-fold>
