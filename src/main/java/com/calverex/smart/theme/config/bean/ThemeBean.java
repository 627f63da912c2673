package com.calverex.smart.theme.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** One look of the theme (the dark one, for example): its colours and their alpha levels. */
public class ThemeBean {
    @JSONField(name = "colors")
    private ColorBean colors;

    @JSONField(name = "color_alpha")
    private ColorAlphaBean colorAlpha;

    public ColorBean getColors() {
        return colors;
    }

    public void setColors(ColorBean colors) {
        this.colors = colors;
    }

    public ColorAlphaBean getColorAlpha() {
        return colorAlpha;
    }

    public void setColorAlpha(ColorAlphaBean colorAlpha) {
        this.colorAlpha = colorAlpha;
    }
}
