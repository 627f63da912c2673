/*
 * Registers an icon typeface with React Native's font manager under the family name "iconfont".
 * The icon font service is looked up once, when the single instance is built, and initFonts uses
 * it on each call.
 */
package com.calverex.smart.panel.react_native.utils;

import android.graphics.Typeface;

import com.facebook.react.views.text.ReactFontManager;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService;

public class FontManager {
    private AbsIconFontService iconFontService;

    public void initFonts() {
        AbsIconFontService absIconFontService = this.iconFontService;
        if (absIconFontService != null) {
            Typeface typefaceLoadIconFont = absIconFontService.loadIconFont();
            // Style 0 is Typeface.NORMAL, so JS text asking for fontFamily iconfont in normal
            // style gets this typeface.
            ReactFontManager.getInstance().setTypeface("iconfont", 0, typefaceLoadIconFont);
        }
    }

    /**
     * The holder class is loaded only when getInstance first reads INSTANCE, so the constructor
     * and its service lookup run then, and only once.
     */
    public static class Holder {
        public static final FontManager INSTANCE = new FontManager();
    }

    private FontManager() {
        // If no service implements the interface, the field stays null and initFonts does nothing.
        this.iconFontService = (AbsIconFontService) MicroContext.getServiceManager().findServiceByInterface(AbsIconFontService.class.getName());
    }

    public static FontManager getInstance() {
        return Holder.INSTANCE;
    }
}
